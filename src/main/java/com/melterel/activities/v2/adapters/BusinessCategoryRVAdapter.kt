/*
 * Shows business categories as a list of clickable cards that hold a single selection. Each bind
 * refreshes the category's child count from BusinessesUtils, loads its image with Coil and colours
 * the card by its position. A tap clears the selected flag on every category, sets it on the
 * tapped one, reports it to clickListener and redraws all rows so each card shows the new state.
 */
package com.melterel.activities.v2.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.melterel.Networking.Models.BusinessCategory
import com.melterel.R
import com.melterel.databinding.ItemCategoryBinding
import com.melterel.utilities.BusinessesUtils

class BusinessCategoryRVAdapter(
    val categories: List<BusinessCategory>, val clickListener: (BusinessCategory) -> Unit
) : RecyclerView.Adapter<BusinessCategoryRVAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(categories[position])
    }

    override fun getItemCount(): Int = categories.size

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding: ItemCategoryBinding = DataBindingUtil.bind(v)!!

        /**
         * Backgrounds cycle by layout position, so position 7 takes index 7 % 5 = 2; textColors
         * must keep the same length so each text colour stays paired with its background.
         */
        private val bgColors = listOf(
            Color.parseColor("#e53935"),
            Color.parseColor("#EE964B"),
            Color.parseColor("#F4D35E"),
            Color.parseColor("#EBEBD3"),
            Color.parseColor("#083D77") // dark
        )
        private val textColors = listOf(
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#000000"),
            Color.parseColor("#000000"),
            Color.parseColor("#000000"),
            Color.parseColor("#FFFFFF")
        )

        init {
            binding.root.setOnClickListener {
                // Every other category is cleared first so that at most one stays selected.
                categories.forEach { it.selected = false }
                categories[layoutPosition].selected = true
                clickListener(categories[layoutPosition])
                // A full refresh is used because the card that lost the selection can be anywhere
                // in the list.
                notifyDataSetChanged()
            }
        }

        fun setBinding(category: BusinessCategory) {
            // Recomputed on every bind, so the count follows whatever BusinessesUtils holds at
            // that moment rather than a stored value.
            category.childrenCount = BusinessesUtils.getBusinesses(category.id).size
            binding.category = category
            val image = binding.image
            Coil.imageLoader(image.context).enqueue(
                ImageRequest.Builder(image.context).data(category.getBuscatimgurl()).target(image).build()
            )
            // Uses layoutPosition rather than the bound list index, so the colours depend on where
            // the row sits on screen.
            binding.title.setTextColor(textColors[layoutPosition % textColors.size])
            binding.contentCard.setCardBackgroundColor(bgColors[layoutPosition % bgColors.size])
            binding.executePendingBindings()
        }
    }
}
