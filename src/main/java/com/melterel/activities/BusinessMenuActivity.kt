/*
 * Sends the menu request once, from onCreate, and lists the returned categories. A tap, or the
 * searched category found after loading, starts BusinessDishActivity with the business, the
 * category and the start flags passed on. With REORDER, ConfirmOrderActivity is started right
 * after the menu request is sent, without waiting for the categories. fromDishSearch is the only
 * state that changes after onCreate, and the first category opened clears it.
 */
package com.melterel.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterel.Networking.Models.Business
import com.melterel.R
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.adapters.MenuRVAdapter
import com.melterel.databinding.ActivityBusinessMenuBinding
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.BusinessInterface
import com.melterel.network.models.NewMenuCategory
import com.melterel.network.requests.BusinessMenuRequest
import com.melterel.network.response.NewBusinessMenuResponse

/**
 * The menu categories of one business. Started with BUSINESS; from a dish search also with
 * FROM_DISH_SEARCH, DISH_ID and CATEGORY_ID (that category opens at once); from a reorder with
 * REORDER (the refilled cart opens at once).
 */
class BusinessMenuActivity : FullScreenBackActivity() {

    lateinit var binding: ActivityBusinessMenuBinding
    private lateinit var business: Business
    private var reorder = false
    private var fromDishSearch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_business_menu)
        business = intent.getParcelableExtra<Business>("BUSINESS")!!
        reorder = intent.getBooleanExtra("REORDER", false)
        fromDishSearch = intent.getBooleanExtra("FROM_DISH_SEARCH", false)
        binding.included.toolbar.title = business.name
        binding.included.areaSpinner.visibility = View.GONE
        setSupportActionBar(binding.included.toolbar)
        binding.menuContent.list.layoutManager = LinearLayoutManager(this)
        loadMenu()
        if (reorder) {
            // The flag is set on the same business object that goes into the ConfirmOrderActivity
            // intent and is later passed to each category screen.
            business.isReorder = true
            startActivity(Intent(this, ConfirmOrderActivity::class.java).putExtra("BUSINESS", business))
        }
    }

    /**
     * Only a success listener is set here, so after a failed load no adapter is attached and the
     * list stays empty.
     */
    private fun loadMenu() {
        // An empty category id asks for every category of the business.
        RequestBuilderV2<NewBusinessMenuResponse>(this)
                .dialog()
                .createCall { it.create(BusinessInterface::class.java).getBusinessMenu(BusinessMenuRequest(business.id, "")) }
                .setSuccessListener { showCategories(it.categories) }
                .startRequest()
    }

    private fun showCategories(categories: List<NewMenuCategory>) {
        binding.menuContent.list.adapter = MenuRVAdapter(categories) { openCategory(it) }
        if (fromDishSearch) {
            // CATEGORY_ID is an int extra compared as text with each category id; when it is
            // absent, "-1" is compared. Only the first match opens, and no match leaves just the
            // list.
            val categoryId = intent.getIntExtra("CATEGORY_ID", -1).toString()
            categories.firstOrNull { it.id.toString() == categoryId }?.let { openCategory(it) }
        }
    }

    private fun openCategory(category: NewMenuCategory) {
        // DISH_ID is read from the starting intent on every tap and forwarded as-is, -1 when
        // absent, even after the dish search has been handled.
        startActivity(Intent(this, BusinessDishActivity::class.java)
                .putExtra("BUSINESS", business)
                .putExtra("CATEGORY", category)
                .putExtra("RE_ORDER", reorder)
                .putExtra("FROM_DISH_SEARCH", fromDishSearch)
                .putExtra("DISH_ID", intent.getIntExtra("DISH_ID", -1)))
        // The dish search is handled once; later taps open categories normally.
        fromDishSearch = false
    }
}
