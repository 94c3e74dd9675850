package com.melterel.activities

import android.app.Activity
import android.os.Bundle
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.melterel.R
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.databinding.ActivityAddToCartBinding
import com.melterel.network.models.NewMenuDish
import com.melterel.utilities.Cart
import java.util.Locale

/**
 * One dish (extra DISH, and CART_INDEX when it is a line of the cart): its extras are chosen, the count set, and the dish goes into the cart;
 * the screen then finishes with RESULT_OK.
 */
class AddToCartActivity : FullScreenBackActivity() {

    lateinit var binding: ActivityAddToCartBinding
    private lateinit var dish: NewMenuDish

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_to_cart)
        dish = intent.getParcelableExtra<NewMenuDish>("DISH")!!
        binding.included.toolbar.title = dish.name
        setSupportActionBar(binding.included.toolbar)
        binding.dishName.text = dish.name
        binding.dishDescription.text = dish.description
        setupExtras()
        binding.minus.setOnClickListener {
            if (dish.quantity > 1) dish.quantity--
            showCount()
        }
        binding.plus.setOnClickListener {
            dish.quantity++
            showCount()
        }
        binding.addToCart.setOnClickListener {
            dish.comments = binding.comments.text.toString().takeIf { it.isNotBlank() }
            // A line opened from the cart (CART_INDEX) is replaced; any other dish is added.
            val line = intent.getIntExtra("CART_INDEX", -1)
            if (line >= 0) Cart.setCartItem(line, dish) else Cart.addCartItem(dish)
            setResult(Activity.RESULT_OK)
            finish()
        }
        showCount()
    }

    /**
     * One header per extra group; a group that allows several items gets check boxes, any other
     * group radio buttons.
     */
    private fun setupExtras() {
        dish.extras.orEmpty().forEach { extra ->
            binding.extrasContainer.addView(TextView(this).apply {
                text = extra.name
                setTextColor(0xFF212121.toInt())
            })
            val group = if (extra.multiple) binding.extrasContainer else RadioGroup(this).also { binding.extrasContainer.addView(it) }
            extra.items.forEach { item ->
                val button: CompoundButton = if (extra.multiple) CheckBox(this) else RadioButton(this)
                button.text = if ((item.price.toDoubleOrNull() ?: 0.0) > 0)
                    "${item.name} (+${String.format(Locale.ENGLISH, getString(R.string.price_iqd), item.price, dish.currency.orEmpty())})"
                else item.name
                group.addView(button)
                button.isChecked = item.isSelected
                button.setOnCheckedChangeListener { _, checked ->
                    item.isSelected = checked
                    showCount()
                }
            }
        }
    }

    private fun showCount() {
        binding.count.text = dish.quantity.toString()
        binding.totalPrice.text = String.format(Locale.ENGLISH, getString(R.string.price_iqd_int), dish.total, dish.currency.orEmpty())
    }
}
