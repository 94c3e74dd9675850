/*
 * Gson maps the businesses response into this class, which adds two helpers that build display
 * lists from the businesses list. The popular list is filtered and sorted on its own, while the
 * nearby list is driven by the order of the nearest_rests ids.
 */
package com.melterel.Networking.Response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Models.Business
import com.melterel.Networking.Models.BusinessCategory

class AllBusinessesResponse(

    @SerializedName("businesses")
    var businesses: List<Business> =emptyList(),

    @SerializedName("categories")
    var categories: List<BusinessCategory> =emptyList(),

    @SerializedName("nearest_rests")
    var nearestRests: List<Int>? = null,

    @SerializedName("showFree")
    var isShowFree: Boolean = false,

    @SerializedName("wallet_eligibility")
    val walletEligibility: Int = -1

) : BaseResponse() {
    /**
     * Only businesses that are both popular and open are kept, ordered by their popular value from
     * highest to lowest.
     */
    fun getPopularBusiness() =  businesses
        .filter { it.isBusinessPopular() && it.isOpen }
        .sortedByDescending { it.popular }

    fun getNearestBusiness(): List<Business> {
        val nearbys = ArrayList<Business>()


        // Each id is matched against Business.id as a string, and the result keeps the order of
        // nearestRests. Unmatched ids are skipped, a repeated id adds the business twice, and a
        // null list gives an empty result.
        nearestRests.orEmpty().forEach { i ->
            businesses.find { business -> business.id == "$i" }?.let {business ->
                nearbys.add(business)

            }
        }
        return nearbys
    }


}
