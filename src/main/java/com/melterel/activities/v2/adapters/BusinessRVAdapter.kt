/*
 * Shows a business list whose first row is a header of tabbed sections, followed by one row per
 * business. Position 0 is always the header, so every business row maps to items[position - 1] and
 * the item count is one more than the list size. Each tab's tag holds its section index; choosing
 * a tab loads that section's businesses into a horizontal BusinessSmallRVAdapter. Tapping a
 * business row shows a busy dialog, opens its menu screen or shows the opening hours, depending on
 * its state.
 */
package com.melterel.activities.v2.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melterel.Networking.Models.Business
import com.melterel.R
import com.melterel.activities.BusinessMenuActivity
import com.melterel.activities.base.BaseActivity
import com.melterel.activities.v2.vms.BusinessSection
import com.melterel.databinding.ItemBusinessBinding
import com.melterel.utilities.CustomDialog
import kotlinx.android.synthetic.main.item_business_sections.view.*

class BusinessRVAdapter(var items: List<Business> = listOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // View types returned by getItemViewType; only row 0 uses TYPE_SECTION.
    val TYPE_SECTION = 0
    val TYPE_BUSINESS = 1

    var businessSections: List<BusinessSection> = listOf()

    fun setBusinesses(businesses: List<Business>) {
        this.items = businesses
        notifyDataSetChanged()
    }

    // Only the header row at position 0 is rebound, which keeps the business rows as they are.
    fun setSections(sections: List<BusinessSection>) {
        this.businessSections = sections
        this.notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_SECTION) {
            SectionsViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_business_sections, parent, false)
            )
        } else {
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_business, parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (position == 0) TYPE_SECTION else TYPE_BUSINESS

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionsViewHolder) {
            holder.update(businessSections)
        } else if (holder is ViewHolder) {
            // The header takes position 0, so business position 3 reads items[2].
            holder.setBinding(items[position - 1])
        }
    }

    // The header row is counted even when items is empty, so the list never has fewer than one
    // row.
    override fun getItemCount(): Int = items.size + 1

    // The header row holds its own copy of the sections, so a tab selection can look up businesses
    // by index without going back to the adapter.
    inner class SectionsViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        var businessSections: List<BusinessSection> = listOf()

        init {
            v.extraList.layoutManager = LinearLayoutManager(v.context, RecyclerView.HORIZONTAL, false)
            v.extraList.adapter = BusinessSmallRVAdapter()

            v.extraTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The tag is the index set when the tab was added; a tab with no integer tag
                    // falls back to the first section.
                    val tag = (tab.tag as? Int) ?: 0
                    val adapter = v.extraList.adapter as? BusinessSmallRVAdapter
                    adapter?.setBusinesses(businessSections[tag].businesses)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }

        /**
         * With no sections the row is hidden and given zero size so it leaves no gap above the
         * businesses; otherwise it fills the width and wraps its content.
         */
        fun update(sections: List<BusinessSection>) {
            if (sections.isEmpty()) {
                v.visibility = View.GONE
                v.layoutParams = RecyclerView.LayoutParams(0, 0)
            } else {
                v.visibility = View.VISIBLE
                v.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
            v.visibility = if (sections.isNotEmpty()) View.VISIBLE else View.GONE
            // Tabs are rebuilt only when the sections differ by equals, so rebinding with the same
            // list keeps the tab the user chose.
            if (businessSections != sections) {
                this.businessSections = sections
                v.extraTabs.removeAllTabs()
                sections.forEachIndexed { index, section ->
                    v.extraTabs.addTab(v.extraTabs.newTab().setText(section.title).setTag(index))
                }
                // The first section's businesses are loaded directly, so the horizontal list is
                // filled as soon as new tabs appear.
                val section = sections.firstOrNull()
                if (section != null) {
                    (v.extraList.adapter as? BusinessSmallRVAdapter)?.setBusinesses(section.businesses)
                }
            }
        }
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {

        var binding = DataBindingUtil.bind<ItemBusinessBinding>(v)!!

        init {
            binding.root.setOnClickListener(this)
        }

        fun setBinding(business: Business) {
            binding.business = business
            binding.executePendingBindings()
        }

        /**
         * Business states are checked in order: busy wins over open, and any business that is
         * neither busy nor open gets the closed dialog with its opening and closing times.
         */
        override fun onClick(v: View) {
            // Subtracts one for the header row, matching onBindViewHolder.
            val restaurant = items[layoutPosition - 1]
            val context = binding.root.context
            if (restaurant.isBusy) {
                // The context must be a BaseActivity, because the dialog is built from one.
                CustomDialog(context as BaseActivity).title(R.string.busy_restaurants)
                    .positiveButton(R.string.ok).show()
            } else if (restaurant.isOpen) {
                val i = Intent(context, BusinessMenuActivity::class.java)
                // The whole Business is passed under the key "BUSINESS", so the menu screen
                // receives this exact object.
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
