/*
 * Shows a category's dishes with a name filter over them. allDishes keeps the full list and dishes
 * the one shown; filter replaces dishes and redraws, and both binding and taps read dishes, so a
 * tap opens the dish shown in that row, in AddToCartActivity as the "DISH" extra.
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
import com.melterel.databinding.ItemDishBinding
import com.melterel.network.models.NewMenuDish

/**
 * The dishes of a menu category. A tap opens the dish in AddToCartActivity.
 */
class DishRVAdapter(private val allDishes: List<NewMenuDish>) :
    RecyclerView.Adapter<DishRVAdapter.ViewHolder>() {

    /**
     * Starts as the full list, so everything shows until filter is called.
     */
    private var dishes: List<NewMenuDish> = allDishes

    /**
     * Keeps the dishes whose name contains the text, ignoring case; blank text shows them all.
     */
    fun filter(text: String) {
        // Blankness is tested first, then the text is trimmed for matching: " piz " keeps "Pizza"
        // and "PIZZA", while "   " restores the full list.
        dishes = if (text.isBlank()) allDishes
        else allDishes.filter { it.name.contains(text.trim(), ignoreCase = true) }
        // The whole list is redrawn because filtering can change any row and the count.
        notifyDataSetChanged()
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding: ItemDishBinding = DataBindingUtil.bind(v)!!

        init {
            v.setOnClickListener {
                // The position is read at click time from the filtered list, so the dish passed
                // matches the visible row.
                v.context.startActivity(Intent(v.context, AddToCartActivity::class.java)
                    .putExtra("DISH", dishes[layoutPosition]))
            }
        }

        fun setBinding(dish: NewMenuDish) {
            binding.dish = dish
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dish, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(dishes[position])
    }

    override fun getItemCount(): Int = dishes.size
}
