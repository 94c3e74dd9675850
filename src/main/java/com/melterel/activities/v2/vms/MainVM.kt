/*
 * Holds the business-list state for one selected category and exposes it as LiveData.
 * categorySelected must run first. It caches the category's businesses, publishes them, builds the
 * popular and nearest sections, and works out which filters apply. It also posts the category's
 * popups a little later. filterBusinesses then narrows that cached list without loading it again.
 */
package com.melterel.activities.v2.vms

import android.content.Context
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melterel.Networking.Models.Business
import com.melterel.Networking.Models.BusinessCategory
import com.melterel.R
import com.melterel.utilities.BusinessesUtils

class MainVM : ViewModel() {

    /**
     * Unfiltered cache for the current category. Every filterBusinesses branch filters this list,
     * not the last published one, so switching tabs never stacks filters. It stays empty until
     * categorySelected runs.
     */
    private var allBusinesses: List<Business> = emptyList()

    private val _businesses = MutableLiveData<List<Business>>()
    val businesses: LiveData<List<Business>> = _businesses

    private val _sections = MutableLiveData<List<BusinessSection>>()
    val sections: LiveData<List<BusinessSection>> = _sections

    private val _popups = MutableLiveData<List<BusinessCategory.Popup>?>()
    val popups: LiveData<List<BusinessCategory.Popup>?> = _popups

    private val _availableBusinessFilters = MutableLiveData<AvailableBusinessFilters>()
    val availableBusinessFilters: LiveData<AvailableBusinessFilters> = _availableBusinessFilters

    fun categorySelected(context: Context, category: BusinessCategory) {
        // Load all businesses for this category
        allBusinesses = BusinessesUtils.getBusinesses(category.id)
        _businesses.value = allBusinesses

        // Get popular and nearest business sections
        val popularBusinesses = BusinessesUtils.getPopularBusiness(category.id)
        val nearestBusinesses = BusinessesUtils.getNearestBusiness(category.id)

        // A section is added only when its list is non-empty, with popular before nearest. If both
        // are empty, an empty list is published.
        val sectionsList = mutableListOf<BusinessSection>()

        if (popularBusinesses.isNotEmpty()) {
            sectionsList.add(
                BusinessSection(
                    title = context.getString(R.string.business_popular),
                    businesses = popularBusinesses
                )
            )
        }

        if (nearestBusinesses.isNotEmpty()) {
            sectionsList.add(
                BusinessSection(
                    title = context.getString(R.string.business_nearest),
                    businesses = nearestBusinesses
                )
            )
        }

        _sections.value = sectionsList

        // Publish the category's popups after a short delay
        Handler().postDelayed({
            // No-argument Handler posts to the calling thread's looper, so this runs about 200 ms
            // later, after the sections and filters below are already set. The LiveData type
            // allows null here.
            _popups.value = category.popups
        }, 200)

        // Each flag is true when at least one business matches. For example, one free-shipping
        // business among ten sets free to true.
        _availableBusinessFilters.value = AvailableBusinessFilters(
            tawseel = allBusinesses.filter { it.isTawseel }.isNotEmpty(),
            free = allBusinesses.filter { it.isFreeShipping() }.isNotEmpty(),
            discount = allBusinesses.filter { it.isDiscountOffer }.isNotEmpty(),
            new = allBusinesses.filter { it.isNew }.isNotEmpty(),
        )
    }

    /**
     * filterType is a tab view id; unknown ids fall back to the full list, as tab_all does.
     */
    fun filterBusinesses(filterType: Int) {
        val filteredList = when (filterType) {
            R.id.tab_all -> allBusinesses
            R.id.tab_tawseel -> allBusinesses.filter { it.isTawseel }
            R.id.tab_free_delivery -> allBusinesses.filter { it.isFreeShipping() }
            R.id.tab_discount -> allBusinesses.filter { it.isDiscountOffer }
            R.id.tab_new -> allBusinesses.filter { it.isNew }
            else -> allBusinesses
        }
        _businesses.value = filteredList
    }
}
