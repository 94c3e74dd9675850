/*
 * Builds and shows app dialogs: a chainable wrapper around a LovelyCustomDialog with an inflated
 * two-button layout, plus companion helpers for a transparent loading dialog and an image-slider
 * ads popup. A CustomDialog instance is configured through its builder-style methods, each
 * returning the same instance, and is then shown through the safeShow extension. The activity
 * passed in owns the dialog's lifetime: the wrapper observes that activity's lifecycle and closes
 * the dialog on ON_STOP. The ads popup resolves the tapped slide to a Business from
 * BusinessesUtils and hands it to the caller's listener.
 */
package com.melterel.utilities

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.afollestad.materialdialogs.MaterialDialog
import com.daimajia.slider.library.Indicators.PagerIndicator
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.DefaultSliderView
import com.daimajia.slider.library.Tricks.ViewPagerEx
import com.melterel.Networking.Models.Business
import com.melterel.Networking.Models.BusinessCategory
import com.melterel.R
import com.melterel.activities.base.BaseActivity
import com.melterel.exts.safeDismiss
import com.melterel.exts.safeShow
import com.yarolegovich.lovelydialog.LovelyCustomDialog

/**
 * Wraps one dialog and its content view for a single activity; every configuring method mutates
 * that dialog and returns this for chaining.
 */
class CustomDialog(private val activity: BaseActivity) : LifecycleObserver {
    private val dialog: LovelyCustomDialog
    private val view: View

    init {
        // Registering here is what lets forceDismiss run when the activity stops.
        activity.lifecycle.addObserver(this)
        // The icon is one of two small logo drawables, picked by the MelterelConfig.SYRIA flag.
        dialog = LovelyCustomDialog(activity).setIcon(
            if (MelterelConfig.SYRIA)
                R.drawable.logo_talabatak_small
            else
                R.drawable.logo_talabaty_small
        )
        view =
            LayoutInflater.from(activity).inflate(R.layout.layout_custom_dialog, null, false)

        dialog.setView(view)
        // The negative button is registered with the closing flag true and no callback, so tapping
        // it only closes the dialog.
        dialog.setListener(R.id.negativeButton, true, null)
    }

    fun cancelable(isCancelable: Boolean): CustomDialog {
        dialog.setCancelable(isCancelable)
        return this
    }

    /**
     * Resource-id overloads resolve the string through the activity and delegate to the String
     * versions; title and message are both centred.
     */
    fun title(title: Int) = title(activity.getString(title))
    fun title(title: String?): CustomDialog {
        dialog.setTitle(title)
        dialog.setTitleGravity(Gravity.CENTER)
        return this
    }

    fun message(message: Int) = message(activity.getString(message))
    fun message(message: String?): CustomDialog {
        dialog.setMessage(message)
        dialog.setMessageGravity(Gravity.CENTER)
        return this
    }

    fun positiveButton(text: Int) = positiveButton(activity.getString(text))
    fun positiveButton(text: String?): CustomDialog {
        // The button is looked up in the inflated view and made visible, so a button appears only
        // after its method is called.
        view.findViewById<Button>(R.id.positiveButton).apply {
            this.text = text
            visibility = View.VISIBLE
        }
        // This registers the positive button with closing enabled and no callback; listener() is
        // the method that attaches a click handler to the same button id.
        dialog.setListener(R.id.positiveButton, true, null)
        return this
    }

    fun negativeButton(text: Int) = negativeButton(activity.getString(text))
    fun negativeButton(text: String?): CustomDialog {
        view.findViewById<Button>(R.id.negativeButton).apply {
            this.text = text
            visibility = View.VISIBLE
        }
        return this
    }

    fun listener(listener: View.OnClickListener?): CustomDialog {
        dialog.setListener(R.id.positiveButton, listener)
        return this
    }

    /**
     * Showing and dismissing go through the safe extensions, which take the activity.
     */
    fun show(): CustomDialog {
        dialog.safeShow(activity)
        return this
    }

    fun dismiss() {
        dialog.safeDismiss(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun forceDismiss() {
        dialog.dismiss()
    }

    companion object {

        @JvmOverloads
        fun createLoadingDialog(context: Context?, cancelable: Boolean = true): MaterialDialog =
            MaterialDialog.Builder(context!!).cancelable(cancelable)
                .customView(R.layout.dialog_loading, false).build().apply {
                    // A transparent window background leaves only the custom loading layout
                    // visible.
                    getWindow()?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                }

        /**
         * Maps the slide currently shown to a business: e.g. position 2 with businessId 15 looks
         * for a business whose id equals "15" and calls listener with the first match, doing
         * nothing when none matches.
         */
        private fun openSliderItem(
            popups: ArrayList<BusinessCategory.Popup>,
            listener: (Business) -> Unit,
            slider: SliderLayout
        ) {
            val id = popups[slider.currentPosition].businessId.toString()
            val business = BusinessesUtils.getBusinesses().filter { it.id == id }.toMutableList()
            if (business.size > 0)
                listener(business[0])
        }

        fun showAdsPopup(
            context: BaseActivity?,
            popups: ArrayList<BusinessCategory.Popup>,
            listener: (Business) -> Unit
        ) {
            // Declared outside run so the click listeners set up inside can capture and dismiss
            // the built dialog.
            var dialog: MaterialDialog
            LayoutInflater.from(context).inflate(R.layout.dialog_ads_popup, null, false).run {
                dialog = MaterialDialog.Builder(context!!)
                    .customView(this, false).cancelable(true)
                    .build()

                val slider = findViewById<SliderLayout>(R.id.slider)
                val indicator = findViewById<PagerIndicator>(R.id.custom_indicator)
                val name = findViewById<TextView>(R.id.name)
                val close = findViewById<ImageView>(R.id.close)
                val clickable = findViewById<FrameLayout>(R.id.clickable)

                // One center-cropped slide is added per popup in list order, so slide positions
                // line up with popup indices.
                popups.forEach {
                    slider.addSlider(DefaultSliderView(context).apply {
                        image(it.image).setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    })
                }

                // The caption starts at the first popup's name and is then kept in step with the
                // selected page.
                if (popups.size > 0)
                    name.text = popups[0].name

                slider.setCustomIndicator(indicator)
                slider.addOnPageChangeListener(object : ViewPagerEx.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        name.text = popups[position].name
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
                // Dismissing happens before the business lookup, so the popup is closed even if no
                // business matches.
                clickable.setOnClickListener {
                    dialog.dismiss()
                    openSliderItem(popups, listener, slider)
                }
                close.setOnClickListener {
                    dialog.dismiss()
                }
            }

            dialog.safeShow(context!!)
        }
    }
}
