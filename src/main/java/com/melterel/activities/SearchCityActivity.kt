/*
 * Shows a searchable list of locations and hands the tapped one back to the screen that started
 * it. onCreate builds the list from locations() and titles the toolbar with titleRes; both are
 * open, so a subclass offers another set and title through the same screen. Each change to the
 * search field re-filters the adapter, and a tap on a Location sets the result intent and closes
 * the screen.
 */
package com.melterel.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterel.Networking.Models.Location
import com.melterel.R
import com.melterel.activities.base.BackActivity
import com.melterel.adapters.ListsAdapter
import com.melterel.databinding.ActivityListSearchBinding
import com.melterel.utilities.LocationUtils

/**
 * Lists the cached cities, filtered by the typed text; the tapped one goes back as the
 * Parcelable extra LOCATION with RESULT_OK.
 */
open class SearchCityActivity : BackActivity() {

    // The cached list holds areas beside the cities, so only the cities are offered
    protected open fun locations(): List<Location> = LocationUtils.getCities()?.filter { it.isCity } ?: listOf()

    /**
     * Toolbar title resource; subclasses override it to give their own title.
     */
    protected open val titleRes = R.string.choose_city

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The data-binding layout gives typed access to the toolbar, the list and the search field
        // used below.
        val binding: ActivityListSearchBinding = DataBindingUtil.setContentView(this, R.layout.activity_list_search)
        binding.toolbar.setTitle(titleRes)
        // BackActivity's override also turns on the up arrow, which then acts like the back
        // button.
        setSupportActionBar(binding.toolbar)

        // locations() is read once, here; later filtering works only on the list the adapter was
        // given. Tapped items that are not a Location fail the safe cast and are ignored.
        val adapter = ListsAdapter(locations()) { item ->
            (item as? Location)?.let {
                setResult(Activity.RESULT_OK, Intent().putExtra("LOCATION", it))
                // finish() right after setResult, so the caller receives RESULT_OK with this
                // intent; leaving by back instead gives the default canceled result with no extra.
                finish()
            }
        }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Called after every edit with the whole current text, so each search runs on the full
            // query; a null Editable passes null on to adapter.search.
            override fun afterTextChanged(s: Editable?) {
                adapter.search(s?.toString())
            }
        })
    }
}
