/*
 * Shows a fixed list of about items, one item_about row per entry. Each holder binds its row view
 * once when created, and setBinding only swaps the item in; the adapter itself never changes the
 * list, so the count stays as given.
 */
package com.melterel.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melterel.R
import com.melterel.databinding.ItemAboutBinding
import com.melterel.network.response.AboutItem

/**
 * The about items; the row binding handles taps.
 */
class AboutItemsRVAdapter(private val items: List<AboutItem>) :
    RecyclerView.Adapter<AboutItemsRVAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The !! fails at once if the inflated row is not a data-binding layout.
         */
        val binding: ItemAboutBinding = DataBindingUtil.bind(v)!!

        fun setBinding(item: AboutItem) {
            binding.about = item
            // Applies the new item now instead of at the next frame, so a recycled row does not
            // briefly show the previous item.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_about, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(items[position])
    }

    override fun getItemCount(): Int = items.size
}
