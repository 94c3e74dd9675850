/*
 * Shows past orders as item_order rows. Each holder gets a single click listener that opens the
 * details screen for the order at that row's current position, passed as the "ORDER" extra.
 */
package com.melterel.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melterel.Networking.Models.Order
import com.melterel.R
import com.melterel.activities.OrderDetailsActivity
import com.melterel.databinding.ItemOrderBinding

/**
 * Past orders. A tap opens the order's details.
 */
class OrderRVAdapter(private val orders: List<Order>) :
    RecyclerView.Adapter<OrderRVAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding: ItemOrderBinding = DataBindingUtil.bind(v)!!

        init {
            v.setOnClickListener {
                // The position is read at click time, so a recycled holder opens the order it
                // shows now.
                v.context.startActivity(Intent(v.context, OrderDetailsActivity::class.java)
                    .putExtra("ORDER", orders[layoutPosition]))
            }
        }

        fun setBinding(order: Order) {
            binding.setOrder(order)
            // Applies the order now instead of at the next frame, so a recycled row updates at
            // once.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(orders[position])
    }

    override fun getItemCount(): Int = orders.size
}
