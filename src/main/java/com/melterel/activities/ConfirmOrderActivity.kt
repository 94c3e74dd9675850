/*
 * Shows a receipt of the cart for the business passed in the "BUSINESS" extra, then sends the user
 * on to checkout. The receipt has a list of cart items and rows for discount, delivery fee, tax
 * and total. onCreate builds the list, wires the confirm button and sends a background request
 * that reports this screen as the "cart" step for that business. onResume rebuilds the list and
 * the price rows each time the screen comes back, and closes the screen if the cart is now empty.
 * The list and the totals both read from the shared Cart.
 */
package com.melterel.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.hawk.Hawk
import com.melterel.R
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.adapters.ReceiptRVAdapter
import com.melterel.databinding.ActivityConfirmOrderBinding
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.OrderInterface
import com.melterel.network.requests.LastStepRequest
import com.melterel.utilities.Cart
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.util.Locale

class ConfirmOrderActivity : FullScreenBackActivity() {

    lateinit var binding: ActivityConfirmOrderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_order)
        setSupportActionBar(binding.included?.toolbar)
        binding.business = intent.getParcelableExtra("BUSINESS")
        setupRV()
        binding.confirm.setOnClickListener {
            // With no stored "USER" the user is sent to login with a "PURCHASING" flag, and
            // checkout is not opened from this screen in that case.
            if (!Hawk.contains("USER")) {
                startActivity(Intent(this, LoginActivity::class.java).putExtra("PURCHASING", true))
            } else {
                placeOrder()
            }

        }
        // Runs after the business is bound, because sendLastStepRequest does nothing when
        // binding.business is null.
        sendLastStepRequest()
    }

    private fun sendLastStepRequest() {
        // No success listener is set, so the response is not read here.
        binding.business?.let { business ->
            RequestBuilderV2<com.melterel.Networking.Response.BaseResponse>(this)
                    .silent()
                    .createCall { it.create(OrderInterface::class.java).lastStep(LastStepRequest(business.id, "cart")) }
                    .startRequest()
        }
    }

    private fun placeOrder() {
        // The business is passed on under the same "BUSINESS" key this screen read it from.
        startActivity(Intent(this, CheckoutActivity::class.java)
                .putExtra("BUSINESS", binding.business))
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs after coming back from login or checkout, so the rows are recomputed
        // from the current cart.
        if (Cart.hasItems()) {
            setupRV()
            setupValues()
        } else {
            Toast.makeText(this, R.string.cart_is_empty, Toast.LENGTH_LONG).show()
            finish()
        }
    }


    private fun setupValues() {
        // The shipping string is parsed as a double and cut down to an Int, so "2500.75" becomes
        // 2500. A null business or null shipping gives 0.
        val shipping = binding.business?.getShipping()?.toDouble()?.toInt() ?: 0
        val discount = Cart.getTotalDiscountAmount(binding.business)
        val tax = Cart.getTaxValue(binding.business, null, null)
        // The total adds shipping, tax and the already discounted cart price, so the discount row
        // is only shown and is not subtracted again. For example, shipping 2000, tax 500 and a
        // discounted price of 10000 give 12500.
        val total = shipping + tax + Cart.getTotalPriceAfterDiscount(binding.business)
        // Each row layout on the binding is nullable, so a missing row is skipped. Every row
        // formats its amount with the business currency in Locale.ENGLISH.
        binding.discount?.let { itemLayout ->
            itemLayout.name.setText(R.string.discount)
            itemLayout.price.text = String.format(
                    Locale.ENGLISH, getString(R.string.price_iqd_int),
                    discount,
                    binding.business?.currency
            )
            itemLayout.icon.setImageResource(R.drawable.ic_checkout_discount)
        }
        binding.deliveryFee?.let { itemLayout ->
            itemLayout.name.setText(R.string.delivery_fee)
            itemLayout.price.text = String.format(
                    Locale.ENGLISH, getString(R.string.price_iqd_int),
                    shipping,
                    binding.business?.currency
            )
            itemLayout.icon.setImageResource(R.drawable.ic_checkout_delivery)
        }
        binding.tax?.let { itemLayout ->
            itemLayout.name.setText(R.string.tax)
            itemLayout.price.text = String.format(
                    Locale.ENGLISH, getString(R.string.price_iqd_int),
                    tax,
                    binding.business?.currency
            )
            itemLayout.icon.setImageResource(R.drawable.ic_checkout_tax)
        }
        binding.totalPrice?.let { itemLayout ->
            itemLayout.name.setText(R.string.total_price)
            itemLayout.price.text = String.format(
                    Locale.ENGLISH, getString(R.string.price_iqd_int),
                    total,
                    binding.business?.currency
            )
            itemLayout.icon.setImageResource(R.drawable.ic_checkout_total)
        }


    }

    private fun setupRV() {
        binding.list.layoutManager = LinearLayoutManager(this)
        // onResume calls this again, and the divider is added only once.
        if (binding.list.itemDecorationCount == 0) binding.list.addItemDecoration(HorizontalDividerItemDecoration.Builder(this).apply {
            colorResId(R.color.divider)
            marginResId(R.dimen.divider_margins)
            sizeResId(R.dimen.divider_size)
        }.build())
        // A new adapter is set on every call, so the list shows the cart as it is at that moment
        // instead of updating the old adapter.
        binding.list.adapter = ReceiptRVAdapter(Cart.getCartItems(), binding.business?.currency)
    }
}
