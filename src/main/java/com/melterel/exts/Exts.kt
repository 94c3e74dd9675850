/*
 * Kotlin extensions that adapt Android and third-party UI types to the app's needs. One turns an
 * EditText's text watcher into a single callback that gets the final text. The show and dismiss
 * helpers for both dialog libraries check the host BaseActivity's finishing, destroyed and
 * lifecycle state before acting, so callers such as the request builder can call them at any point
 * in a reply. The drawer helper builds a non-selectable item in the app font, with an optional
 * badge tinted by MelterelConfig.SYRIA. A last helper copies map coordinates into the HMS type.
 */
package com.melterel.exts

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLng as HMSLatLng
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.holder.BadgeStyle
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.melterel.R
import com.melterel.activities.base.BaseActivity
import com.melterel.utilities.MelterelConfig
import com.yarolegovich.lovelydialog.LovelyCustomDialog

/**
 * Only afterTextChanged forwards the text, once per edit, so the listener sees the finished
 * content; a null Editable reaches it as the string "null" because toString is called on a
 * nullable value.
 */
fun EditText.setOnTextChangedListener(textChangedListener: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            textChangedListener(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    })
}

/**
 * INITIALIZED is below every lifecycle state except DESTROYED, so this check only rules out a
 * destroyed activity; the dialog is returned for chaining whether it was shown or not.
 */
fun MaterialDialog.safeShow(context: BaseActivity): MaterialDialog {
    if (!(context.isFinishing || context.isDestroyed) && context.lifecycle.currentState.isAtLeast(
            Lifecycle.State.INITIALIZED
        )
    )
        show()
    return this
}

/**
 * CREATED is a stricter bar than safeShow uses, so dismiss is also skipped in the INITIALIZED
 * state; any exception from dismiss is printed and not rethrown.
 */
fun MaterialDialog.safeDismiss(context: BaseActivity) {
    if (!(context.isFinishing || context.isDestroyed) && context.lifecycle.currentState.isAtLeast(
            Lifecycle.State.CREATED
        )
    )
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

}

/**
 * Same guard as the MaterialDialog version: the call is skipped only when the activity is
 * finishing or destroyed, and this dialog is returned either way.
 */
fun LovelyCustomDialog.safeShow(context: BaseActivity): LovelyCustomDialog {
    if (!(context.isFinishing || context.isDestroyed) && context.lifecycle.currentState.isAtLeast(
            Lifecycle.State.INITIALIZED
        )
    )
        show()
    return this
}

/**
 * Requires at least CREATED and swallows dismiss exceptions, matching the MaterialDialog version.
 */
fun LovelyCustomDialog.safeDismiss(context: BaseActivity) {
    if (!(context.isFinishing || context.isDestroyed) && context.lifecycle.currentState.isAtLeast(
            Lifecycle.State.CREATED
        )
    )
        try {
            this.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
}

/**
 * A null position appends the item, otherwise it is inserted at that index; a null badge adds no
 * badge and a null callback makes clicks do nothing extra.
 */
fun Drawer.addMenuItem(
    @StringRes title: Int,
    @DrawableRes icon: Int,
    position: Int? = null,
    badge: String? = null, callback: (() -> Unit)? = null
) {
    // The tag is the title resource id itself, so callers can later find the item by that id.
    val item = PrimaryDrawerItem().withName(title)
        .withIcon(icon)
        .withTag(title)
        .withSelectable(false)
        .withSetSelected(false)
        .withTypeface(
            ResourcesCompat.getFont(
                this.drawerLayout.context,
                R.font.the_sans_arabic_bold
            )
        )
        .withOnDrawerItemClickListener(object : Drawer.OnDrawerItemClickListener {
            override fun onItemClick(
                view: View?,
                position: Int,
                drawerItem: IDrawerItem<Any, RecyclerView.ViewHolder>
            ): Boolean {
                // Returning false leaves the click unconsumed, so the drawer still applies its
                // default handling after the callback.
                callback?.invoke()
                return false
            }

        })
    if (badge != null) {
        item.withBadge(badge).withBadgeStyle(
            BadgeStyle()
                .withCornersDp(16)
                .withPaddingLeftRightDp(8)
                .withColorRes(if (MelterelConfig.SYRIA) R.color.colorAccentSyria else R.color.colorAccent)
                .withTextColorRes(R.color.md_white_1000)
        )
    }
    // This outer position is the insert index; the click listener's own position parameter shadows
    // it inside onItemClick.
    if (position == null)
        addItem(item)
    else
        addItemAtPosition(
            item,
            position
        )
}

/**
 * Copies only latitude and longitude, with no conversion between the two coordinate types.
 */
fun LatLng.toHMSLatLng(): HMSLatLng {
    return HMSLatLng(this.latitude, this.longitude)
}
