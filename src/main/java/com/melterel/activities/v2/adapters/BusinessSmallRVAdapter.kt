/*
 * Shows businesses in a compact list; it serves as the horizontal list inside the section header
 * of BusinessRVAdapter. setBusinesses replaces the whole list and redraws it. A tap chooses
 * between three actions: a busy dialog, the menu screen or a closed dialog with the business
 * hours.
 */
package com.melterel.activities.v2.adapters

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
import com.melterel.databinding.ItemBusinessSmallBinding
import com.melterel.utilities.CustomDialog

class BusinessSmallRVAdapter(var items: List<Business> = listOf()) :
    RecyclerView.Adapter<BusinessSmallRVAdapter.ViewHolder>() {

    /**
     * Called when a section tab is selected, or when new sections arrive, so the full list is
     * swapped and every row is redrawn.
     */
    fun setBusinesses(businesses: List<Business>) {
        this.items = businesses
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_business_small, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(items[position])
    }

    /**
     * There is no header row here, so positions map straight to items.
     */
    override fun getItemCount(): Int = items.size

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {

        var binding = DataBindingUtil.bind<ItemBusinessSmallBinding>(v)!!

        init {
            binding.root.setOnClickListener(this)
        }

        fun setBinding(business: Business) {
            binding.business = business
            binding.executePendingBindings()
        }

        /**
         * Busy is checked before open, so a business that is both busy and open still shows the
         * busy dialog and never opens its menu.
         */
        override fun onClick(v: View) {
            val restaurant = items[layoutPosition]
            val context = binding.root.context
            if (restaurant.isBusy) {
                // Only works when the context is a BaseActivity, since the dialog is built from
                // one.
                CustomDialog(context as BaseActivity).title(R.string.busy_restaurants)
                    .positiveButton(R.string.ok).show()
            } else if (restaurant.isOpen) {
                val i = Intent(context, BusinessMenuActivity::class.java)
                // The Business goes to BusinessMenuActivity under "BUSINESS", the same key
                // BusinessRVAdapter uses.
                i.putExtra("BUSINESS", restaurant)
                context.startActivity(i)
            } else {
                CustomDialog(context as BaseActivity).title(R.string.business_closed)
                    .message(
                        context.getString(
                            R.string.open_from_to,
                            restaurant.opentime,
                            restaurant.closetime
                        )
                    ).positiveButton(R.string.ok).show()
            }
        }
    }
}
