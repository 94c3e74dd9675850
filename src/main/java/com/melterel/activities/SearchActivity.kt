/*
 * Provides a search screen with two modes chosen by tabs: matching businesses by name from the
 * list BusinessesUtils returns, or fetching dishes from the server through RequestBuilderV2. The
 * options menu builds an already expanded SearchView, and its text changes are debounced through
 * mHandler before they reach search. Collapsing or closing that view finishes the activity.
 * searchRestaurants is the flag the tab listener sets and search reads to pick the mode, and
 * search shows exactly one of list, initView or emptyView once it has a result. mSearchView and
 * searchEditText are assigned only in onCreateOptionsMenu, so the tab listener relies on the menu
 * existing before a tab is selected.
 */
package com.melterel.activities

import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.melterel.R
import com.melterel.activities.base.BackActivity
import com.melterel.adapters.BusinessRVAdapter
import com.melterel.adapters.DishSearchRVAdapter
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.BusinessInterface
import com.melterel.network.requests.BusinessSearchRequest
import com.melterel.utilities.BusinessesUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BackActivity() {

    // Created while the activity is constructed on the main thread, so the delayed searches it
    // runs may touch views directly.
    val mHandler = Handler()
    // True means business name mode and false means dish mode; it starts true to match the first
    // tab added and the hint set in onCreateOptionsMenu.
    private var searchRestaurants = true
    private lateinit var mSearchView: SearchView
    private lateinit var searchEditText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        setSupportActionBar(toolbar)
        setupRV()
        setupTabs()
    }

    private fun setupRV() {
        list.layoutManager = LinearLayoutManager(this)
        list.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider)
                .marginResId(R.dimen.divider_margins)
                .sizeResId(R.dimen.divider_size)
                .build()
        )
    }

    private fun setupTabs() {
        // Each tab's tag holds the same string resource ID as its text, and onTabSelected matches
        // on that ID rather than on tab position.
        tabs.addTab(
            tabs.newTab()
                .setText(R.string.restaurants_businesses)
                .setTag(R.string.restaurants_businesses)
        )
        tabs.addTab(
            tabs.newTab()
                .setText(R.string.dishes_items)
                .setTag(R.string.dishes_items)
        )
        // On a switch the mode flag and hint change, the query is cleared and search("") resets
        // the screen to initView, so no results from the other mode stay visible.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.tag) {
                    R.string.restaurants_businesses -> {
                        searchRestaurants = true
                        searchEditText.setHint(R.string.search_for_restaurant_business)
                        mSearchView.setQuery("", false)
                        mSearchView.requestFocus()
                        search("")
                    }
                    R.string.dishes_items -> {
                        searchRestaurants = false
                        searchEditText.setHint(R.string.search_for_dish_item)
                        mSearchView.setQuery("", false)
                        mSearchView.requestFocus()
                        search("")
                    }
                    else -> {
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.action_search)

        // The view is expanded before the listener below is attached, so returning false from
        // onMenuItemActionExpand does not block this first expansion.
        searchItem.expandActionView()
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                return false
            }

            // Finishing here means collapsing the search field always leaves the screen.
            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                finish()
                return false
            }
        })

        mSearchView = searchItem.actionView as SearchView
        // search_src_text is the EditText inside the appcompat SearchView, which is why its hint
        // and colors are set on it directly.
        searchEditText = mSearchView.findViewById<EditText>(R.id.search_src_text)
        searchEditText.setTextColor(ContextCompat.getColor(this, R.color.md_black_1000))
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.md_grey_700))
        searchEditText.setHint(R.string.search_for_restaurant_business)
        mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                search(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Debounce: only search once typing has paused for a second
                mHandler.removeCallbacksAndMessages(null)
                // For example, typing "p", "pi" and "piz" within a second cancels the first two
                // posts, and only search("piz") runs one second after the last key.
                mHandler.postDelayed({
                    search(newText)
                }, 1000)
                return true
            }
        })

        mSearchView.setOnCloseListener {
            finish()
            false
        }

        return super.onCreateOptionsMenu(menu)
    }

    // A blank or whitespace-only query shows initView. In dish mode a query shorter than three
    // characters, such as "pi", recurses with "" and lands in that same initView state.
    internal fun search(query: String) {
        when {
            !query.isBlank() -> {
                if (searchRestaurants) {
                    val searchedBusinesses = BusinessesUtils.getBusinesses().filter {
                        // Case is ignored, so "pizza" matches a business named "Pizza".
                        it.name.contains(query, ignoreCase = true)
                    }
                    // filter never returns null, so this test only separates an empty match list
                    // from a non-empty one.
                    if (!searchedBusinesses.isNullOrEmpty()) {
                        list.adapter = BusinessRVAdapter(searchedBusinesses)
                        list.visibility = View.VISIBLE
                        initView.visibility = View.GONE
                        emptyView.visibility = View.GONE
                    } else {
                        list.visibility = View.GONE
                        initView.visibility = View.GONE
                        emptyView.visibility = View.VISIBLE
                    }
                } else {
                    // Dish search goes to the server and needs at least three characters
                    if (query.length >= 3)
                        // Only the success listener changes the views here, showing list or
                        // emptyView depending on whether the response's dishes list is empty.
                        RequestBuilderV2<com.melterel.network.response.DishSearchResponse>(this)
                            .dialog()
                            .createCall(
                                { retrofit ->
                                    retrofit.create(BusinessInterface::class.java)
                                        .dishSearch(BusinessSearchRequest(query))
                                }
                            )
                            .setSuccessListener {
                                if (!it.dishes.isEmpty()) {
                                    list.adapter = DishSearchRVAdapter(it.dishes)
                                    list.visibility = View.VISIBLE
                                    initView.visibility = View.GONE
                                    emptyView.visibility = View.GONE
                                } else {
                                    list.visibility = View.GONE
                                    initView.visibility = View.GONE
                                    emptyView.visibility = View.VISIBLE
                                }
                            }.startRequest()
                    else {
                        search("")
                    }
                }
            }
            else -> {
                initView.visibility = View.VISIBLE
                list.visibility = View.GONE
                emptyView.visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
