/*
 * Sends the TrackPendingOrders request once, from onCreate, and shows only the first order in the
 * reply. An empty or missing list leaves the map and the status text unchanged. That single order
 * supplies the title, the markers, the status line and the driver call button.
 */
package com.melterel.activities

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.model.LatLng
import com.melterel.Networking.Response.TrackOrderResponse
import com.melterel.R
import com.melterel.activities.base.BackActivity
import com.melterel.databinding.ActivityTrackOrderMapHmsBinding
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.TrackOrderInterface
import com.melterel.network.requests.TrackOrderRequest
import com.melterel.utilities.Tools

/**
 * The pending order on a map (Huawei services devices): buyer, business and driver positions, its
 * status, and a call to the driver.
 */
class OrderTrackingMapHMSActivity : BackActivity() {

    private lateinit var binding: ActivityTrackOrderMapHmsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_track_order_map_hms)
        setSupportActionBar(binding.included.toolbar)
        RequestBuilderV2<TrackOrderResponse>(this)
                .dialog()
                .createCall { it.create(TrackOrderInterface::class.java).trackOrder(TrackOrderRequest("TrackPendingOrders")) }
                .setSuccessListener { body -> body.orders?.firstOrNull()?.let { showOrder(it) } }
                .startRequest()
    }

    private fun showOrder(order: TrackOrderResponse.Orders) {
        // The toolbar title is the business name and may be null.
        supportActionBar?.title = order.restName
        // (0, 0) stands for an unknown position and gets no marker.
        binding.map.markers = listOf(
                order.buyerLatLng to getString(R.string.tracking_you),
                order.businessLatLng to order.restName.orEmpty(),
                order.driverLatLng to getString(R.string.tracking_driver)
        ).filter { it.first != LatLng(0.0, 0.0) }
        // The order number and the formatted status are joined into one text with a line break
        // between them.
        binding.orderStatus.text = getString(R.string.order_number_placeholder, order.orderNo) + "\n" + order.getStatusFormatted(this)
        // The call button is shown only when the driver has arrived and a non-empty phone number
        // is present; otherwise it keeps the visibility set by its layout.
        if (order.didDriverArrive && !order.mobile.isNullOrEmpty()) {
            binding.callDriver.visibility = View.VISIBLE
            binding.callDriver.setOnClickListener { Tools.callPhone(this, order.mobile) }
        }
    }
}
