/*
 * Lists menu categories and hands a tapped one to the callback the owner passes in, which decides
 * what happens next. The click listener is attached once to each holder's bound root and looks the
 * category up by position at click time, so it stays right as rows are recycled.
 */
package com.melterel.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melterel.R
import com.melterel.databinding.ItemMenuBinding
import com.melterel.network.models.NewMenuCategory

class MenuRVAdapter(private val categories: List<NewMenuCategory>, private val callback: (NewMenuCategory) -> Unit) :
        RecyclerView.Adapter<MenuRVAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Nullable: if the row is not a binding layout, the holder neither shows data nor reacts
         * to taps, since both go through it with ?.
         */
        var binding: ItemMenuBinding? = DataBindingUtil.bind(v)

        init {
            binding?.root?.setOnClickListener { callback(categories[layoutPosition]) }
        }

        fun setBinding(category: NewMenuCategory) {
            binding?.menu = category
            // Applies the category now, so a recycled row does not show the old one until the next
            // frame.
            binding?.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_menu, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(categories[position])
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
