/*
 * Robolectric tests for the business list screen, its drawer and bars, the search screen and
 * MainActivity, run against the backend Host starts. Every test runs setUp first, then reaches the
 * list through Host.runFromSplash, or stores a user in Hawk first so the list opens signed in.
 * Helpers lay out RecyclerView rows so they can be clicked, read adapter items directly, walk view
 * trees, and reach the area spinner's private popup by reflection. Host.nextStarted is read as a
 * queue of started intents, so tests drain it before the click whose intent they check.
 */
package com.melterel

import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.melterel.Networking.Models.Business
import com.melterel.Networking.Models.User
import com.melterel.activities.BusinessListActivity
import com.melterel.activities.BusinessMenuActivity
import com.melterel.activities.ChooseLocationActivity
import com.melterel.activities.OrderTrackingActivity
import com.melterel.activities.SearchActivity
import com.melterel.activities.UserProfileActivity
import com.melterel.activities.v2.MainActivity
import com.melterel.activities.v2.adapters.BusinessCategoryRVAdapter
import com.melterel.activities.v2.adapters.BusinessSmallRVAdapter
import com.melterel.testing.Host
import com.melterel.utilities.LocationUtils
import com.melterel.utilities.OneInfo
import com.melterel.utilities.Tools
import com.onesignal.OSNotification
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.item_business_sections.view.extraList
import kotlinx.android.synthetic.main.item_business_sections.view.extraTabs
import org.angmarch.views.NiceSpinner
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.melterel.activities.v2.adapters.BusinessRVAdapter as HomeAdapter

/** Jobs B1–B10: the business list, its drawer and bars, the search screen and the second home screen. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun setUp() {
        // Runs before every test, so each test starts with the backend up even after a test that
        // stopped it through offlineReloadGivesUp.
        Host.startBackend()
        Host.device()
    }

    /**
     * The cast fails the test if the splash flow lands on any activity other than the business
     * list.
     */
    private fun home(): BusinessListActivity = Host.runFromSplash() as BusinessListActivity

    private fun signedIn(): BusinessListActivity {
        // The user must be in Hawk before home() runs the splash flow, so the list reads a
        // signed-in user from its first load.
        Hawk.put("USER", User("101", "Ali Hassan", "07701234567"))
        return home()
    }

    /** The row at [position], laid out as the screen would show it. */
    private fun RecyclerView.row(position: Int): View {
        // An exact 4000 by 4000 measure and layout makes the RecyclerView bind rows. Without a
        // layout pass findViewHolderForAdapterPosition returns null and the !! fails.
        measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 4000, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * These read the adapters' own lists, so asserts see filtering and selection as soon as the
     * adapter changes, with no layout pass.
     */
    private fun names(rv: RecyclerView) = (rv.adapter as HomeAdapter).items.map { it.name }
    private fun categories(rv: RecyclerView) = (rv.adapter as BusinessCategoryRVAdapter).categories

    private fun drain() {
        // Empties the queue of started intents, so the next nextStarted() returns what the
        // following click started rather than an intent left from launch.
        while (Host.nextStarted() != null) Unit
    }

    /**
     * Depth-first search, the root included, that returns the first view that is an instance of
     * cls, or null when there is none.
     */
    private fun <T : View> View.first(cls: Class<T>): T? = if (cls.isInstance(this)) cls.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { g.getChildAt(it).first(cls) }.firstOrNull() }

    /**
     * Reads only the latest dialog; it throws when no dialog has been shown.
     */
    private fun dialogTexts() = Host.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)

    /** Clicks the drawer or dialog row showing [text]: the nearest ancestor that takes clicks. */
    private fun clickText(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        // Climbs from the matching TextView through its parents to the first one with a click
        // listener, since the listener may sit on a row container rather than on the label. It
        // throws when no text matches or no ancestor takes clicks.
        generateSequence(find(root)!!) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Lets 500 ms pass so that a dialog or a started screen exists before the caller asserts.
        Host.pass(500)
    }

    /**
     * Reads the Business parcelable under "BUSINESS"; the !! fails the test when the intent
     * carries none.
     */
    private fun Intent.business() = getParcelableExtra<Business>("BUSINESS")!!

    private fun popupOf(spinner: NiceSpinner) =
        NiceSpinner::class.java.getDeclaredField("popup").apply { isAccessible = true }.get(spinner) as ListPopupWindow

    /** With the server gone, choosing the area at [position] retries the load a few times, then stops. */
    private fun offlineReloadGivesUp(screen: android.app.Activity, position: Int) {
        // The backend stops before the area is chosen, so every reload the choice starts fails.
        Host.stopBackend()
        val spinner = screen.findViewById<NiceSpinner>(R.id.areaSpinner)
        spinner.showDropDown()
        popupOf(spinner).performItemClick(position)
        val offline = screen.getString(R.string.no_internet_connection)
        // Counts all dialogs shown so far, dismissed ones included, whose view tree contains the
        // offline message, so each failed attempt adds one.
        fun failures() = ShadowDialog.getShownDialogs().count { Host.visibleTexts(it.window!!.decorView).contains(offline) }
        // One task at a time, so that a flood of retries cannot stall the looper.
        repeat(300) { shadowOf(Looper.getMainLooper()).runOneTask(); Thread.sleep(10) }
        // Exactly four dialogs even after 300 tasks with 10 ms sleeps, about 3 s of real time: the
        // load is retried a bounded number of times and then stops.
        assertEquals(4, failures())
    }

    @Test
    fun b1_categoriesShowTheirBusinessesAndSections() {
        val list = home()
        val cats = categories(list.binding.categoriesList)
        assertEquals(listOf("Restaurants", "Sweets & Bakery", "Groceries"), cats.map { it.name })
        // At launch the first category is selected and the list shows only its businesses.
        assertTrue(cats[0].isSelected)
        assertEquals(listOf("Tigris Grill / مشويات دجلة", "Babylon Pizza", "Zahra Bakery"), names(list.binding.businessesList))
        // Popular: open ones by popularity (Zahra is closed); nearest: open ones by distance.
        val header = list.binding.businessesList.row(0)
        // Row 0 is a header row, not a business; it holds the section tabs and a horizontal list.
        assertEquals(listOf("Popular", "Nearest"), (0 until header.extraTabs.tabCount).map { header.extraTabs.getTabAt(it)!!.text })
        assertEquals(listOf("1", "2"), (header.extraList.adapter as BusinessSmallRVAdapter).items.map { it.id })
        // Selecting Nearest refills the horizontal list. With this data it yields the same two ids
        // in the same order.
        header.extraTabs.getTabAt(1)!!.select()
        assertEquals(listOf("1", "2"), (header.extraList.adapter as BusinessSmallRVAdapter).items.map { it.id })

        // Clicking the second category moves the selection and reloads both the list and the
        // header's sections. This category has only the Nearest section.
        list.binding.categoriesList.row(1).performClick()
        Host.pass(500)
        assertTrue(cats[1].isSelected && !cats[0].isSelected)
        assertEquals(listOf("Date Palm Sweets", "Zahra Bakery"), names(list.binding.businessesList))
        val sections = (list.binding.businessesList.adapter as HomeAdapter).businessSections
        assertEquals(listOf("Nearest"), sections.map { it.title })
    }

    @Test
    fun b2_filterTabsFollowTheBusinessesFlags() {
        val list = home()
        val tabs = list.binding.tabs
        assertEquals(View.VISIBLE, tabs.visibility)
        // All four filter items show because the first category's businesses between them carry
        // every flag.
        assertTrue(listOf(R.id.tab_tawseel, R.id.tab_free_delivery, R.id.tab_discount, R.id.tab_new).all { tabs.menu.findItem(it).isVisible })
        // Each selection filters the list at once, since the asserts follow without waiting.
        tabs.selectedItemId = R.id.tab_new
        assertEquals(listOf("Babylon Pizza"), names(list.binding.businessesList))
        tabs.selectedItemId = R.id.tab_free_delivery
        assertEquals(listOf("Babylon Pizza"), names(list.binding.businessesList))
        tabs.selectedItemId = R.id.tab_tawseel
        assertEquals(listOf("Tigris Grill / مشويات دجلة"), names(list.binding.businessesList))
        // Back on the list after another screen, the list is read again with the chosen filter.
        (list.binding.businessesList.adapter as HomeAdapter).setBusinesses(emptyList())
        android.app.Instrumentation().callActivityOnRestart(list)
        assertEquals(listOf("Tigris Grill / مشويات دجلة"), names(list.binding.businessesList))

        // Sweets: tawseel and discount only; groceries: no flag at all hides the bar.
        list.binding.categoriesList.row(1).performClick()
        // Changing category resets the bar's selection to tab_all.
        assertEquals(R.id.tab_all, tabs.selectedItemId)
        assertFalse(tabs.menu.findItem(R.id.tab_new).isVisible || tabs.menu.findItem(R.id.tab_free_delivery).isVisible)
        list.binding.categoriesList.row(2).performClick()
        // The third category's businesses carry no flag, so the bar is GONE rather than showing
        // only tab_all.
        assertEquals(View.GONE, tabs.visibility)
    }

    @Test
    fun b3_openBusinessOrBusyOrClosedDialog() {
        val list = home()
        val rows = list.binding.businessesList
        drain()
        // Row 0 is the header, so rows 1 to 3 are the businesses in order. The first opens, and
        // the started intent carries business id 1.
        rows.row(1).performClick()
        assertEquals("1", Host.nextStarted()!!.business().id)

        rows.row(2).performClick()
        // The second row shows the busy dialog, and the third shows the closed dialog with its
        // opening hours.
        Host.pass(300)
        assertTrue(dialogTexts().contains(list.getString(R.string.busy_restaurants)))
        rows.row(3).performClick()
        Host.pass(300)
        assertTrue(dialogTexts().containsAll(listOf(list.getString(R.string.business_closed), "Opens from 06:00 to 14:00")))
        // Neither dialog starts a screen.
        assertNull(Host.nextStarted())
    }

    @Test
    fun b4_areaSpinnerSavesTheChosenAreaOrLeavesForAnother() {
        // The phone stands between Karrada and the Green Zone offices in Baghdad.
        val lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        // The GPS fix is set before launch, so the area list and the saved area are worked out
        // from this position.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 33.3035; longitude = 44.40; time = System.currentTimeMillis()
        })
        val list = home()
        val spinner = list.findViewById<NiceSpinner>(R.id.areaSpinner)
        val popup = popupOf(spinner)
        spinner.showDropDown()
        val adapter = popup.listView!!.adapter
        assertEquals(listOf("West Dearborn", "Green Zone Offices", "Karrada", "Other area"), (0 until adapter.count).map { adapter.getItem(it) })

        // Index 2 saves area 1001 and reloads the categories. The wait is for the count to drop to
        // two.
        popup.performItemClick(2)
        Host.waitFor { categories(list.binding.categoriesList).size == 2 }
        assertEquals("1001", LocationUtils.getArea()!!.id)
        assertEquals(listOf("Restaurants", "Groceries"), categories(list.binding.categoriesList).map { it.name })

        drain()
        spinner.showDropDown()
        // The last entry leaves for the location picker with AUTO_START false and finishes the
        // list.
        popup.performItemClick(3)
        val next = Host.nextStarted()!!
        assertEquals(ChooseLocationActivity::class.java.name, next.component!!.className)
        assertFalse(next.getBooleanExtra("AUTO_START", true))
        assertTrue(list.isFinishing)
        // Once the list closes, its area hint opens the spinner no more.
        var reopened = false
        // Watches through 4 s of passed time, 40 steps of 100 ms, that the popup never shows
        // again.
        repeat(40) { Host.pass(100); reopened = reopened || popup.isShowing }
        assertFalse(reopened)
    }

    /**
     * Index 0 on the list screen, with the backend down.
     */
    @Test
    fun b4_reloadingAnAreaOfflineRetriesAFewTimesThenStops() = offlineReloadGivesUp(home(), 0)

    @Test
    fun b1_anAreaNoBusinessServesSaysSoAndClosesTheList() {
        // The phone stands in Kerrytown, an area of Ann Arbor that no business serves yet.
        val lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 42.2839; longitude = -83.7458; time = System.currentTimeMillis()
        })
        val list = home()
        val spinner = list.findViewById<NiceSpinner>(R.id.areaSpinner)
        val popup = popupOf(spinner)
        spinner.showDropDown()
        // Index 1 saves area 2101. No business serves it, so the list finishes and a toast says
        // why.
        popup.performItemClick(1)
        Host.waitFor { list.isFinishing }
        assertEquals("2101", LocationUtils.getArea()!!.id)
        assertEquals(list.getString(R.string.no_restaurants_in_this_area), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun b5_adsPopupOpensTheAdvertisedBusiness() {
        val list = home()
        // The ads dialog opens by itself at launch and shows the advertised business.
        val ads = ShadowDialog.getLatestDialog()
        assertTrue(ads.isShowing && Host.visibleTexts(ads.window!!.decorView).contains("Babylon Pizza"))
        drain()
        // Clicking the slide's clickable view dismisses the dialog and starts the menu for
        // business 2.
        ads.findViewById<View>(R.id.clickable).performClick()
        assertFalse(ads.isShowing)
        val next = Host.nextStarted()!!
        assertEquals(BusinessMenuActivity::class.java.name, next.component!!.className)
        assertEquals("2", next.business().id)
        // A category without ads shows none.
        list.binding.categoriesList.row(2).performClick()
        Host.pass(500)
        // The latest dialog is still the first one, so the category without ads opened no new ads
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() === ads)
    }

    @Test
    fun b6_messagesAndRatingFromTheStartReply() {
        val list = signedIn()
        val shown = Host.visibleTexts(list.findViewById<View>(R.id.messagesContainer))
        // The rating prompt and the message both come from the start reply for the signed-in user.
        assertTrue(shown.any { it.startsWith("How was your order from Tigris Grill") })
        assertTrue(shown.contains("Some places open later during Ramadan."))
        // Plain messages are shown once: they leave the cached start reply.
        assertTrue(OneInfo.infoNullable!!.popups!!.none { it.type == null })
    }

    @Test
    fun b7_pendingOrderBarRefreshesOpensTrackingAndCloses() {
        val list = signedIn()
        val b = list.binding
        // Waits for the first pending-order load to fill trackingOrder.
        Host.waitFor { b.trackingOrder != null }
        val bar = b.tButton.parent as View
        assertEquals(View.VISIBLE, bar.visibility)
        assertTrue(Host.visibleTexts(bar).contains("Date Palm Sweets"))

        // Clearing trackingOrder and waiting for it to refill proves each refresh. The first is
        // started by a OneSignal notification posted on the EventBus, the second by 60 s passing,
        // and that one returns order 9002.
        b.trackingOrder = null
        EventBus.getDefault().post(OSNotification())
        Host.waitFor { b.trackingOrder != null }
        b.trackingOrder = null
        Host.pass(60_000)
        Host.waitFor { b.trackingOrder?.orderNo == "9002" }

        drain()
        b.tButton.performClick()
        assertEquals(OrderTrackingActivity::class.java.name, Host.nextStarted()!!.component!!.className)

        b.tClose.performClick()
        Host.pass(1_000)
        // Close slides the bar down by at least its own height, and the height must be positive so
        // the check is not trivially met. The root stays at 0.
        assertTrue(bar.translationY >= bar.height && bar.height > 0)
        assertEquals(0f, b.root.translationY)
        // Closed, it is no longer refreshed.
        b.trackingOrder = null
        // 61 s of passed time, a real half-second sleep and one more pass give any pending refresh
        // time to land. trackingOrder must stay null.
        Host.pass(61_000)
        Thread.sleep(500)
        Host.pass(100)
        assertNull(b.trackingOrder)
    }

    @Test
    fun b8_drawerWalletShareAccountAndLogout() {
        val list = signedIn()
        val root = list.window.decorView
        val texts = Host.visibleTexts(root)
        // The drawer shows the wallet entry and a text with the balance 5000.
        assertTrue(texts.contains(list.getString(R.string.wallet)) && texts.any { it.contains("5000") })
        drain()
        clickText(root, list.getString(R.string.share_application))
        val share = Host.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the share intent, whose text carries the user's referral code.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ALI101"))
        clickText(root, list.getString(R.string.account))
        assertEquals(UserProfileActivity::class.java.name, Host.nextStarted()!!.component!!.className)

        clickText(root, list.getString(R.string.logout))
        assertTrue(dialogTexts().contains(list.getString(R.string.are_you_sure)))
        // button1 is the dialog's positive button. Confirming clears the stored user.
        ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1).performClick()
        Host.pass(300)
        assertNull(Tools.getUser())
    }

    @Test
    fun b9_searchRestaurantsAndDishes() {
        val list = home()
        shadowOf(list).clickMenuItem(R.id.action_search)
        // The search menu item only starts an intent; Host.follow turns that intent into the
        // SearchActivity.
        val search = Host.follow(Host.nextStarted()!!) as SearchActivity
        val field = search.window.decorView.first(SearchView::class.java)!!
        val rows = search.findViewById<RecyclerView>(R.id.list)
        // Submitting filters restaurants at once, so the count is checked without waiting.
        field.setQuery("Pizza", true)
        assertEquals(1, rows.adapter!!.itemCount)
        assertTrue(Host.visibleTexts(rows.row(0)).contains("Babylon Pizza"))
        field.setQuery("Sushi", true)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.emptyView).visibility)
        field.setQuery("babylon", true) // case is ignored
        assertEquals(View.VISIBLE, rows.visibility)

        // Tab 1 switches to dish search, which changes the hint. A two-letter query leaves
        // initView showing, while "pizza" loads results that the test waits for.
        search.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        assertEquals(search.getString(R.string.search_for_dish_item), search.findViewById<EditText>(R.id.search_src_text).hint.toString())
        field.setQuery("Pi", true)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.initView).visibility)
        field.setQuery("pizza", true)
        Host.waitFor { rows.visibility == View.VISIBLE }
        assertEquals(2, rows.adapter!!.itemCount)
        drain()
        // The first dish row opens business 2's menu with the dish and category ids as extras.
        rows.row(0).performClick()
        val menu = Host.nextStarted()!!
        assertEquals("2", menu.business().id)
        assertTrue(menu.getBooleanExtra("FROM_DISH_SEARCH", false))
        assertEquals(211, menu.getIntExtra("DISH_ID", 0))
        assertEquals(21, menu.getIntExtra("CATEGORY_ID", 0))
    }

    @Test
    fun b1_aBusinessWithoutCategoriesIsInNone() {
        val business = com.google.gson.Gson().fromJson("{\"id\": \"9\", \"name\": \"Nameless\"}", Business::class.java)
        // Gson builds the Business without a categories field, and getCategoryIds must give an
        // empty list rather than throw.
        assertEquals(emptyList<String>(), business.getCategoryIds())
    }

    @Test
    fun b10_secondHomeScreenByIntent() {
        // home() runs first so MainActivity starts from the same launch state. Its ads dialog is
        // kept to tell it apart from MainActivity's.
        home()
        val homeAds = ShadowDialog.getLatestDialog()
        val main = Host.launch(MainActivity::class.java)
        Host.pass(500)
        // The first category's ads show in the ads popup; a slide opens its business's menu.
        val ads = ShadowDialog.getLatestDialog()
        assertTrue(ads !== homeAds && ads.isShowing && Host.visibleTexts(ads.window!!.decorView).contains("Babylon Pizza"))
        drain()
        ads.findViewById<View>(R.id.clickable).performClick()
        assertEquals("2", Host.nextStarted()!!.business().id)

        val rows = main.findViewById<RecyclerView>(R.id.businessesList)
        // MainActivity shows the same area, three categories, the same businesses and the same
        // sections as the list.
        assertEquals("West Dearborn", main.findViewById<NiceSpinner>(R.id.areaSpinner).text.toString())
        assertEquals(3, main.findViewById<RecyclerView>(R.id.categoryList).adapter!!.itemCount)
        assertEquals(listOf("Tigris Grill / مشويات دجلة", "Babylon Pizza", "Zahra Bakery"), names(rows))
        val sections = main.findViewById<TabLayout>(R.id.sectionsTab)
        assertEquals(listOf("Popular", "Nearest"), (0 until sections.tabCount).map { sections.getTabAt(it)!!.text })
        // The discount filter leaves the one flagged business.
        main.findViewById<BottomNavigationView>(R.id.filterTabs).selectedItemId = R.id.tab_discount
        assertEquals(listOf("Tigris Grill / مشويات دجلة"), names(rows))

        // The third category shows its single business, and its bar hides tab_tawseel.
        main.findViewById<RecyclerView>(R.id.categoryList).row(2).performClick()
        assertEquals(listOf("Corner Market"), names(rows))
        assertFalse(main.findViewById<BottomNavigationView>(R.id.filterTabs).menu.findItem(R.id.tab_tawseel).isVisible)
    }

    @Test
    fun b10_reloadingAnAreaOfflineRetriesAFewTimesThenStops() {
        home()
        // The splash flow runs before MainActivity is launched directly; the same offline check
        // then runs on its area spinner.
        offlineReloadGivesUp(Host.launch(MainActivity::class.java), 0)
    }
}
