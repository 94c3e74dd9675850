/*
 * Process-wide in-memory cache of the all-businesses response and the helpers that read it.
 * loadBusinesses needs a city and area from LocationUtils and sends the request through
 * RequestBuilderV2. On success, saveEverything replaces every cached list and flag before the
 * callback reports true. Until the first successful load, the getters return empty lists and
 * walletEligibility stays at -1. Per-category getters filter on each business's category ids, and
 * showWallet combines the cached eligibility with per-business flags.
 */
package com.melterel.utilities

import com.melterel.Networking.Models.Business
import com.melterel.Networking.Models.BusinessCategory
import com.melterel.Networking.Response.AllBusinessesResponse
import com.melterel.activities.base.BaseActivity
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.BusinessInterface
import com.melterel.network.requests.base.BusinessesRequest

object BusinessesUtils {

    @JvmStatic
    var isShowFree: Boolean = false
    @JvmStatic
    var walletEligibility = -1

    var categories: List<BusinessCategory> = emptyList()
        private set
    private var businesses: List<Business>? = null
    private var popularBusinesses: List<Business>? = null
    private var nearestBusinesses: List<Business>? = null

    /**
     * Example: eligibility 2 with walletEnabled true but isTawseel false gives false; with
     * eligibility 1 the same business gives true, provided Wallet.isWallet() is true.
     */
    @JvmStatic
    fun showWallet(business: Business) =
        Wallet.isWallet() &&
                business.walletEnabled == true &&
                (walletEligibility == 1 || (walletEligibility == 2 && business.isTawseel))

    @JvmStatic
    fun saveEverything(response: AllBusinessesResponse) {
        // Each field is overwritten rather than merged, so a new response fully replaces the
        // previous data.
        categories = response.categories
        businesses = response.businesses
        popularBusinesses = response.getPopularBusiness()
        nearestBusinesses = response.getNearestBusiness()
        isShowFree = response.isShowFree
        walletEligibility = response.walletEligibility
    }

    fun getBusinesses() = businesses ?: emptyList()

    fun getPopularBusiness(categoryId: String) =
            popularBusinesses?.filter { it.getCategoryIds().contains(categoryId) } ?: emptyList()

    fun getNearestBusiness(categoryId: String) =
            nearestBusinesses?.filter { it.getCategoryIds().contains(categoryId) } ?: emptyList()

    fun showExtraTabs(categoryId: String) =
            getPopularBusiness(categoryId).isNotEmpty() || getNearestBusiness(categoryId).isNotEmpty()

    /**
     * Each business is copied before it is tagged, so assigning businessCategories leaves the
     * cached instances unchanged.
     */
    fun getBusinesses(categoryId: String) =
        getBusinesses()
                .map { it.copy() }
                .filter { it.getCategoryIds().contains(categoryId) }
                .map {
                    it.businessCategories = categoryId
                    it
                }

    @JvmStatic
    fun setBusinessCanRank(id: String, canRank: Boolean) {
        // Mutates the cached instance in place. Nothing happens if no data is loaded or the id is
        // unknown, and copies returned earlier by getBusinesses(categoryId) do not see the change.
        businesses?.find { it.id == id }?.canRank = canRank
    }

    @JvmStatic
    fun loadBusinesses(context: BaseActivity, silent: Boolean = true, callback: (status: Boolean, message: String?) -> Unit) {
        // Without both a city and an area, no request is made and the callback gets (false, null).
        if (LocationUtils.getCity() != null && LocationUtils.getArea() != null) {
            RequestBuilderV2<AllBusinessesResponse>(context)
                    .also {
                        // silent() runs the request without UI, while dialog() shows a progress
                        // dialog.
                        if (silent)
                            it.silent()
                        else
                            it.dialog()
                    }
                    .createCall {
                        it.create(BusinessInterface::class.java)
                                .getAllBusinesses(
                                        BusinessesRequest(
                                                LocationUtils.getCity()!!.id,
                                                LocationUtils.getArea()!!.id,
                                        )
                                )
                    }
                    .setSuccessListener {
                        saveEverything(it)
                        callback.invoke(true, null)
                    }
                    .setFailureListener {
                        // Failure messages are joined by newlines, so ["a", "b"] becomes "a\nb".
                        callback.invoke(false, it.joinToString("\n"))
                    }
                    .startRequest()
        } else {
            callback.invoke(false, null)
        }
    }

}
