/*
 * Feeds a fixed list of text and image pairs to a ViewPager2 through an inner adapter. The page
 * count, the page numbers, the button label and the last-page test all come from that one list, so
 * adding a pair adds a page everywhere.
 */
package com.melterel.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.melterel.R
import com.melterel.activities.base.BackActivity
import com.melterel.databinding.ActivityHowToOrderBinding
import com.melterel.databinding.FragmentInstructionBinding

/**
 * The instruction pages, one after another; the button goes to the next page and closes the
 * screen on the last one.
 */
class HowToOrderActivity : BackActivity() {

    /**
     * Each pair is a string resource and a drawable for one page, in display order.
     */
    private val pages = listOf(
            R.string.how_to_order_page_1 to R.drawable.how_to_order_page_1,
            R.string.how_to_order_page_2 to R.drawable.how_to_order_page_2,
            R.string.how_to_order_page_3 to R.drawable.how_to_order_page_3
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityHowToOrderBinding = DataBindingUtil.setContentView(this, R.layout.activity_how_to_order)
        binding.toolbar.setTitle(R.string.how_to_order)
        setSupportActionBar(binding.toolbar)

        binding.pager.adapter = PagesAdapter()
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The label becomes done only at the last index, pages.size - 1, e.g. position 2 of 3
            // pages.
            override fun onPageSelected(position: Int) {
                binding.next.setText(if (position == pages.size - 1) R.string.how_to_order_done else R.string.how_to_order_next)
            }
        })
        binding.next.setOnClickListener {
            // Before the last page the button moves the pager one page forward, which also fires
            // onPageSelected and updates the label.
            if (binding.pager.currentItem < pages.size - 1)
                binding.pager.currentItem = binding.pager.currentItem + 1
            else
                finish()
        }
    }

    inner class PagesAdapter : RecyclerView.Adapter<PagesAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: FragmentInstructionBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ViewHolder(FragmentInstructionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.text.setText(pages[position].first)
            holder.binding.image.setImageResource(pages[position].second)
            /**
             * page is 1-based for display, e.g. position 0 shows 1 of 3.
             */
            holder.binding.page = position + 1
            holder.binding.allPages = pages.size
            /**
             * Applies the bindings at once, so a recycled holder shows this page's numbers at
             * once, not the previous page's for a frame.
             */
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = pages.size
    }
}
