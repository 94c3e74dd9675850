/*
 * Shows the lines of an order with prices and, when editable, lets the user reopen a line. The
 * constructor writes the currency into every dish, changing the same dish objects the caller
 * holds. A tap starts AddToCartActivity with the dish as "DISH" and its row position as
 * "CART_INDEX".
 */
package com.melterel.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melterel.R
import com.melterel.activities.AddToCartActivity
import com.melterel.databinding.ItemReceiptBinding
import com.melterel.network.models.NewMenuDish

/**
 * The lines of an order with their prices in the given currency. When editable, tapping a line
 * opens it in AddToCartActivity.
 */
class ReceiptRVAdapter(
    private val dishes: List<NewMenuDish>,
    currency: String?,
    private val editable: Boolean = true
) : RecyclerView.Adapter<ReceiptRVAdapter.ViewHolder>() {

    init {
        // A null currency leaves each dish's own currency untouched.
        if (currency != null) dishes.forEach { it.currency = currency }
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding: ItemReceiptBinding = DataBindingUtil.bind(v)!!

        init {
            // The listener is attached only when editable, so rows of a read-only receipt ignore
            // taps.
            if (editable)
                v.setOnClickListener {
                    // The row position is also the dish's index in dishes, since rows are bound in
                    // list order.
                    v.context.startActivity(Intent(v.context, AddToCartActivity::class.java)
                        .putExtra("DISH", dishes[layoutPosition])
                        .putExtra("CART_INDEX", layoutPosition))
                }
        }

        fun setBinding(dish: NewMenuDish) {
            binding.dish = dish
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_receipt, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(dishes[position])
    }

    override fun getItemCount(): Int = dishes.size
}
