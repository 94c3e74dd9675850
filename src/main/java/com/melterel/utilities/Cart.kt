package com.melterel.utilities

import com.melterel.Networking.Models.Business
import com.melterel.Networking.Response.PromoResponse
import com.melterel.network.models.NewMenuDish

/**
 * The dishes the user is ordering, and the prices worked out from them and the business's offer,
 * promo code, tax and delivery fee. All amounts are whole currency units.
 */
object Cart {
    private val items = ArrayList<NewMenuDish>()

    @JvmStatic
    fun addCartItem(dish: NewMenuDish) {
        items.add(dish)
    }

    @JvmStatic
    fun setCartItem(index: Int, dish: NewMenuDish) {
        items[index] = dish
    }

    @JvmStatic
    fun clear() = items.clear()

    @JvmStatic
    fun hasItems() = items.isNotEmpty()

    @JvmStatic
    fun getCartItems(): List<NewMenuDish> = items

    /**
     * The dish is in the cart, whatever extras were chosen with it.
     */
    @JvmStatic
    fun hasDishIgnoreExtras(dish: NewMenuDish?) = dish != null && items.any { it.id == dish.id }

    @JvmStatic
    fun getTotalPrice() = items.sumOf { it.total }

    @JvmStatic
    fun eligibleForOrder(business: Business?) =
        business != null && getTotalPrice() >= (business.minimum.toDoubleOrNull() ?: 0.0)

    /**
     * The business's own offer: offer type "1" is a percentage of the total, any other type a fixed
     * amount. It applies only when the total reaches the offer minimum.
     */
    @JvmStatic
    fun getRestDiscount(business: Business?): Int {
        if (business == null || !business.isDiscountOffer) return 0
        val total = getTotalPrice()
        if (total < business.offerMinimum) return 0
        val rate = business.offerRate?.toDoubleOrNull() ?: 0.0
        val discount = if ("1" == business.offerType) total * rate / 100 else rate
        return discount.toInt().coerceAtMost(total)
    }

    private fun findPromo(promos: List<PromoResponse>?, code: String?) =
        if (code == null) null else promos?.lastOrNull { it.code.equals(code, ignoreCase = true) }

    /**
     * The code is one of the given promos and the total reaches that promo's minimum.
     */
    @JvmStatic
    fun isPromoCodeApplicable(business: Business?, promos: List<PromoResponse>?, code: String?): Boolean {
        val promo = findPromo(promos, code) ?: return false
        return getTotalPrice() >= (promo.minimum.toDoubleOrNull() ?: 0.0)
    }

    /**
     * Promo type 1 is a percentage of what is left after the business's offer, capped at the
     * promo maximum when one is given; any other type is a fixed amount.
     */
    @JvmStatic
    fun getPromoDiscount(business: Business?, promos: List<PromoResponse>?, code: String?): Int {
        if (!isPromoCodeApplicable(business, promos, code)) return 0
        val promo = findPromo(promos, code)!!
        val base = getTotalPrice() - getRestDiscount(business)
        val rate = promo.rate.toDoubleOrNull() ?: 0.0
        var discount = if (promo.type == 1) base * rate / 100 else rate
        promo.maximum?.toDoubleOrNull()?.let { if (promo.type == 1) discount = discount.coerceAtMost(it) }
        return discount.toInt().coerceIn(0, base)
    }

    @JvmStatic
    @JvmOverloads
    fun getTotalPriceAfterDiscount(business: Business?, promos: List<PromoResponse>? = null, code: String? = null) =
        (getTotalPrice() - getRestDiscount(business) - getPromoDiscount(business, promos, code)).coerceAtLeast(0)

    @JvmStatic
    fun getTotalDiscountAmount(business: Business?) = getTotalPrice() - getTotalPriceAfterDiscount(business)

    /**
     * The business's tax percentage of the price after discounts.
     */
    @JvmStatic
    fun getTaxValue(business: Business?, promos: List<PromoResponse>?, code: String?) =
        if (business == null) 0
        else getTotalPriceAfterDiscount(business, promos, code) * business.getTaxPercentage() / 100

    /**
     * After discounts, plus delivery and tax, less the wallet balance when it is used.
     */
    @JvmStatic
    fun getFinalPrice(business: Business?, promos: List<PromoResponse>?, code: String?, useWallet: Boolean): Int {
        val shipping = business?.getShipping()?.toDoubleOrNull()?.toInt() ?: 0
        val total = getTotalPriceAfterDiscount(business, promos, code) + shipping + getTaxValue(business, promos, code)
        return if (useWallet) (total - Wallet.value).coerceAtLeast(0) else total
    }
}
