/*
 * Drives the menu, cart, confirm and checkout screens under Robolectric against the backend that
 * Host.startBackend brings up, then checks Cart's price arithmetic directly. Each job test reaches
 * its screen the way a user would: runFromSplash lands on the business list, tap and rowIntent
 * click rows and hand back the intent the app started, and Host.follow turns that intent into the
 * next activity. Cart, Hawk and Wallet keep state between calls, so setUp empties the cart, and
 * tests that change Wallet.value restore it in a finally block. The price tests share two Business
 * values, percentOff and fixedOff, whose arithmetic the comments below trace.
 */
package com.melterel

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melterel.Networking.Models.Business
import com.melterel.Networking.Models.User
import com.melterel.Networking.Response.PromoResponse
import com.melterel.activities.AddToCartActivity
import com.melterel.activities.BusinessDishActivity
import com.melterel.activities.BusinessListActivity
import com.melterel.activities.BusinessMenuActivity
import com.melterel.activities.CheckoutActivity
import com.melterel.activities.ConfirmOrderActivity
import com.melterel.activities.LoginActivity
import com.melterel.network.models.NewMenuCategory
import com.melterel.network.models.NewMenuDish
import com.melterel.network.requests.PlaceOrderRequest
import com.melterel.testing.Host
import com.melterel.utilities.Cart
import com.melterel.utilities.Prefs
import com.melterel.utilities.Tools
import com.melterel.utilities.Wallet
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Menu, cart and ordering (jobs E1–E5) against the stand-in backend, and the cart's price rules. */
@RunWith(RobolectricTestRunner::class)
class OrderingTest {

    @Before
    fun setUp() {
        // The order is backend, then device, then the cart. Cart is reached through its type
        // rather than an instance, so without clear() the items from an earlier test would count
        // in the totals and button checks here.
        Host.startBackend()
        Host.device()
        Cart.clear()
    }

    // ---- the jobs, as a person goes through them ----------------------------------------------

    @Test
    fun e1_menuOfABusinessFromTheListOpensACategoryAndFollowsDishSearchAndReorder() {
        val menu = openBusiness("Tigris")
        val list = menu.binding.menuContent.list
        // Waits for the menu request to fill the list with its three categories.
        Host.waitFor { list.adapter?.itemCount == 3 }
        // rowIntent consumes the started intent, so each later nextStarted call sees only what the
        // app starts after this tap.
        val dishes = rowIntent(list, "Salads")
        assertEquals(BusinessDishActivity::class.java.name, dishes.component!!.className)
        assertEquals("12", dishes.getParcelableExtra<NewMenuCategory>("CATEGORY")!!.id)

        // From a dish search: the dish's category, then the dish itself, open at once.
        val business = menu.intent.getParcelableExtra<Business>("BUSINESS")!!
        // Launched with FROM_DISH_SEARCH, the menu screen opens category 11 by itself. It also
        // passes DISH_ID along, so the dish screen opens dish 112 without a tap.
        Host.launch(BusinessMenuActivity::class.java, Intent(menu, BusinessMenuActivity::class.java)
                .putExtra("BUSINESS", business).putExtra("FROM_DISH_SEARCH", true)
                .putExtra("DISH_ID", 112).putExtra("CATEGORY_ID", 11))
        var started: Intent? = null
        // nextStarted hands out each intent only once, so also keeps the intent this wait sees. A
        // second call would return the following intent or null.
        Host.waitFor { Host.nextStarted()?.also { started = it } != null }
        assertEquals("11", started!!.getParcelableExtra<NewMenuCategory>("CATEGORY")!!.id)
        // Following the category intent runs the dish screen. Its start of AddToCartActivity is
        // the next intent in the queue.
        Host.follow(started!!)
        val dish = Host.nextStarted()!!
        assertEquals(AddToCartActivity::class.java.name, dish.component!!.className)
        assertEquals("112", dish.getParcelableExtra<NewMenuDish>("DISH")!!.id)

        // A reorder goes straight to the cart.
        Host.launch(BusinessMenuActivity::class.java, Intent(menu, BusinessMenuActivity::class.java)
                .putExtra("BUSINESS", business).putExtra("REORDER", true))
        // With REORDER set, the menu starts the confirm screen at once, and the business it passes
        // has isReorder set.
        val confirm = Host.nextStarted()!!
        assertEquals(ConfirmOrderActivity::class.java.name, confirm.component!!.className)
        assertTrue(confirm.getParcelableExtra<Business>("BUSINESS")!!.isReorder)
    }

    @Test
    fun e2_dishesOfACategoryFilterAndShowTheOrderButtonWhileTheCartHasItems() {
        // Grills holds two dishes. The search field filters the adapter as soon as text is set,
        // and "tikka" leaves one.
        val screen = openCategory(openBusiness("Tigris"), "Grills")
        val dishes = screen.get()
        val list = dishes.findViewById<RecyclerView>(R.id.dishesList)
        assertEquals(2, list.adapter!!.itemCount)
        dishes.findViewById<EditText>(R.id.search).setText("tikka")
        assertEquals(1, list.adapter!!.itemCount)
        // setUp emptied the cart, so the order button starts hidden.
        assertEquals(View.GONE, dishes.binding.showOrder.visibility)

        // Below the business's minimum (5000) the order button explains instead of going on.
        Cart.addCartItem(NewMenuDish(id = "131", price = "1000"))
        // The dish screen reads the cart on resume, so pause and resume are needed before the new
        // 1000 item shows the button.
        screen.pause().resume()
        assertEquals(View.VISIBLE, dishes.binding.showOrder.visibility)
        // 1000 is below the minimum of 5000. The click therefore shows a dialog quoting the
        // minimum and starts nothing, which nextStarted returning null confirms.
        dishes.binding.showOrder.performClick()
        assertTrue(Host.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
                .any { "5000 IQD" in it })
        assertEquals(null, Host.nextStarted())
    }

    @Test
    fun e3_aDishWithItsExtrasAndCountGoesIntoTheCart() {
        val dishes = openCategory(openBusiness("Tigris"), "Grills").get()
        // The dish row starts AddToCartActivity. Its extras are built into extrasContainer as
        // radio buttons (one choice) and check boxes (any number), and the test finds them by the
        // price in their text.
        val add = Host.follow(rowIntent(dishes.findViewById(R.id.dishesList), "Mixed Grill")) as AddToCartActivity
        add.binding.extrasContainer.allViews().filterIsInstance<RadioButton>().first { "500" in it.text }.performClick()
        add.binding.extrasContainer.allViews().filterIsInstance<CheckBox>().first { "2500" in it.text }.performClick()
        // plus raises the count. The screen's total and Cart.getTotalPrice must agree at 30000,
        // while the cart still holds a single entry under the dish id 111.
        add.binding.plus.performClick()
        assertEquals("30000 IQD", add.binding.totalPrice.text.toString())
        add.binding.addToCart.performClick()
        // Adding the dish finishes the screen.
        assertTrue(add.isFinishing)
        assertEquals(listOf("111"), Cart.getCartItems().map { it.id })
        assertEquals(30000, Cart.getTotalPrice())
    }

    @Test
    fun e4_confirmShowsDiscountFeeTaxAndTotalAsksToSignInAndClosesWhenEmpty() {
        // orderDateCake puts one 15000 dish in the cart and opens the confirm screen for its
        // business, whose id is "3".
        val confirm = orderDateCake()
        val screen = confirm.get()
        // 15000, less the fixed 1000 offer, 5 % tax on 14000, 1500 delivery.
        assertEquals(1, screen.binding.list.adapter!!.itemCount)
        assertEquals("1000 IQD", screen.binding.discount.price.text.toString())
        assertEquals("1500 IQD", screen.binding.deliveryFee.price.text.toString())
        assertEquals("700 IQD", screen.binding.tax.price.text.toString())
        assertEquals("16200 IQD", screen.binding.totalPrice.price.text.toString())
        // The confirm screen records a last step with the backend. lastStep reads it for a guest
        // (null user) on this device's UUID, and the wait covers the reply arriving later.
        Host.waitFor { lastStep(null)?.get("business")?.asString == "3" }

        // For a guest, confirm starts LoginActivity with PURCHASING set to true. Once signIn
        // stores a user in Hawk, the same button starts checkout.
        screen.binding.confirm.performClick()
        val login = Host.nextStarted()!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("PURCHASING", false))
        signIn()
        screen.binding.confirm.performClick()
        assertEquals(CheckoutActivity::class.java.name, Host.nextStarted()!!.component!!.className)
        // Back from checkout, the rebuilt list keeps its one divider.
        confirm.pause().resume()
        assertEquals(1, screen.binding.list.itemDecorationCount)

        // With the cart emptied, the confirm screen toasts and finishes on its next resume.
        Cart.clear()
        confirm.pause().resume()
        assertEquals(screen.getString(R.string.cart_is_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun e5_checkoutWithAPromoCodePlacesTheOrderAtTheTotalTheStandInChecks() {
        // Signing in first makes the confirm button go straight to checkout.
        signIn()
        val confirm = orderDateCake().get()
        confirm.binding.confirm.performClick()
        val checkout = Host.follow(Host.nextStarted()!!) as CheckoutActivity
        // The code is typed in lower case, yet the stored order carries it as SWEET2000.
        checkout.binding.promoCode.setText("sweet2000")
        checkout.binding.checkPromo.performClick()
        // 15000 - 1000 offer - 2000 code = 12000, + 5 % tax (600) + 1500 delivery.
        Host.waitFor { "14100 IQD" in checkout.binding.total.text }
        assertEquals(View.VISIBLE, checkout.binding.promoMessage.visibility)
        // The backend's orders are counted before placing, so exactly one new order must appear
        // afterwards.
        val placedBefore = storedOrders().size

        checkout.findViewById<View>(R.id.placeOrder).performClick()
        // orderTotal only exists once the order is placed, so its appearance marks the reply.
        Host.waitFor { checkout.findViewById<View>(R.id.orderTotal) != null }
        assertTrue(Host.visibleTexts(checkout).any { "14100 IQD" in it })
        val order = storedOrders().last()
        assertEquals(placedBefore + 1, storedOrders().size)
        // The backend stored the same 14100 the screen showed, under the signed-in user's id.
        // Afterwards the cart is empty and Hawk marks the first order.
        assertEquals(14100, order.get("total").asInt)
        assertEquals("101", order.get("user").asString)
        assertEquals("SWEET2000", order.get("promocode").asString)
        assertFalse(Cart.hasItems())
        assertTrue(Hawk.get(Prefs.FIRST_ORDER, false))
    }

    // ---- the price rules these rest on ------------------------------------------------------------

    private val percentOff = Business(id = "1", minimum = "5000", _shipping = "2000", isDiscountOffer = true,
            offerType = "1", offerRate = "10", offerMinimum = 10000, tax = "0")
    /**
     * percentOff takes 10 % off from a 10000 subtotal, with 2000 delivery and no tax. fixedOff
     * takes a flat 1000 off from a 5000 subtotal, with 1500 delivery and 5 % tax.
     */
    private val fixedOff = Business(id = "3", minimum = "3000", _shipping = "1500", isDiscountOffer = true,
            offerType = "2", offerRate = "1000", offerMinimum = 5000, tax = "5")

    /**
     * Clears first, so each call replaces the cart. The dishes carry only a price, and each price
     * becomes one cart entry.
     */
    private fun cartOf(vararg prices: Int) {
        Cart.clear()
        prices.forEach { Cart.addCartItem(NewMenuDish(price = it.toString())) }
    }

    @Test
    fun offerDiscountIsAPercentageOrFixedAmountOnlyFromItsMinimum() {
        // 8000 is under percentOff's offer minimum of 10000, so there is no discount. 8000 + 4000
        // = 12000 reaches it, giving 10 % = 1200 and 12000 − 1200 = 10800.
        cartOf(8000)
        assertEquals(0, Cart.getRestDiscount(percentOff))
        cartOf(8000, 4000)
        assertEquals(1200, Cart.getRestDiscount(percentOff))
        assertEquals(10800, Cart.getTotalPriceAfterDiscount(percentOff))
        // fixedOff's minimum is 5000, so 4000 gets nothing and 6000 gets the flat 1000. With no
        // promo code, the total discount equals the offer's.
        cartOf(4000)
        assertEquals(0, Cart.getRestDiscount(fixedOff))
        cartOf(6000)
        assertEquals(1000, Cart.getRestDiscount(fixedOff))
        assertEquals(1000, Cart.getTotalDiscountAmount(fixedOff))
    }

    @Test
    fun taxIsOnThePriceAfterDiscountsAndDeliveryAndWalletMakeTheFinalPrice() {
        // fixedOff on 10000: 1000 off leaves 9000, 5 % tax on 9000 is 450, and 1500 delivery gives
        // 10950. percentOff on 10000 meets its minimum: 1000 off leaves 9000, there is no tax, and
        // 2000 delivery gives 11000.
        cartOf(10000)
        assertEquals(450, Cart.getTaxValue(fixedOff, null, null))
        assertEquals(9000 + 450 + 1500, Cart.getFinalPrice(fixedOff, null, null, false))
        assertEquals(0, Cart.getTaxValue(percentOff, null, null))
        assertEquals(9000 + 2000, Cart.getFinalPrice(percentOff, null, null, false))
        val balance = Wallet.value
        // Wallet.value is global, so finally puts the prior balance back for later tests.
        try {
            Wallet.value = 5000
            assertEquals(11000 - 5000, Cart.getFinalPrice(percentOff, null, null, true))
            // A 20000 balance exceeds the 11000 price, and the final price stops at 0 instead of
            // going negative.
            Wallet.value = 20000
            assertEquals(0, Cart.getFinalPrice(percentOff, null, null, true))
        } finally {
            Wallet.value = balance
        }
    }

    @Test
    fun aDeliveryFeeWithDecimalsCountsOnTheConfirmScreenAndInTheWalletCap() {
        // "1500.00" must read as 1500. The confirm screen shows 1500 and a total of 9000 + 450 +
        // 1500 = 10950.
        val business = fixedOff.copy(_shipping = "1500.00", currency = "IQD")
        cartOf(10000)
        val confirm = Host.launch(ConfirmOrderActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity::class.java).putExtra("BUSINESS", business))
        assertEquals("1500 IQD", confirm.binding.deliveryFee.price.text.toString())
        assertEquals("10950 IQD", confirm.binding.totalPrice.price.text.toString())
        signIn()
        val balance = Wallet.value
        try {
            Wallet.value = 20000
            // PlaceOrderRequest reads the dishes from the business, so the cart items are copied
            // onto it first.
            business.dishes = Cart.getCartItems()
            val request = PlaceOrderRequest(business, PlaceOrderRequest.Data.Buyer.Location(0.0, 0.0), "", "", null, null, true, null)
            // The request's data field is itself a JSON string, so it is parsed twice. The wallet
            // covers 10950, the whole price including the decimal fee, which leaves Total at 0.
            val data = JsonParser().parse(JsonParser().parse(Gson().toJson(request)).asJsonObject.get("data").asString).asJsonObject
            assertEquals(10950, data.get("walletvalue").asInt)
            assertEquals(0, data.get("Total").asInt)
        } finally {
            Wallet.value = balance
        }
    }

    @Test
    fun anOrderIsEligibleFromTheMinimumBeforeDiscount() {
        // Eligibility compares the subtotal before any discount with the minimum of 5000, and 5000
        // itself counts. A null business is never eligible.
        cartOf(4999)
        assertFalse(Cart.eligibleForOrder(percentOff))
        cartOf(5000)
        assertTrue(Cart.eligibleForOrder(percentOff))
        assertFalse(Cart.eligibleForOrder(null))
    }

    @Test
    fun promoCodesApplyFromTheirMinimumAndAPercentageIsCappedAtItsMaximum() {
        // WELCOME10 takes 10 % from a 5000 subtotal, capped at 1500. SWEET2000 takes a flat 2000
        // from 8000.
        val percent = listOf(PromoResponse(code = "WELCOME10", type = 1, rate = "10", minimum = "5000", maximum = "1500"))
        val fixed = listOf(PromoResponse(code = "SWEET2000", type = 2, rate = "2000", minimum = "8000"))
        // 7000 is under SWEET2000's 8000, so the code neither applies nor discounts. A code
        // missing from the list discounts nothing, and "welcome10" shows that matching ignores
        // case.
        cartOf(7000)
        assertFalse(Cart.isPromoCodeApplicable(fixedOff, fixed, "SWEET2000"))
        assertEquals(0, Cart.getPromoDiscount(fixedOff, fixed, "SWEET2000"))
        assertEquals(0, Cart.getPromoDiscount(fixedOff, percent, "OTHER"))
        // 10 % of what is left after the 1000 offer.
        assertEquals(600, Cart.getPromoDiscount(fixedOff, percent, "welcome10"))
        // On 30000, the percentage would be 10 % of the 29000 left after the offer, which is 2900,
        // capped at 1500. The fixed code gives 2000, leaving 30000 − 1000 − 2000 = 27000.
        cartOf(30000)
        assertEquals(1500, Cart.getPromoDiscount(fixedOff, percent, "WELCOME10"))
        assertEquals(2000, Cart.getPromoDiscount(fixedOff, fixed, "SWEET2000"))
        assertEquals(30000 - 1000 - 2000, Cart.getTotalPriceAfterDiscount(fixedOff, fixed, "SWEET2000"))
    }

    // ---- helpers ----------------------------------------------------------------------------------

    private fun signIn() = Hawk.put("USER", User("101", "Ali Hassan", "07701234567"))

    /** From the launcher to the business list, then the business's row, as a person taps it. */
    private fun openBusiness(name: String, category: String = "Restaurants"): BusinessMenuActivity {
        // runFromSplash follows the start screens to the list. The category has to be tapped first
        // to show its businesses.
        val home = Host.runFromSplash() as BusinessListActivity
        tap(home.binding.categoriesList, category)
        return Host.follow(rowIntent(home.binding.businessesList, name)) as BusinessMenuActivity
    }

    private fun openCategory(menu: BusinessMenuActivity, name: String): ActivityController<BusinessDishActivity> {
        val list = menu.binding.menuContent.list
        // Waits for the menu to load. The dish screen is built as a controller so that callers can
        // pause and resume it.
        Host.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        return Robolectric.buildActivity(BusinessDishActivity::class.java, rowIntent(list, name)).setup()
    }

    /** Date Palm Sweets, its Date Cake in the cart, then the order button: the confirm screen. */
    private fun orderDateCake(): ActivityController<ConfirmOrderActivity> {
        val cakes = openCategory(openBusiness("Date Palm", "Sweets"), "Cakes")
        val add = Host.follow(rowIntent(cakes.get().findViewById(R.id.dishesList), "Date Cake")) as AddToCartActivity
        add.binding.addToCart.performClick()
        // The dish screen shows the order button only after a resume rereads the cart.
        cakes.pause().resume()
        cakes.get().binding.showOrder.performClick()
        // The order button's intent runs through a controller, so e4 can drive the confirm
        // screen's lifecycle.
        return Robolectric.buildActivity(ConfirmOrderActivity::class.java, Host.nextStarted()!!).setup()
    }

    /** Taps the list's row that shows [text] and returns the intent the app started for it. */
    private fun rowIntent(list: RecyclerView, text: String): Intent {
        tap(list, text)
        return Host.nextStarted()!!
    }

    /** Taps the innermost clickable view of the list that shows [text], as a finger would. */
    private fun tap(list: RecyclerView, text: String) {
        // Rows exist only once they are scrolled into view and bound. Each position is scrolled to
        // and given 50 ms to lay out before its view holder is read, and unbound rows are skipped.
        for (p in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(p)
            Host.pass(50)
            val row = list.findViewHolderForAdapterPosition(p)?.itemView ?: continue
            // allViews lists a view before its children, so lastOrNull picks the deepest clickable
            // view whose texts contain the match. The first matching row wins, and the method
            // returns once the click has had 50 ms to run.
            row.allViews().lastOrNull { it.hasOnClickListeners() && Host.visibleTexts(it).any { t -> text in t } }
                    ?.let { it.performClick(); Host.pass(50); return }
        }
        // Reached only when no bound row shows the text.
        throw AssertionError("no row shows $text")
    }

    /**
     * Depth-first, parent before children; tap relies on this order.
     */
    private fun View.allViews(): List<View> =
            if (this is android.view.ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).allViews() }
            else listOf(this)

    /**
     * The backend keeps orders as a list of JSON objects, and this cast is not checked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun storedOrders(): List<JsonObject> = Host.backendState("orders") as List<JsonObject>

    private fun lastStep(user: JsonObject?): JsonObject? {
        // prefs is not public on the backend store. It is called by reflection with the user (null
        // for a guest) and this device's UUID.
        val prefs = Host.backendStore().javaClass.getDeclaredMethod("prefs", JsonObject::class.java, String::class.java)
                .apply { isAccessible = true }.invoke(Host.backendStore(), user, Tools.getUUID()) as JsonObject
        return prefs.getAsJsonObject("last_step")
    }
}
