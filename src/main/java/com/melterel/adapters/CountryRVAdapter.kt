/*
 * Lists countries and keeps a single selected position. A tap stores the tapped position and
 * redraws every row, so the old row loses its mark and the new one gains it; each row also gets a
 * flag emoji built from its country code. A null list acts as empty, and callers check isSelected
 * before calling getSelected.
 */
package com.melterel.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melterel.Networking.Models.Location
import com.melterel.R
import com.melterel.databinding.ItemCountryBinding

/**
 * The countries to choose from; a tap selects one row.
 */
class CountryRVAdapter(private val countries: List<Location>?) :
    RecyclerView.Adapter<CountryRVAdapter.ViewHolder>() {

    /**
     * -1 means nothing has been chosen yet.
     */
    private var selectedPosition = -1

    val isSelected: Boolean
        get() = selectedPosition in 0 until itemCount

    /**
     * Call only when isSelected is true; with -1 or a null list the lookup throws.
     */
    fun getSelected(): Location = countries!![selectedPosition]

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding: ItemCountryBinding = DataBindingUtil.bind(v)!!

        init {
            v.setOnClickListener {
                selectedPosition = layoutPosition
                // Every row is redrawn because the previously selected row must also be rebound to
                // clear its mark.
                notifyDataSetChanged()
            }
        }

        fun setBinding(country: Location, selected: Boolean) {
            binding.country = country
            binding.selected = selected
            // For "IQ", 'I'−'A' is 8 and 'Q'−'A' is 16, giving code points 0x1F1EE and 0x1F1F6,
            // which render together as one flag; a null code or one not two letters long gives an
            // empty string.
            binding.emoji.text = flag(country.countryCode)
            binding.executePendingBindings()
        }
    }

    /**
     * The flag emoji of a two-letter country code, made of two regional indicator letters.
     */
    private fun flag(code: String?): String =
        if (code == null || code.length != 2) ""
        else code.uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! holds here because a null list gives a count of 0, so no row is ever bound.
        holder.setBinding(countries!![position], position == selectedPosition)
    }

    override fun getItemCount(): Int = countries?.size ?: 0
}
