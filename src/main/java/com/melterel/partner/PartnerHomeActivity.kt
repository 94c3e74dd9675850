/*
 * Shows a partner's businesses as tabs and the selected business's menu as a single list. onCreate
 * fetches the businesses. showBusinesses then either reveals the empty view or builds the tabs and
 * loads the first menu. Each tab selection calls loadMenu, which flattens the categories and their
 * dishes into one row list for MenuSettingsAdapter. The adapter tells headers from dishes by the
 * class of each row.
 */
package com.melterel.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melterel.Networking.Models.Business
import com.melterel.Networking.Models.RestCategory
import com.melterel.Networking.Response.RestListResponse
import com.melterel.R
import com.melterel.activities.base.BaseActivity
import com.melterel.databinding.ItemMenuSettingCategoryBinding
import com.melterel.databinding.ItemMenuSettingItemBinding
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.BusinessInterface
import com.melterel.network.models.NewMenuDish
import com.melterel.network.requests.BusinessMenuRequest
import com.melterel.network.requests.base.BaseRequest
import com.melterel.network.response.NewBusinessMenuResponse

/**
 * The partner's home: a tab per business of the partner, and the chosen business's menu
 * categories, each followed by its items.
 */
class PartnerHomeActivity : BaseActivity() {

    /**
     * Both views are looked up lazily, so they must first be used after setContentView. The !!
     * throws if the layout lacks the id.
     */
    private val tabs by lazy { findViewById<TabLayout>(R.id.tabs)!! }
    private val list by lazy { findViewById<RecyclerView>(R.id.list)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_home)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The layout manager is set up front because the adapter only arrives later, in loadMenu's
        // reply.
        list.layoutManager = LinearLayoutManager(this)

        // Fetches the partner's businesses using the builder's dialog option, and passes the list
        // to showBusinesses.
        RequestBuilderV2<RestListResponse>(this)
                .dialog()
                .createCall { it.create(BusinessInterface::class.java).getRestBusinesses(BaseRequest()) }
                .setSuccessListener { showBusinesses(it.businesses) }
                .startRequest()
    }

    private fun showBusinesses(businesses: List<Business>) {
        // With no businesses, only the empty view is made visible: no tabs are added and no menu
        // is requested.
        if (businesses.isEmpty()) {
            findViewById<TextView>(R.id.emptyView)!!.visibility = View.VISIBLE
            return
        }
        tabs.visibility = View.VISIBLE
        // Tabs are added in list order, so a tab's position is its index in businesses, which
        // onTabSelected relies on.
        businesses.forEach { tabs.addTab(tabs.newTab().setText(it.name)) }
        // The listener is added after the tabs, so the selection TabLayout makes when the first
        // tab is added fires no listener. That is why the first menu is loaded by hand below.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Every selection starts a new request, and its reply replaces the adapter.
            // Reselecting the same tab does nothing.
            override fun onTabSelected(tab: TabLayout.Tab) = loadMenu(businesses[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // first() cannot throw here, because the empty case returned above.
        loadMenu(businesses.first())
    }

    // With no category named, the server answers with the whole menu
    private fun loadMenu(business: Business) {
        // The rows list puts each category header before its dishes. For example, category A with
        // two dishes and category B with none gives [A enabled, dish, dish, B disabled]. A null
        // dishes list counts as empty.
        RequestBuilderV2<NewBusinessMenuResponse>(this)
                .dialog()
                .createCall { it.create(BusinessInterface::class.java).getBusinessMenu(BusinessMenuRequest(business.id, "")) }
                .setSuccessListener { response ->
                    // A category is shown enabled while it has items to offer
                    list.adapter = MenuSettingsAdapter(response.categories.flatMap { category ->
                        listOf(RestCategory(category.name, !category.dishes.isNullOrEmpty())) + category.dishes.orEmpty()
                    })
                }
                .startRequest()
    }

    /**
     * Rows are RestCategory headers and the NewMenuDish items under them.
     */
    class MenuSettingsAdapter(private val rows: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Each holder keeps its binding, so onBindViewHolder can set the layout variable directly.
         */
        class CategoryHolder(val binding: ItemMenuSettingCategoryBinding) : RecyclerView.ViewHolder(binding.root)
        class ItemHolder(val binding: ItemMenuSettingItemBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * 0 marks a category header and 1 any other row; onCreateViewHolder chooses the layout by
         * the same numbers.
         */
        override fun getItemViewType(position: Int) = if (rows[position] is RestCategory) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) CategoryHolder(ItemMenuSettingCategoryBinding.inflate(inflater, parent, false))
            else ItemHolder(ItemMenuSettingItemBinding.inflate(inflater, parent, false))
        }

        /**
         * The casts hold because each holder was made for the view type of the same row.
         * executePendingBindings applies the new value at once, so a recycled row never shows its
         * old data.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is CategoryHolder -> {
                    holder.binding.category = rows[position] as RestCategory
                    holder.binding.executePendingBindings()
                }
                is ItemHolder -> {
                    holder.binding.dish = rows[position] as NewMenuDish
                    holder.binding.executePendingBindings()
                }
            }
        }

        /**
         * The row count includes the headers as well as the dishes.
         */
        override fun getItemCount() = rows.size
    }
}
