/*
 * Runs the main screen: a horizontal category strip, a tabbed carousel of sections, and a business
 * list with filter tabs, all fed by LiveData from MainVM. onCreate installs the toolbar, then the
 * layout managers and adapters, then the observers, and finally selects the first category. That
 * order matters because the observers reach the adapters through safe casts, so any update
 * arriving before an adapter is set is dropped. The toolbar spinner lists the saved area, the
 * detected neighborhoods and an extra entry that hands off to ChooseLocationActivity. Picking a
 * real area stores it in Hawk and reloads businesses, which rebuilds the categories on success.
 */
package com.melterel.activities.v2

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk
import com.melterel.R
import com.melterel.Networking.Models.Location
import com.melterel.activities.BusinessMenuActivity
import com.melterel.activities.ChooseLocationActivity
import com.melterel.activities.SearchActivity
import com.melterel.activities.base.BaseActivity
import com.melterel.activities.v2.adapters.BusinessCategoryRVAdapter
import com.melterel.activities.v2.adapters.BusinessRVAdapter
import com.melterel.activities.v2.adapters.BusinessSmallRVAdapter
import com.melterel.activities.v2.vms.MainVM
import com.melterel.utilities.BusinessesUtils
import com.melterel.utilities.CustomDialog
import com.melterel.utilities.LocationUtils
import com.melterel.utilities.OneInfo
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity() {

    val model: MainVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        this.setSupportActionBar(toolbar)
        this.setupToolbar()
        // Adapters must exist before setupListeners, because its observers cast them with as? and
        // skip the update when the cast fails.
        this.setupViews()
        this.setupListeners()

        this.setupCategories()
    }

    private fun setupToolbar() {
        OneInfo.getInfo(this) { info ->
            
            val savedArea = LocationUtils.getArea()!!
            // The "-1" id is what the spinner listener compares against to tell this entry apart
            // from real areas.
            val otherArea = Location("-1", getString(R.string.other_area))

            val locations = info.location.detected

            // With no detected locations, the spinner holds only the saved area and this extra
            // entry.
            val locationsList = if (locations != null) {
                val areas = locations
                    .filter { l -> l.neighborhoodId != null && l.neighborhoodName != null }
                    .map { l -> Location(l.neighborhoodId.toString(), l.neighborhoodName) }
                    .toMutableList()

                // Example: detected [A id 1, B id 2] with saved id 2 gives the saved area B's
                // name, drops B, and yields [saved(2), A(1), other]. The saved area is first and
                // the extra entry is last.
                val index = areas.indexOfFirst { it.id == savedArea.id }
                
                if (index != -1) {
                    savedArea.name = areas[index].name
                    areas.removeAt(index)
                }

                areas.add(0, savedArea)
                areas.add(otherArea)

                areas.toList()
            } else {
                listOf(savedArea, otherArea)
            }

            // Spinner positions match locationsList indices, which the selection listener relies
            // on.
            areaSpinner.attachDataSource(locationsList.map { it.name })

            areaSpinner.setOnSpinnerItemSelectedListener { _, _, pos, _ ->
                if (locationsList[pos].id == otherArea.id) {

                    startActivity(Intent(this, ChooseLocationActivity::class.java)
                        .putExtra("AUTO_START", false))
                    // The screen finishes so it does not stay beneath the location chooser.
                    finish()
                } else {
                    // The whole Location is stored under "SAVED_AREA" before the reload.
                    Hawk.put("SAVED_AREA", locationsList[pos])
                    reloadBusinesses()
                }
            }

            // Briefly open the area list so the user notices the detected areas
            if (locationsList.size > 2) {
                // More than two entries means at least one detected area besides the saved one.
                // The drop-down opens after 300 ms and closes 3 s later, and each step checks that
                // the activity is still alive because the posts can outlive it.
                val spinnerHandler = Handler()
                spinnerHandler.postDelayed({
                    if (!isFinishing && !isDestroyed) {
                        areaSpinner.showDropDown()
                        spinnerHandler.postDelayed({
                            if (!isFinishing && !isDestroyed) {
                                areaSpinner.dismissDropDown()
                            }
                        }, 3000L)
                    }
                }, 300L)
            }
        }
    }

    private fun setupListeners() {
        model.businesses.observe(this) {
            val adapter = businessesList.adapter as? BusinessRVAdapter
            // Each emission replaces the list's contents in full.
            adapter?.setBusinesses(it)
        }
        model.sections.observe(this) {
            // An empty section list hides the whole container.
            if (it.isEmpty()) {
                this.sectionsContainer.visibility = View.GONE
            } else {
                // Old tabs are removed first so repeated emissions don't pile up tabs.
                this.sectionsTab.removeAllTabs()

                this.sectionsContainer.visibility = View.VISIBLE

                // Each tab's tag is its index, which onTabSelected uses to pick the section.
                it.forEachIndexed { i, s ->
                    this.sectionsTab.addTab(this.sectionsTab.newTab().setText(s.title).setTag(i))
                }

                val adapter = sectionsList.adapter as? BusinessSmallRVAdapter
                // The carousel starts on the first section's businesses.
                adapter?.setBusinesses(it.first().businesses)
            }
        }

        // A category's ads open in the ads popup; a tapped slide opens that business's menu.
        model.popups.observe(this) { popups ->
            if (popups != null) CustomDialog.showAdsPopup(this, ArrayList(popups)) { business ->
                startActivity(Intent(this, BusinessMenuActivity::class.java).putExtra("BUSINESS", business))
            }
        }

        model.availableBusinessFilters.observe(this) {
            // Each availability flag shows or hides one filter tab.
            filterTabs.menu.findItem(R.id.tab_tawseel).isVisible = it.tawseel
            filterTabs.menu.findItem(R.id.tab_discount).isVisible = it.discount
            filterTabs.menu.findItem(R.id.tab_free_delivery).isVisible = it.free
            filterTabs.menu.findItem(R.id.tab_new).isVisible = it.new
        }

        this.filterTabs.setOnNavigationItemSelectedListener {
            model.filterBusinesses(it.itemId)
            // Returning true marks the tapped filter tab as selected.
            true
        }

        this.sectionsTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                val sections = model.sections.value

                if (sections != null) {
                    // A missing or non-Int tag falls back to the first section.
                    val i = tab.tag as? Int ?: 0

                    val adapter = sectionsList.adapter as? BusinessSmallRVAdapter
                    adapter?.setBusinesses(sections[i].businesses)
                }
            }
        })
    }

    private fun setupViews() {
        this.categoryList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        this.sectionsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        this.sectionsList.adapter = BusinessSmallRVAdapter()

        this.businessesList.layoutManager = LinearLayoutManager(this)
        this.businessesList.adapter = BusinessRVAdapter()
    }

    private fun setupCategories() {
        // A tapped category is passed to the model together with this activity.
        categoryList.adapter = BusinessCategoryRVAdapter(BusinessesUtils.categories) {
            model.categorySelected(this, it)
        }

        // The first category is selected up front so the screen fills without a tap. An empty
        // category list selects nothing.
        BusinessesUtils.categories.firstOrNull()?.let {
            model.categorySelected(this, it)
        }
    }

    // The default of 3 retries allows up to four load attempts in all.
    internal fun reloadBusinesses(retries: Int = 3) {
        BusinessesUtils.loadBusinesses(this, false) { success, _ ->
            if (success) {
                // On success, the category adapter is rebuilt and the first category is selected
                // again.
                setupCategories()
            } else if (retries > 0) {
                // On failure it tries again a second later, a few times at most and only while
                // the screen is there.
                Handler().postDelayed({
                    if (!isFinishing && !isDestroyed) reloadBusinesses(retries - 1)
                }, 1000)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            // Search opens its own screen, and the item still goes to super, whose result is
            // returned.
            startActivity(Intent(this, SearchActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // menu_rest supplies the action_search item handled above.
        menuInflater.inflate(R.menu.menu_rest, menu)

        return super.onCreateOptionsMenu(menu)
    }
}
