/*
 * Shows the progress of a pending order as three stages: accepted, driver at the restaurant, and
 * out for delivery. onCreate binds the layout and toolbar, then loadData asks for pending orders
 * and passes only the first one to fillView. fillView sets the title and order number. It then
 * marks each stage whose flag is set, fills in that stage's time text and shows the call-driver or
 * track button. The two changeStatus overloads do the marking: the ImageView one swaps the stage
 * icon, and the View one sets a dark background on a connecting divider.
 */
package com.melterel.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.melterel.Networking.Response.TrackOrderResponse
import com.melterel.R
import com.melterel.activities.base.BackActivity
import com.melterel.databinding.ActivityOrderTrackingBinding
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.TrackOrderInterface
import com.melterel.network.requests.TrackOrderRequest
import com.melterel.utilities.Tools
import io.welbelia.LocationServicesAbstraction.location.LSA

class OrderTrackingActivity : BackActivity() {

    private lateinit var binding: ActivityOrderTrackingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_tracking)

        setSupportActionBar(findViewById(R.id.toolbar))

        loadData()
    }

    private fun loadData() {
        val request = RequestBuilder.init(this).dialog()
        val oi = request.build().create(TrackOrderInterface::class.java)

        oi.trackOrder(TrackOrderRequest("TrackPendingOrders")).enqueue(object : RequestCallback<TrackOrderResponse>(request) {
            override fun onSuccess(body: TrackOrderResponse) {
                body.orders?.let {
                    // A null or empty orders list leaves the screen as the layout first drew it.
                    // With several pending orders, only index 0 is shown.
                    if (it.isNotEmpty()) body.orders?.get(0)?.let { fillView(it) }
                }
            }
        })
    }

    private fun fillView(order: TrackOrderResponse.Orders) {
        supportActionBar?.let {
            it.title = order.restName
        }

        binding.orderNumber.text = getString(R.string.order_number_placeholder, order.orderNo)

        // Each stage flag is checked on its own. For example, isOrderOut true with isAccepted
        // false marks the dispatch stage and divider2 but leaves the accepted icon unchanged.
        if (order.isAccepted) {
            changeStatus(binding.orderAcceptedStatus)
            binding.orderAcceptedAt.text = order.acceptedAtFormatted
        }

        if (order.didDriverArrive) {
            changeStatus(binding.divider1)
            changeStatus(binding.orderDriverArrivedStatus)
            binding.orderDriverArrivedAt.text = order.driverReachedRestAtFormatted
            binding.callDriver.run {
                visibility = View.VISIBLE
                // The listener captures this order, so it dials order.mobile as it was when
                // fillView ran.
                setOnClickListener {
                    Tools.callPhone(this@OrderTrackingActivity, order.mobile)
                }
            }
        }

        if (order.isOrderOut) {
            changeStatus(binding.divider2)
            changeStatus(binding.orderDispatchStatus)
            binding.orderDispatchAt.text = order.pickedUpAtFormatted
            binding.trackOrder.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    when {
                        // Google services are checked first, so a device where both checks pass
                        // opens the GMS map screen.
                        LSA.isGoogle(this@OrderTrackingActivity) -> {
                            startActivity(
                                Intent(
                                    this@OrderTrackingActivity,
                                    OrderTrackingMapGMSActivity::class.java
                                )
                            )
                        }
                        LSA.isHuawei(this@OrderTrackingActivity) -> {
                            startActivity(
                                Intent(
                                    this@OrderTrackingActivity,
                                    OrderTrackingMapHMSActivity::class.java
                                )
                            )
                        }
                        else -> Toast.makeText(
                            this@OrderTrackingActivity,
                            "Sorry, this device is not supported",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Kotlin picks the overload from the argument's static type. Binding fields typed as ImageView
     * come here, and fields of other View types go to the View version below.
     */
    private fun changeStatus(imageView: ImageView) {
        imageView.setImageResource(R.drawable.ic_order_status_accepted)
    }

    private fun changeStatus(view: View) {
        view.setBackgroundResource(R.color.md_black_1000)
    }


}
