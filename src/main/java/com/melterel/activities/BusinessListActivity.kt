/*
 * Shows the businesses of the saved area, grouped by a horizontal list of categories and filtered
 * by bottom tabs, with a side drawer, an area spinner, message rows and a pending-order tracking
 * bar. onCreate sets up the binding and list adapter, then startSetup runs, either at once or
 * after OneInfoUtils.loadInfo. startSetup builds the drawer and categories, and the spinner and
 * messages wait for OneInfoUtils.getInfo. The fields selectedCategory and businesses hold the
 * current category and its businesses, which setupTabs and setupList read. mHandler carries the
 * tracking refresh, which is posted in onStart, on each notification and after each successful
 * fetch, and removed in onStop.
 */
package com.melterel.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.onesignal.OSNotification
import com.orhanobut.hawk.Hawk
import com.melterel.R
import com.melterel.Networking.Models.Business
import com.melterel.Networking.Models.BusinessCategory
import com.melterel.Networking.Models.Location
import com.melterel.Networking.Response.TrackOrderResponse
import com.melterel.activities.base.BaseActivity
import com.melterel.activities.v2.adapters.BusinessCategoryRVAdapter
import com.melterel.activities.v2.adapters.BusinessRVAdapter
import com.melterel.activities.v2.vms.BusinessSection
import com.melterel.databinding.ActivityBusinessListBinding
import com.melterel.exts.addMenuItem
import com.melterel.network.RequestBuilderV2
import com.melterel.network.response.HomeAdsResponse
import com.melterel.network.response.OneInfo
import com.melterel.ui.TMessageView
import com.melterel.utilities.BusinessesUtils
import com.melterel.utilities.CustomDialog
import com.melterel.utilities.LocationUtils
import com.melterel.utilities.OneInfo as OneInfoUtils
import com.melterel.utilities.MelterelDialog
import com.melterel.utilities.Tools
import com.melterel.utilities.Wallet
import org.angmarch.views.NiceSpinner
import org.angmarch.views.OnSpinnerItemSelectedListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusinessListActivity : BaseActivity() {
    /**
     * Filter codes for setupList. ALL, and any value not listed here, shows the whole list without
     * filtering.
     */
    private object TYPES {
        const val ALL = 1
        const val TAWSEEL = 2
        const val FREE = 3
        const val DISCOUNT = 4
        const val NEW = 5
    }

    companion object {
        const val TAG = "BusinessListActivity"
    }

    /**
     * Assigned first thing in onCreate; every setup step below reads it, so none may run before
     * that assignment.
     */
    lateinit var binding: ActivityBusinessListBinding

    /**
     * Set by setupBusinessCategoryList. refreshBusinessList does nothing while it or its id is
     * null.
     */
    private var selectedCategory: BusinessCategory? = null

    /**
     * Null until a category is chosen; while null, setupTabs finds no flags and setupList leaves
     * the adapter as it was.
     */
    private var businesses: List<Business>? = null

    /**
     * Created together with the activity, so its runnables run on that thread's looper. It carries
     * both the tracking refresh and the reload retries.
     */
    private val mHandler = Handler()

    /**
     * Fetches only while the screen is resumed and alive. Otherwise it does nothing, and since
     * only a successful fetch reschedules it, the chain pauses until the next onStart or
     * notification.
     */
    private val mTrackingRefreshRunnable = Runnable {
        val state = this.lifecycle.currentState
        if (state.isAtLeast(Lifecycle.State.RESUMED) && !isFinishing && !isDestroyed) {
            fetchTrackingData()
        }
    }

    /**
     * EventBus delivers every OSNotification on the main thread while the activity is registered
     * (onStart to onStop), and each one asks for an immediate tracking refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationReceived(notification: OSNotification) {
        mHandler.post(mTrackingRefreshRunnable)
    }

    /**
     * The adapter must be a BusinessRVAdapter before startSetup runs, because prepareExtrasList
     * and setupList cast to it. When RELOAD_INFO is true, setup waits for the loadInfo callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_business_list)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        binding.businessesList.layoutManager = LinearLayoutManager(this)
        binding.businessesList.adapter = BusinessRVAdapter()

        if (intent.getBooleanExtra("RELOAD_INFO", false)) {
            OneInfoUtils.loadInfo(this) {
                startSetup()
            }
        } else {
            startSetup()
        }
        // Opened right away on top of this screen, so returning from it lands here.
        if (intent.getBooleanExtra("OPEN_NOTIFICATION_PAGE", false)) {
            startActivity(Intent(this, NotificationsActivity::class.java))
        }
        // The pushed message ChooseLocationActivity passes on (it finishes before its own onResume)
        // is shown once.
        intent.getStringExtra("NOTIFICATION")?.takeIf { it.isNotEmpty() }?.let {
            // Removing the extra keeps the dialog from appearing again when the activity is
            // recreated with the same intent, as logout does.
            intent.removeExtra("NOTIFICATION")
            CustomDialog(this).title(it).positiveButton(R.string.ok).show()
        }
    }

    /**
     * setupDrawer must come before configureReferral and configureWallet, because their callbacks
     * add items to mDrawer. setupCategories uses the categories already held by BusinessesUtils.
     */
    private fun startSetup() {
        setupDrawer()
        configureReferral()
        configureWallet()
        setupCategories()

        OneInfoUtils.getInfo(this) {
            setupSpinner(it)
            setupMessages()
        }
    }

    /**
     * Builds the spinner entries in this order: saved area, detected neighborhoods that have both
     * an id and a name, then the "other" entry. Example: saved area id "7" and detected [5 A, 7 B,
     * 9 C] give [7 B, 5 A, 9 C, other]. With no detected list the entries are [saved, other]. The
     * !! requires LocationUtils to hold an area.
     */
    private fun setupSpinner(oneInfo: OneInfo) {
        val selectedArea = LocationUtils.getArea()!!
        val areas = selectedArea.run {
            // "-1" marks the entry that leads to choosing another area
            val other = Location("-1", getString(R.string.other_area))
            val list = oneInfo.location.detected?.filter {
                it.neighborhoodId != null && it.neighborhoodName != null
            }?.map {
                Location(it.neighborhoodId.toString(), it.neighborhoodName)
            }?.toMutableList()
            if (list != null) {
                val oldIndex = list.indexOfFirst { it.id == selectedArea.id }
                if (oldIndex != -1) {
                    // The detected name replaces the saved one on the object that LocationUtils
                    // returned, and the duplicate entry is dropped.
                    selectedArea.name = list[oldIndex].name
                    list.removeAt(oldIndex)
                }
                list.add(0, selectedArea)
                list.add(other)
                list.toList()
            } else {
                listOf(selectedArea, other)
            }
        }

        val areaSpinner = findViewById<NiceSpinner>(R.id.areaSpinner)
        areaSpinner.attachDataSource(areas.map { it.name })
        areaSpinner.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener {
            override fun onItemSelected(parent: NiceSpinner?, view: View?, position: Int, id: Long) {
                // Choosing "other" opens ChooseLocationActivity with AUTO_START false and closes
                // this screen. Any other choice is stored under SAVED_AREA and triggers a reload
                // of the businesses.
                if (areas[position].id == "-1") {
                    startActivity(
                            Intent(this@BusinessListActivity, ChooseLocationActivity::class.java)
                                    .putExtra("AUTO_START", false)
                    )
                    finish()
                } else {
                    Hawk.put("SAVED_AREA", areas[position])
                    reloadBusinesses()
                }
            }
        })

        // Open the spinner briefly to hint that other nearby areas can be picked
        if (areas.size > 2) {
            val handler = Handler()
            val run = object : Runnable {
                override fun run() {
                    // The runnable reschedules itself every 3000 ms while the screen lives, so the
                    // hint repeats: first run at 300 ms, open at 1300 ms, close at 1800 ms, next
                    // run at 3300 ms. It opens the spinner only while the screen is in front.
                    if (isFinishing || isDestroyed) return
                    // Rescheduling happens before the resumed check, so the loop keeps running in
                    // the background and the hint comes back when the screen returns.
                    handler.postDelayed(this, 3000)
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
                    areaSpinner.postDelayed({
                        areaSpinner.openSpinner()
                    }, 1000)
                    areaSpinner.postDelayed({
                        areaSpinner.closeSpinner()
                    }, 1500)
                }
            }
            handler.postDelayed(run, 300)
        }
    }

    /**
     * checkPopups is given three callbacks. The first starts the tracking bar. The second and
     * third add one TMessageView per message to messagesContainer, passing each message's
     * position, and the third also calls deleteMessagesPopup afterwards. Tracking begins only when
     * the first callback is invoked.
     */
    private fun setupMessages() {
        OneInfoUtils.checkPopups(this,
                { setupTracking() },
                { messages ->
                    messages.forEachIndexed { index, message ->
                        findViewById<LinearLayout>(R.id.messagesContainer).addView(
                                TMessageView(
                                        context = this@BusinessListActivity,
                                        message = message.message,
                                        index = index
                                )
                        )
                    }
                },
                { messages: List<HomeAdsResponse.Message> ->
                    messages.forEachIndexed { index, message ->
                        findViewById<LinearLayout>(R.id.messagesContainer).addView(
                                TMessageView(
                                        context = this@BusinessListActivity,
                                        message = message.message,
                                        index = index
                                )
                        )
                    }
                    OneInfoUtils.deleteMessagesPopup()
                })
    }

    /**
     * Registration is paired with onStop. Registering the same subscriber twice makes EventBus
     * throw, so this pairing must stay intact.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        mHandler.post(mTrackingRefreshRunnable)
    }

    /**
     * Coming back from another screen re-reads the businesses of the current category and
     * reapplies the selected tab, without rebuilding the tabs or the categories.
     */
    override fun onRestart() {
        super.onRestart()
        refreshBusinessList()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacks(mTrackingRefreshRunnable)
    }

    /**
     * The close button clears trackPendingOrders on the shared info, so later fetches return
     * early, and it cancels any pending refresh.
     */
    private fun setupTracking() {
        fetchTrackingData()
        binding.tButton.setOnClickListener {
            startActivity(Intent(this@BusinessListActivity, OrderTrackingActivity::class.java))
        }
        binding.tClose.setOnClickListener {
            OneInfoUtils.infoNullable?.trackPendingOrders = false
            // Slides the tracking bar down by its own measured height.
            val bar = binding.tButton.parent as View
            bar.animate().translationY(bar.measuredHeight.toFloat())
            mHandler.removeCallbacks(mTrackingRefreshRunnable)
        }
    }

    /**
     * Only a success that contains at least one order reschedules the refresh, 60 s later, and
     * only the first order is bound. An empty or null order list clears the bar and ends the
     * chain. A failed request schedules nothing here.
     */
    private fun fetchTrackingData() {
        if (OneInfoUtils.infoNullable?.trackPendingOrders == true) {
            RequestBuilderV2<TrackOrderResponse>(this)
                    .silent()
                    .connectTimeout(10000)
                    .createCall { it.trackPendingOrders() }
                    .setSuccessListener {
                        if (it.orders?.getOrNull(0) != null) {
                            binding.trackingOrder = it.orders!![0]
                            mHandler.postDelayed(mTrackingRefreshRunnable, 60000)
                        } else {
                            binding.trackingOrder = null
                        }
                    }.startRequest()
        }
    }

    /**
     * Assigned in setupDrawer; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mDrawer: Drawer

    /**
     * The items depend on Tools.getUser() at build time: login or account, and history, complaints
     * and logout only for a signed-in user. Clicks are dispatched by casting each item's tag to
     * Int and matching it against string resource ids.
     */
    private fun setupDrawer() {
        mDrawer = DrawerBuilder().withActivity(this)
                .withToolbar(findViewById<Toolbar>(R.id.toolbar))
                .withHeader(R.layout.layout_drawer_header)
                .build()
        // An empty title leaves the toolbar without title text.
        findViewById<Toolbar>(R.id.toolbar).title = ""
        mDrawer.addMenuItem(
                if (Tools.getUser() == null) R.string.login else R.string.account,
                if (Tools.getUser() == null) R.drawable.ic_drawer_login else R.drawable.ic_drawer_account
        )

        if (Tools.getUser() != null) {
            mDrawer.addMenuItem(R.string.order_history, R.drawable.ic_drawer_order_history)
        }

        // notificationCount is read once here, so the drawer keeps the value from setup time until
        // the drawer is rebuilt.
        mDrawer.addMenuItem(
                R.string.notifications,
                R.drawable.ic_drawer_notification,
                null,
                OneInfoUtils.notificationCount.toString()
        )

        if (Tools.getUser() != null) {
            mDrawer.addMenuItem(R.string.suggestion_and_complaints, R.drawable.ic_drawer_feedback)
        }
        mDrawer.addMenuItem(R.string.how_to_order, R.drawable.ic_drawer_tutorial)
        mDrawer.addMenuItem(R.string.about_melterel, R.drawable.ic_drawer_about)

        if (Tools.getUser() != null) {
            mDrawer.addMenuItem(R.string.logout, R.drawable.ic_drawer_logout)
            mDrawer.addItem(PrimaryDrawerItem().withEnabled(false))
        }

        mDrawer.setOnDrawerItemClickListener { view, position, drawerItem ->
            when (drawerItem.tag as Int) {
                R.string.about_melterel -> {
                    startActivity(Intent(this, AboutActivity::class.java))
                }
                R.string.account -> {
                    startActivity(Intent(this, UserProfileActivity::class.java))
                }
                R.string.how_to_order -> {
                    startActivity(Intent(this, HowToOrderActivity::class.java))
                }
                R.string.login -> {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
                R.string.logout -> {
                    logout()
                }
                R.string.notifications -> {
                    startActivity(Intent(this, NotificationsActivity::class.java))
                }
                R.string.order_history -> {
                    startActivity(Intent(this, OrderHistoryActivity::class.java))
                }
                R.string.suggestion_and_complaints -> {
                    startActivity(Intent(this, ComplaintActivity::class.java))
                }
            }
            // Returning false leaves the click unconsumed, so the drawer library still applies its
            // default handling.
            return@setOnDrawerItemClickListener false
        }
    }

    /**
     * The callback adds a share entry whose click opens a system chooser that sends
     * referral.message as plain text.
     */
    private fun configureReferral() {
        OneInfoUtils.checkReferral(this) { referral ->
            mDrawer.addMenuItem(
                    R.string.share_application,
                    R.drawable.ic_drawer_referral,
                    5
            ) {
                startActivity(
                        Intent.createChooser(
                                Intent(Intent.ACTION_SEND)
                                        .setType("text/plain")
                                        .putExtra(Intent.EXTRA_TEXT, referral.message),
                                getString(R.string.share_application)
                        )
                )
            }
        }
    }

    /**
     * Stores the wallet value in the shared Wallet object and adds a drawer entry showing
     * walletWithCurrency.
     */
    private fun configureWallet() {
        OneInfoUtils.checkWallet(this) {
            Wallet.value = it.value
            mDrawer.addMenuItem(
                    R.string.wallet,
                    R.drawable.ic_drawer_wallet,
                    5, it.walletWithCurrency
            )
        }
    }

    /**
     * Only the yes button acts. recreate reruns onCreate, so the drawer is rebuilt for the
     * signed-out state.
     */
    private fun logout() {
        MelterelDialog(this).setTitle(R.string.are_you_sure)
                .setPositiveButtonRes(R.string.yes, View.OnClickListener {
                    Tools.logout()
                    recreate()
                })
                .setNegativeButtonRes(R.string.no, View.OnClickListener { })
                .show()
    }

    /**
     * With the default of 3, a load that keeps failing is tried four times in all, each retry one
     * second after the previous failure, and then stops without notice.
     */
    private fun reloadBusinesses(retries: Int = 3) {
        // A failure triggers another load a second later, a few times at most and only while the
        // screen is there; categories are rebuilt only after a successful load.
        BusinessesUtils.loadBusinesses(this, false) { success, _ ->
            if (success) setupCategories()
            else if (retries > 0)
                mHandler.postDelayed({ if (!isFinishing && !isDestroyed) reloadBusinesses(retries - 1) }, 1000)
        }
    }

    /**
     * The default argument makes prepareCategoriesList read BusinessesUtils.categories at the
     * moment of the call, so a reload picks up the new categories.
     */
    private fun setupCategories() {
        prepareCategoriesList()
    }

    /**
     * A null list closes the screen with a toast. An empty list gives an empty category bar, no
     * businesses and no wiggle. Otherwise the first category is marked selected and shown, and a
     * new adapter replaces any earlier one.
     */
    private fun prepareCategoriesList(categories: List<BusinessCategory>? = BusinessesUtils.categories) {
        if (categories != null) {
            categories.getOrNull(0)?.let {
                it.selected = true
                prepareExtrasList(it)
                setupBusinessCategoryList(it)
            }
            binding.categoriesList.layoutManager = LinearLayoutManager(
                    this,
                    RecyclerView.HORIZONTAL,
                    false
            )
            binding.categoriesList.adapter = BusinessCategoryRVAdapter(categories) {
                prepareExtrasList(it)
                setupBusinessCategoryList(it)
            }
            wiggle(binding.categoriesList)
        } else {
            Toast.makeText(this, R.string.no_restaurants_in_this_area, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * Adds up to two sections, popular first and then nearest, skipping any that is empty. The
     * result replaces the adapter's sections even when it is empty, so sections from the previous
     * category disappear.
     */
    private fun prepareExtrasList(category: BusinessCategory) {
        val popularBusiness = BusinessesUtils.getPopularBusiness(category.id)
        val nearestBusiness = BusinessesUtils.getNearestBusiness(category.id)
        val extras = mutableListOf<BusinessSection>()
        if (popularBusiness.isNotEmpty()) {
            extras.add(
                    BusinessSection(
                            getString(R.string.business_popular),
                            popularBusiness
                    )
            )
        }
        if (nearestBusiness.isNotEmpty()) {
            extras.add(
                    BusinessSection(
                            getString(R.string.business_nearest),
                            nearestBusiness
                    )
            )
        }
        (binding.businessesList.adapter as BusinessRVAdapter).setSections(extras)
    }

    // Scrolls the list a little forth and back to hint that it scrolls sideways
    private fun wiggle(view: RecyclerView) {
        // After 300 ms it scrolls 200 px and then back 300 ms later. The direction is reversed
        // when R.bool.rtl is true. This happens only when the list has more than 3 items and the
        // screen is still alive at each step.
        Handler().postDelayed(
                {
                    if (!isFinishing && !isDestroyed) {
                        val direction = if (view.resources.getBoolean(R.bool.rtl)) -1 else 1
                        if ((view.adapter?.itemCount ?: 0) > 3) {
                            view.smoothScrollBy(200 * direction, 0)
                            Handler().postDelayed(
                                    {
                                        if (!isFinishing && !isDestroyed) {
                                            view.smoothScrollBy(-200 * direction, 0)
                                        }
                                    },
                                    300
                            )
                        }
                    }
                },
                300
        )
    }

    /**
     * businesses must be set before setupTabs and setupList read it. Every category choice,
     * including the automatic first one, resets the list to all and shows the category's ad
     * popups.
     */
    private fun setupBusinessCategoryList(category: BusinessCategory) {
        this.selectedCategory = category
        businesses = BusinessesUtils.getBusinesses(category.id)
        setupTabs()
        setupList(TYPES.ALL)
        setupAds(category.popups)
    }

    /**
     * Reapplies the filter of the tab that is currently selected. If no tab id matches, the
     * adapter keeps its old list.
     */
    private fun refreshBusinessList() {
        if (selectedCategory?.id != null) {
            businesses = BusinessesUtils.getBusinesses(selectedCategory!!.id!!)
            val tabs = findViewById<BottomNavigationView>(R.id.tabs)
            when {
                tabs.selectedItemId == R.id.tab_all -> setupList(TYPES.ALL)
                tabs.selectedItemId == R.id.tab_tawseel -> setupList(TYPES.TAWSEEL)
                tabs.selectedItemId == R.id.tab_free_delivery -> setupList(TYPES.FREE)
                tabs.selectedItemId == R.id.tab_discount -> setupList(TYPES.DISCOUNT)
                tabs.selectedItemId == R.id.tab_new -> setupList(TYPES.NEW)
            }
        }
    }

    /**
     * Nothing is shown for null popups. A tapped business is passed to BusinessMenuActivity under
     * BUSINESS.
     */
    private fun setupAds(popups: ArrayList<BusinessCategory.Popup>?) {
        if (popups != null) {
            CustomDialog.showAdsPopup(this, popups) { business ->
                val intent = Intent(this, BusinessMenuActivity::class.java)
                        .putExtra("BUSINESS", business)
                startActivity(intent)
            }
        }
    }

    /**
     * Each flag is true when at least one business matches. The bar stays hidden unless there is a
     * tawseel or discount business, or a free-shipping one while isShowFree holds. Example: a
     * category whose only flagged businesses are new hides the bar. Once the bar is shown, the
     * free-delivery tab follows showDelivery alone.
     */
    private fun setupTabs() {
        val showTawseel = businesses?.firstOrNull { it.isTawseel } != null
        val showDiscounts = businesses?.firstOrNull { it.isDiscountOffer } != null
        val showDelivery = businesses?.firstOrNull { it.isFreeShipping() } != null
        val showNew = businesses?.firstOrNull { it.isNew } != null
        if (!showTawseel && !showDiscounts && !(showDelivery && BusinessesUtils.isShowFree)) {
            binding.tabs.visibility = View.GONE
        } else {
            binding.tabs.visibility = View.VISIBLE
            binding.tabs.selectedItemId = R.id.tab_all
            binding.tabs.menu.findItem(R.id.tab_tawseel).isVisible = showTawseel
            binding.tabs.menu.findItem(R.id.tab_discount).isVisible = showDiscounts
            binding.tabs.menu.findItem(R.id.tab_free_delivery).isVisible = showDelivery
            binding.tabs.menu.findItem(R.id.tab_new).isVisible = showNew
            binding.tabs.setOnNavigationItemSelectedListener {
                when (it.itemId) {
                    R.id.tab_all -> setupList(TYPES.ALL)
                    R.id.tab_tawseel -> setupList(TYPES.TAWSEEL)
                    R.id.tab_free_delivery -> setupList(TYPES.FREE)
                    R.id.tab_discount -> setupList(TYPES.DISCOUNT)
                    R.id.tab_new -> setupList(TYPES.NEW)
                }
                // Returning true lets the bottom bar mark the tapped tab as selected.
                return@setOnNavigationItemSelectedListener true
            }
        }
    }

    /**
     * The search item opens SearchActivity, and the event is still passed to the superclass
     * afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            startActivity(Intent(this, SearchActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_rest, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A null businesses field yields a null list, and the adapter keeps showing what it had. A
     * filter matching nothing passes an empty list, which clears the adapter.
     */
    private fun setupList(type: Int) {
        val list = when (type) {
            TYPES.TAWSEEL -> businesses?.filter { it.isTawseel }
            TYPES.FREE -> businesses?.filter { it.isFreeShipping() }
            TYPES.DISCOUNT -> businesses?.filter { it.isDiscountOffer }
            TYPES.NEW -> businesses?.filter { it.isNew }
            else -> businesses
        }
        if (list != null) {
            (binding.businessesList.adapter as BusinessRVAdapter).setBusinesses(list)
        }
    }
}
