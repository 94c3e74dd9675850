/*
 * Shows dish search results in a RecyclerView and, on a tap, opens the menu of the dish's
 * business. Each row is inflated from item_dish_search and bound to one DishSearch through data
 * binding. The click listener is set once per holder. At tap time the holder reads the dish from
 * the adapter's list by its current layout position, so a recycled row acts on the dish it now
 * shows.
 */
package com.melterel.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melterel.R
import com.melterel.activities.BusinessMenuActivity
import com.melterel.databinding.ItemDishSearchBinding
import com.melterel.network.models.DishSearch

class DishSearchRVAdapter(private var dishes: List<DishSearch>) :
        RecyclerView.Adapter<DishSearchRVAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        /**
         * bind gives null when the view has no data-binding layout; the safe calls below then skip
         * both click setup and binding.
         */
        var binding: ItemDishSearchBinding? = DataBindingUtil.bind(v)

        init {
            binding?.root?.setOnClickListener(this)
        }

        fun setBinding(dish: DishSearch) {
            binding?.dish = dish
            // Applies the new dish during this bind rather than on a later frame, so a recycled
            // row does not briefly show its old dish.
            binding?.executePendingBindings()
        }

        // Opens the business menu at the selected dish, only if the business is open
        override fun onClick(v: View) {
            val dish = dishes[layoutPosition]
            // A dish with no business also does nothing on tap.
            dish.business?.let {
                if (!it.isOpen) return
                v.context.startActivity(
                        Intent(v.context, BusinessMenuActivity::class.java)
                                .putExtra("BUSINESS", it)
                                .putExtra("FROM_DISH_SEARCH", true)
                                .putExtra("DISH_ID", dish.dishesId)
                                .putExtra("CATEGORY_ID", dish.categoryId)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_dish_search, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(dishes[position])
    }

    override fun getItemCount(): Int {
        return dishes.size
    }
}
