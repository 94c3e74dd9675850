/*
 * Holds one business as read from JSON by Gson, with its menu dishes, offers, promotions, delivery
 * times and shipping fee, and can be passed through a Parcel. Most values arrive as raw strings.
 * The helper methods turn them into display or numeric values when called: the name is split on
 * "/", "H:M" times become minutes, the tax becomes a whole percentage, the shipping fee is
 * normalised and the category JSON is parsed. Only the category list is cached; every other result
 * is computed again on each call.
 */
package com.melterel.Networking.Models

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.melterel.network.models.NewMenuDish
import com.melterel.utilities.Consts
import kotlinx.android.parcel.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and keys missing from the JSON keep these defaults.
 */
@Parcelize
data class Business(

        @SerializedName("id") var id: String = "",

        @SerializedName("name") var name: String = "",

        @SerializedName("open") var isOpen: Boolean = false,

        @SerializedName("isBusy") var isBusy: Boolean = false,

        @SerializedName("headerurl") var headerurl: String = "",

        @SerializedName("minimum") var minimum: String = "",

        @SerializedName("shipping") var _shipping: String = "",

        @SerializedName("buscategories") var businessCategories: String = "",

        @SerializedName("deliverytime") var deliverytime: String? = null,

        @SerializedName("pickuptime") var pickuptime: String? = null,

        @SerializedName("opentime") var opentime: String? = null,

        @SerializedName("closetime") var closetime: String? = null,

        @SerializedName("currency") var currency: String? = null,

        @SerializedName("isTawseel") var isTawseel: Boolean = false,

        @SerializedName("discountoffer") var isDiscountOffer: Boolean = false,

        @SerializedName("discountrate") var discountRate: String? = null,

        @SerializedName("offertype") var offerType: String? = null,

        @SerializedName("offerrate") var offerRate: String? = null,

        @SerializedName("offerminshop") var offerMinimum: Int = 0,

        @SerializedName("promooffer") var isPromoOffer: Boolean = false,

        @SerializedName("promotype") var promoType: Int = 0,

        @SerializedName("promorate") var promoRate: String? = null,

        @SerializedName("promominmum") var promoMinimum: String? = null,

        @SerializedName("promomaximum") var promoMaximum: String? = null,

        @SerializedName("promocode") var promoCode: String? = null,

        @SerializedName("melterel_is_payer") var isMelterelPayer: Boolean = false,

        @SerializedName("isNew") var isNew: Boolean = false,

        @SerializedName("tax") var tax: String? = null,

        @SerializedName("popular") var popular: Float = 0f,

        @SerializedName("rank") var rank: Float = 0f,

        @SerializedName("can_rank") var canRank: Boolean = false,

        @SerializedName("dishes") var dishes: List<NewMenuDish> = listOf(),

        @SerializedName("city") var city: String? = null,

        @SerializedName("wallet_enabled") var walletEnabled: Boolean? = null,

        @SerializedName("reorder") var isReorder: Boolean = false
) : Parcelable {

    // Cached result of parsing businessCategories
    var parsedBusinessCategories: List<String>? = null

    fun showRanking(): Boolean {
        // Any nonzero rank, negative included, shows the ranking.
        return rank != 0f
    }

    fun getPrimaryName(): String? {
        // A name such as "Cafe / Kafe" splits into two parts, and the first part is returned
        // untrimmed as "Cafe ". A name without "/" is returned whole.
        val tmpNames = name.split("/".toRegex()).toTypedArray()
        return if (tmpNames.size >= 2) {
            name.split("/".toRegex()).toTypedArray()[0]
        } else name
    }

    fun getSecondaryName(): String? {
        // Only the second part is used and trimmed, so "Cafe / Kafe" gives "Kafe". Any parts after
        // it are ignored.
        val tmpNames = name.split("/".toRegex()).toTypedArray()
        return if (tmpNames.size >= 2) {
            name.split("/".toRegex()).toTypedArray()[1].trim { it <= ' ' }
        } else null
    }

    fun getTotalPrice(): Int {
        // Adds up each dish's total; an empty dish list gives 0.
        var total = 0
        for (dish in dishes) {
            total += dish.total
        }
        return total
    }

    fun isBusinessPopular(): Boolean {
        return popular > 0
    }

    fun hasTax(): Boolean {
        return getTaxPercentage() > 0
    }

    fun getTaxPercentage(): Int {
        // Only whole-number strings count, so "5.5", "" or null give 0, and hasTax then returns
        // false.
        return if (tax != null && tax!!.toIntOrNull() != null) tax!!.toInt() else 0
    }

    fun getMinDelivery(): Int {
        // The minimum comes from pickuptime and the maximum below comes from deliverytime, both
        // through parseHourToMinutes.
        return parseHourToMinutes(pickuptime)
    }

    fun getMaxDelivery(): Int {
        return parseHourToMinutes(deliverytime)
    }

    fun parseHourToMinutes(hour: String?): Int {
        if (hour == null) return 0
        return if (!hour.isEmpty()) {
            // "1:30" gives 1*60+30 = 90, while a bare "45" is read as hours and gives 2700. A
            // non-numeric part makes Integer.parseInt throw NumberFormatException.
            val parts = hour.split(":".toRegex()).toTypedArray()
            val hours = if (parts.size > 0) Integer.parseInt(parts[0]) else 0
            val minutes = if (parts.size > 1) Integer.parseInt(parts[1]) else 0
            hours * 60 + minutes
        } else {
            0
        }
    }

    fun getFormattedDiscount(): String {
        // An offerType of "1" gives a percentage such as "10%". Any other value puts the currency
        // after the rate, as in "10 " followed by currency.
        return if ("1" == offerType) "$offerRate%" else "$offerRate $currency"
    }

    fun getHeaderUrl(): String {
        // headerurl is a path relative to the base URL from Consts.
        return Consts.getBASE_URL() + headerurl
    }

    // The result is cached in a body property, which @Parcelize does not write, so a copy restored
    // from a Parcel parses the JSON again. Later changes to businessCategories are not picked up
    // once cached. An empty or missing value, which Gson reads as null, is no category.
    fun getCategoryIds(): List<String> {
        if (parsedBusinessCategories != null) return parsedBusinessCategories!!
        parsedBusinessCategories = Gson().fromJson<List<String>>(businessCategories, object : TypeToken<ArrayList<String>>() {

        }.getType()) ?: emptyList()
        return parsedBusinessCategories!!
    }

    fun getShipping(): String {
        // Both "" and "0.00" become "0", and other values are returned unchanged. Because of this,
        // "0.0" is not counted as free shipping by isFreeShipping.
        if (_shipping.isEmpty()) {
            return "0"
        } else if ("0.00" == _shipping) {
            return "0"
        }
        return _shipping
    }

    fun isFreeShipping(): Boolean {
        return "0" == getShipping()
    }

}
