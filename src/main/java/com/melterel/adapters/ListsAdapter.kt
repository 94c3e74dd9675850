/*
 * Lists ListItem rows with a name filter and reports the tapped item to an optional callback. The
 * unfiltered list is kept in allItems, and items holds what is shown. search replaces items and
 * redraws every row. Click, bind and count all read items, so positions always match the filtered
 * view.
 */
package com.melterel.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melterel.R
import com.melterel.databinding.ItemTextBinding
import com.melterel.utilities.ListItem

class ListsAdapter(items: List<ListItem>, private var callback: ((ListItem?) -> Unit)?) : RecyclerView.Adapter<ListsAdapter.ViewHolder>() {

    private var items: List<ListItem>? = items

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var binding: ItemTextBinding? = DataBindingUtil.bind(v)

        init {
            binding?.root?.setOnClickListener {
                // Passes the item at the tapped position of the current, possibly filtered, list;
                // with a null callback the tap does nothing.
                callback?.invoke(items?.get(layoutPosition))
            }
        }

        fun setBinding(listObject: ListItem) {
            binding?.item = listObject
            binding?.executePendingBindings()
        }
    }

    private var allItems = items

    // Filters by name; a null or blank query restores the full list
    fun search(text: String?) {
        // Matching is case-sensitive and uses the untrimmed text, and rows with a null name are
        // dropped. For example, with names "Pizza" and "pie", the query "Pi" keeps only "Pizza",
        // while "  " restores both.
        items = if (text == null) allItems
        else if (text.trim().isNotEmpty()) allItems?.filter { it.name?.contains(text) == true }
        else allItems
        // Rebinds all rows because the filtered list can differ anywhere.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_text, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! holds because items is only ever given non-null lists.
        holder.setBinding(items!![position])
    }

    override fun getItemCount(): Int {
        return items!!.size
    }
}
