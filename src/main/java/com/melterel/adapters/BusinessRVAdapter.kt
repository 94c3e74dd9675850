/*
 * Shows the businesses and decides what a tap on a row does. The click listener is set once per
 * holder and reads the business at the holder's current position, so it follows recycling without
 * being set again in onBindViewHolder. A busy business gets the busy dialog; otherwise an open one
 * starts the menu screen with the business as the "BUSINESS" extra, and a closed one gets a dialog
 * with its opening and closing times.
 */
package com.melterel.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melterel.Networking.Models.Business
import com.melterel.R
import com.melterel.activities.BusinessMenuActivity
import com.melterel.activities.base.BaseActivity
import com.melterel.databinding.ItemBusinessBinding
import com.melterel.utilities.CustomDialog

/**
 * Businesses found by the search. A tap opens an open business's menu; a busy or closed one gets
 * a dialog instead.
 */
class BusinessRVAdapter(private val businesses: List<Business>) :
    RecyclerView.Adapter<BusinessRVAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding: ItemBusinessBinding = DataBindingUtil.bind(v)!!

        init {
            v.setOnClickListener {
                // layoutPosition is read at click time, not captured at bind time, so the tap
                // matches whatever the row shows now.
                val business = businesses[layoutPosition]
                val context = v.context
                // Busy is tested before open, so a business that is both busy and open still gets
                // the busy dialog.
                if (business.isBusy) {
                    // The cast needs the row's context to be a BaseActivity; any other context
                    // throws ClassCastException.
                    CustomDialog(context as BaseActivity).title(R.string.busy_restaurants)
                        .positiveButton(R.string.ok).show()
                } else if (business.isOpen) {
                    context.startActivity(Intent(context, BusinessMenuActivity::class.java)
                        .putExtra("BUSINESS", business))
                } else {
                    // open_from_to is filled with the opening time first and the closing time
                    // second.
                    CustomDialog(context as BaseActivity).title(R.string.business_closed)
                        .message(context.getString(R.string.open_from_to, business.opentime, business.closetime))
                        .positiveButton(R.string.ok).show()
                }
            }
        }

        fun setBinding(business: Business) {
            binding.business = business
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_business, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(businesses[position])
    }

    override fun getItemCount(): Int = businesses.size
}
