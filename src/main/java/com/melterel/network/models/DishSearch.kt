/*
 * Holds one dish search hit parsed by Gson, and links it back to its business by matching
 * businessId against the list from BusinessesUtils.getBusinesses().
 */
package com.melterel.network.models

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Models.Business
import com.melterel.utilities.BusinessesUtils

data class DishSearch(

    @SerializedName("business_id")
    var businessId: Int = 0,

    @SerializedName("business_name")
    var businessName: String = "",

    @SerializedName("category_id")
    var categoryId: Int = 0,

    @SerializedName("category_name")
    var categoryName: String = "",

    @SerializedName("dishes_id")
    var dishesId: Int = 0,

    @SerializedName("dish_name")
    var dishName: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("price")
    var price: String = "",

    @SerializedName("currency")
    var currency: String = "",

    @SerializedName("image")
    var image: String = ""
    ) {

    /**
     * Recomputed on every read by a linear scan, returning the first match, or null when none of
     * the loaded businesses has this id.
     */
    val business: Business?
        get() {
            for (b: Business in BusinessesUtils.getBusinesses()) {
                if (b.id.toInt() == businessId)
                    return b
            }
            return null
        }

}
