/*
 * Shows the dishes of one menu category of a business, both read from intent extras. If the
 * category arrives without dishes, its menu is fetched and the first returned category is shown
 * instead. setupDishes installs the list, its text filter and, when opened from dish search, a
 * jump straight to AddToCartActivity for the matching dish. Every resume refreshes the rows and
 * shows the order button only when Cart has items. The order button either opens
 * ConfirmOrderActivity or shows a dialog comparing the cart total with the business minimum.
 */
package com.melterel.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterel.Networking.Models.Business
import com.melterel.R
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.adapters.DishRVAdapter
import com.melterel.databinding.ActivityBusinessDishBinding
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.BusinessInterface
import com.melterel.network.models.NewMenuCategory
import com.melterel.network.models.NewMenuDish
import com.melterel.network.requests.BusinessMenuRequest
import com.melterel.network.response.NewBusinessMenuResponse
import com.melterel.utilities.Cart
import com.melterel.utilities.CustomDialog
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.activity_business_dish.*

class BusinessDishActivity : FullScreenBackActivity() {
    lateinit var binding: ActivityBusinessDishBinding
    private var adapter: DishRVAdapter? = null
    var fromDishSearch = false
    private var reorder = false
    // Stays -1 unless the screen was opened with FROM_DISH_SEARCH set.
    var dishId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_business_dish)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        // Both BUSINESS and CATEGORY extras are required, because the !! throws if either one is
        // missing.
        val business = intent.getParcelableExtra<Business>("BUSINESS")!!
        val category = intent.getParcelableExtra<NewMenuCategory>("CATEGORY")!!
        // Kept until ordering, when it is copied onto the business passed to ConfirmOrderActivity.
        reorder = intent.getBooleanExtra("RE_ORDER", false)
        binding.business = business
        binding.category = category
        fromDishSearch = intent.getBooleanExtra("FROM_DISH_SEARCH", false)
        if (fromDishSearch) dishId = intent.getIntExtra("DISH_ID", -1)
        if (category.dishes.isNullOrEmpty()) {
            val request = RequestBuilder.init(this).dialog()
            request.build().create(BusinessInterface::class.java)
                    .getBusinessMenu(BusinessMenuRequest(business.id, category.id.toString()))
                    .enqueue(object : RequestCallback<NewBusinessMenuResponse>(request) {
                        override fun onSuccess(body: NewBusinessMenuResponse?) {
                            // Only the first returned category is used. A null or empty response
                            // leaves the list, search listener and adapter unset.
                            if (body != null && body.categories.isNotEmpty())
                                setupDishes(body.categories[0])
                        }
                    })
        } else {
            setupDishes(category)
        }
        binding.showOrder.setOnClickListener {
            showOrderConfirmationPage()
        }
    }

    private fun showOrderConfirmationPage() {
        // Returns early if no business is bound, which also lets the code below use a non-null
        // business.
        val business = binding.business ?: return
        if (Cart.eligibleForOrder(binding.business)) {
            // Sets the flag on the bound business object itself, so the same object sent as the
            // BUSINESS extra carries it.
            business.isReorder = reorder
            startActivity(Intent(this, ConfirmOrderActivity::class.java)
                    .putExtra("BUSINESS", binding.business))
        } else {
            // The title is formatted with the business minimum and currency, and the message with
            // the current cart total.
            CustomDialog(this)
                    .title(getString(R.string.order_below_minimum_add_more,
                            business.minimum, business.currency))
                    .message(getString(R.string.your_order_cost_is,
                            Cart.getTotalPrice(), business.currency))
                    .positiveButton(R.string.ok)
                    .show()
        }
    }

    private fun setupDishes(category: NewMenuCategory) {
        dishesList.layoutManager = LinearLayoutManager(this)
        dishesList.addItemDecoration(HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider)
                .marginResId(R.dimen.divider_margins)
                .sizeResId(R.dimen.divider_size)
                .build())
        // Throws if this category's dishes are null, which can happen for a category taken from
        // the fetched menu.
        adapter = DishRVAdapter(category.dishes!!)
        dishesList.adapter = adapter
        search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = Unit
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The adapter is assigned above, before this listener is registered, so the !!
                // holds when text changes.
                adapter!!.filter(s.toString())
            }
        })
        if (fromDishSearch) handleDishSearch(category.dishes!!)
    }

    private fun handleDishSearch(dishes: List<NewMenuDish>) {
        // The dish id is parsed to Int before comparing. For example, "42" matches dishId 42,
        // while a non-numeric id never matches.
        val dish = dishes.firstOrNull { it.id.toIntOrNull() == dishId }
        if (dish != null) {
            startActivity(Intent(this, AddToCartActivity::class.java).putExtra("DISH", dish))
        }
    }

    override fun onResume() {
        super.onResume()
        // Adapter is null until setupDishes runs, so before that the refresh is skipped.
        adapter?.notifyDataSetChanged()
        showOrder.visibility = if (Cart.hasItems()) View.VISIBLE else View.GONE
    }
}
