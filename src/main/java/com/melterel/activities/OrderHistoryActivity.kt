/*
 * Shows the signed-in user's past orders in a vertical list. onCreate inflates the data-binding
 * layout and installs the toolbar, then calls loadOrders. loadOrders sends one history request for
 * the current user's id. Its success callback drops orders without order data and passes the rest
 * to fillData, which attaches a LinearLayoutManager and an OrderRVAdapter to the list.
 */
package com.melterel.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterel.Networking.Models.Order
import com.melterel.Networking.Response.OrderHistoryResponse
import com.melterel.R
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.adapters.OrderRVAdapter
import com.melterel.databinding.ActivityOrderHistoryBinding
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.OrderInterface
import com.melterel.network.requests.OrderHistoryRequest
import com.melterel.utilities.Prefs
import com.melterel.utilities.Tools

class OrderHistoryActivity : FullScreenBackActivity() {

    lateinit var binding: ActivityOrderHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_history)

        setSupportActionBar(binding.included?.toolbar)

        loadOrders()
    }

    private fun loadOrders() {
        val request = RequestBuilder.init(this).dialog()
        val oi = request.build().create(OrderInterface::class.java)
        // The !! throws if Tools.getUser() returns null, so this screen must only be opened while
        // a user is available.
        val user = Tools.getUser()!!

        val orderHistoryRequest = oi.let {
            OrderHistoryRequest(user.getId())
                .run {
                    // Prefs.isRest() decides which of the two interface calls builds the request.
                    // Both take the same OrderHistoryRequest.
                    if (Prefs.isRest()) it.getOrderHistoryRest(this)
                    else it.getOrderHistory(this)
                }
        }

        orderHistoryRequest.enqueue(object : RequestCallback<OrderHistoryResponse>(request) {
            override fun onSuccess(body: OrderHistoryResponse?) {
                // A null body or a null orders list leaves the list without any adapter.
                body?.let { response ->
                    response.orders?.let {
                        // Only orders that carry order data are listed
                        it.filter { it.orderData != null }
                            .run { fillData(this) }
                    }
                }
            }
        })
    }

    private fun fillData(orders: List<Order>) {
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = OrderRVAdapter(orders)
    }

}
