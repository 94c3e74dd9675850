/*
 * Shows a past order passed in the launching intent under "ORDER": labelled rows for business,
 * status, date, delivery address, fee, discount and total, a receipt list of its dishes, and a
 * rating prompt when the order allows one. onCreate binds the order before setValues runs, because
 * setValues force-unwraps both the order and its orderData. The confirm button starts a reorder.
 * It either shows a dialog that leads to Tools.restart, or refills Cart and opens
 * BusinessMenuActivity with the business and a REORDER flag.
 */
package com.melterel.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.hawk.Hawk
import com.melterel.Networking.Models.Order
import com.melterel.R
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.adapters.ReceiptRVAdapter
import com.melterel.databinding.ActivityOrderDetailsBinding
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.RatingInterface
import com.melterel.network.requests.SendBusinessRatingRequest
import com.melterel.ui.RatingMessageView
import com.melterel.utilities.Cart
import com.melterel.utilities.CustomDialog
import com.melterel.utilities.LocationUtils
import com.melterel.utilities.Prefs
import com.melterel.utilities.Tools
import java.util.Locale

class OrderDetailsActivity : FullScreenBackActivity() {

    lateinit var binding: ActivityOrderDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_details)
        setSupportActionBar(binding.included.toolbar)
        // The "ORDER" extra must be present. A missing one leaves binding.order null, and the !!
        // in setValues then throws.
        binding.order = intent.getParcelableExtra<Order>("ORDER")

        setValues()

        // Hawk returns false when FIRST_ORDER was never stored. The button therefore appears only
        // once that flag is true and Prefs.isRest() is false.
        binding.confirm.visibility = if (Hawk.get(Prefs.FIRST_ORDER, false) && !Prefs.isRest()) View.VISIBLE else View.GONE

        binding.confirm.setOnClickListener {
            // Any one of the three conditions routes to the dialog: no area selected, no city
            // selected, or Prefs.isRest() true.
            if (!LocationUtils.areaSelected() || !LocationUtils.citySelected() || Prefs.isRest()) {
                CustomDialog(this)
                        .title(R.string.choose_city_and_area_to_proceed)
                        .positiveButton(R.string.ok)
                        .listener(View.OnClickListener {
                            // The dialog is not cancelable, so OK is its only exit, and that
                            // always calls Tools.restart.
                            Tools.restart(this@OrderDetailsActivity)
                        })
                        .cancelable(false)
                        .show()

            } else {
                // Refill the cart with every dish of this order, all extras selected
                Cart.clear()
                binding.order!!.orderData!!.business.dishes.forEach {
                    it.extras?.forEach {
                        // Every item of each extra is marked selected before the dish goes into
                        // the cart.
                        it.items.forEach { it.isSelected = true }
                    }
                    // Each dish is added only after all of its extras' items have been marked.
                    Cart.addCartItem(it)
                }
                val intent = Intent(this@OrderDetailsActivity, BusinessMenuActivity::class.java)
                // The business travels as an intent extra, and the REORDER flag is set alongside
                // it for BusinessMenuActivity.
                intent.putExtra("BUSINESS", binding.order!!.orderData!!.business)
                intent.putExtra("REORDER", true)
                startActivity(intent)
            }
        }
    }

    private fun setValues() {
        val order = binding.order!!
        val orderData = order.orderData!!
        // Each row is an included layout with icon, name and price views, and run scopes the three
        // assignments to that row.
        binding.businessName.run {
            icon.setImageResource(R.drawable.ic_checkout_business)
            name.setText(R.string.restaurant)
            price.text = order.busname
        }

        binding.status.run {
            icon.setImageResource(R.drawable.ic_checkout_status)
            name.setText(R.string.order_status)
            price.text = order.statustext
        }

        binding.date.run {
            icon.setImageResource(R.drawable.ic_checkout_date)
            name.setText(R.string.order_date)
            price.text = order.date
        }

        binding.city.run {
            icon.setImageResource(R.drawable.ic_location)
            name.setText(R.string.delivery_location)
            price.text = orderData.buyer.address
        }

        binding.deliveryFee.run {
            icon.setImageResource(R.drawable.ic_checkout_delivery)
            name.setText(R.string.delivery_fee)
            // Locale.ENGLISH fixes number formatting regardless of the device locale. The
            // price_iqd format receives the fee first and the currency second.
            price.text = String.format(Locale.ENGLISH, getString(R.string.price_iqd), orderData.deliveryFee, orderData.business.currency)
        }

        binding.discount.run {
            icon.setImageResource(R.drawable.ic_checkout_discount)
            name.setText(R.string.discount)
            price.text = String.format(Locale.ENGLISH, getString(R.string.price_iqd), orderData.discountPrice, orderData.business.currency)
        }

        binding.totalPrice.run {
            icon.setImageResource(R.drawable.ic_checkout_total)
            name.setText(R.string.total_price)
            // The total uses the price_iqd_int format resource, not the price_iqd one used by the
            // fee and discount rows.
            price.text = String.format(Locale.ENGLISH, getString(R.string.price_iqd_int), orderData.total, orderData.business.currency)
        }

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = ReceiptRVAdapter(orderData.business.dishes, orderData.business.currency, false)

        if (order.isCanRank) {
            // The first lambda submits the rating and the second dismisses the prompt without
            // sending anything.
            binding.messagesContainer.addView(RatingMessageView(this, null, { view, rating, feedback ->
                RequestBuilderV2<com.melterel.Networking.Response.BaseResponse>(this)
                        .dialog()
                        .createCall {
                            // The request carries the business id from orderData together with the
                            // rating and feedback chosen in the view.
                            it.create(RatingInterface::class.java).rateBusiness(SendBusinessRatingRequest(orderData.business.id, rating, feedback))
                        }.setSuccessListener {
                            // The prompt is removed only on success, so after a failed request it
                            // stays on screen.
                            view.removeWithAnimation()
                        }
                        .startRequest()
            }, { it.removeWithAnimation() }))
        }


    }
}
