/*
 * The shown and sent price comes from Cart.getFinalPrice, fed with the promo state and the wallet
 * box, and is redrawn whenever either changes. promos and promoCode are set together by a
 * successful promo check and cleared together by a failed one. Placing the order validates the
 * form, stores the nearest point in Hawk, copies the cart into the business and sends
 * PlaceOrderRequest. On success the cart is cleared and the layout is replaced by the placed-order
 * view.
 */
package com.melterel.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.melterel.Networking.Models.Business
import com.melterel.Networking.Response.PromoResponse
import com.melterel.R
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.databinding.ActivityCheckoutBinding
import com.melterel.databinding.ActivityOrderPlacedBinding
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.OrderInterface
import com.melterel.network.requests.PlaceOrderRequest
import com.melterel.network.requests.PromoCodeRequest
import com.melterel.network.response.PlaceOrderResponse
import com.melterel.utilities.BusinessesUtils
import com.melterel.utilities.Cart
import com.melterel.utilities.CurrentLocation
import com.melterel.utilities.LocationUtils
import com.melterel.utilities.Prefs
import com.melterel.utilities.Wallet
import com.orhanobut.hawk.Hawk
import java.util.Locale

/**
 * The last step of an order (extra BUSINESS): address note, promo code, wallet and order later,
 * then the order is placed and shown as placed.
 */
class CheckoutActivity : FullScreenBackActivity() {

    lateinit var binding: ActivityCheckoutBinding
    private lateinit var business: Business
    private var promos: List<PromoResponse>? = null
    private var promoCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_checkout)
        business = intent.getParcelableExtra<Business>("BUSINESS")!!
        binding.included.toolbar.title = business.name
        setSupportActionBar(binding.included.toolbar)
        // The name and phone of the customer are asked only in the partner app.
        binding.customerContainer.visibility = if (Prefs.isRest()) View.VISIBLE else View.GONE
        // A missing city or area name is dropped, so a single name shows without the " - "
        // separator, and neither name gives empty text.
        binding.address.text = listOfNotNull(LocationUtils.getCity()?.name, LocationUtils.getArea()?.name).joinToString(" - ")
        binding.nearestPoint.setText(LocationUtils.getNearestPoint())
        // Otherwise the wallet box keeps the visibility its layout gives it; its change listener
        // below is attached either way.
        if (BusinessesUtils.showWallet(business)) {
            binding.useWallet.visibility = View.VISIBLE
            binding.useWallet.text = getString(R.string.use_wallet_balance, Wallet.value.toString(), business.currency.orEmpty())
        }
        // Checking or unchecking the wallet changes getFinalPrice's input, so the total is
        // recomputed on each toggle.
        binding.useWallet.setOnCheckedChangeListener { _, _ -> showTotal() }
        binding.orderLater.setOnCheckedChangeListener { _, checked ->
            binding.expectedTime.visibility = if (checked) View.VISIBLE else View.GONE
        }
        binding.checkPromo.setOnClickListener { checkPromo() }
        binding.placeOrder.setOnClickListener { placeOrder() }
        showTotal()
    }

    /**
     * Reads the wallet box at each call, so every total follows its current state.
     */
    private fun finalPrice() = Cart.getFinalPrice(business, promos, promoCode, binding.useWallet.isChecked)

    private fun formatPrice(price: Int) =
            String.format(Locale.ENGLISH, getString(R.string.price_iqd_int), price, business.currency.orEmpty())

    private fun showTotal() {
        binding.total.text = getString(R.string.total_price) + ": " + formatPrice(finalPrice())
    }

    private fun checkPromo() {
        val code = binding.promoCode.text.toString().trim()
        if (code.isEmpty()) {
            binding.promoCode.error = getString(R.string.field_required)
            return
        }
        RequestBuilderV2<PromoResponse>(this)
                .dialog()
                .createCall { it.create(OrderInterface::class.java).checkPromo(PromoCodeRequest(business.id, code)) }
                .setSuccessListener { promo ->
                    promos = listOf(promo)
                    promoCode = code
                    binding.promoMessage.visibility = View.VISIBLE
                    // The server can accept a code that still does not apply to this cart. The
                    // not-applicable text then shows, but promos and promoCode stay set, and
                    // getFinalPrice decides what they change.
                    if (Cart.isPromoCodeApplicable(business, promos, promoCode))
                        binding.promoMessage.text = promo.styledMessage
                    else
                        binding.promoMessage.setText(R.string.promo_code_not_applicable)
                    showTotal()
                }
                .setFailureListener {
                    // A failed check clears any code accepted earlier, so it no longer feeds the
                    // total.
                    promos = null
                    promoCode = null
                    binding.promoMessage.visibility = View.GONE
                    showTotal()
                }
                .startRequest()
    }

    private fun placeOrder() {
        val name = binding.customerName.text.toString().trim()
        val phone = binding.customerPhone.text.toString().trim()
        val expectedTime = binding.expectedTime.text.toString().trim()
        // Name and phone are required only in the partner app, where onCreate shows their
        // container. The checks stop at the first empty field.
        if (Prefs.isRest() && name.isEmpty()) {
            binding.customerName.error = getString(R.string.field_required)
            return
        }
        if (Prefs.isRest() && phone.isEmpty()) {
            binding.customerPhone.error = getString(R.string.field_required)
            return
        }
        // An expected time is required only while order later is checked.
        if (binding.orderLater.isChecked && expectedTime.isEmpty()) {
            binding.expectedTime.error = getString(R.string.field_required)
            return
        }
        // The request reads the address note from LocationUtils and the dishes from the business.
        Hawk.put("NEAREST_POINT", binding.nearestPoint.text.toString().trim())
        // toList copies the cart items as they are at this moment into the business.
        business.dishes = Cart.getCartItems().toList()
        // The total is taken before sending, so the placed view shows this amount even though the
        // cart is cleared first on success.
        val total = finalPrice()
        val request = PlaceOrderRequest(business,
                PlaceOrderRequest.Data.Buyer.Location(CurrentLocation.latitude, CurrentLocation.longitude),
                name, phone, promos, promoCode, binding.useWallet.isChecked,
                if (binding.orderLater.isChecked) expectedTime else null)
        RequestBuilderV2<PlaceOrderResponse>(this)
                .dialog()
                .createCall { it.create(OrderInterface::class.java).placeOrder(request) }
                .setSuccessListener { showPlacedOrder(it.orderId.orEmpty(), total) }
                .startRequest()
    }

    private fun showPlacedOrder(orderId: String, total: Int) {
        Cart.clear()
        // FIRST_ORDER is stored as true after each successful order.
        Hawk.put(Prefs.FIRST_ORDER, true)
        // After this call the views behind binding are no longer on screen; only placed refers to
        // the shown layout.
        val placed = DataBindingUtil.setContentView<ActivityOrderPlacedBinding>(this, R.layout.activity_order_placed)
        placed.orderNumber.text = getString(R.string.order_number_placeholder, orderId)
        placed.orderTotal.text = getString(R.string.total_price) + ": " + formatPrice(total)
        placed.done.setOnClickListener {
            // With CLEAR_TOP and SINGLE_TOP, an existing BusinessListActivity in the task is
            // brought back and the screens above it are finished, instead of a new one being
            // stacked.
            startActivity(Intent(this, BusinessListActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            finish()
        }
    }
}
