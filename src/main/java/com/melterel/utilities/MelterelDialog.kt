/*
 * A fluent wrapper over AlertDialog.Builder. Each setter configures the builder and returns this.
 * show builds the dialog, shows it and keeps it, and dismiss closes that kept dialog. All setters
 * must run before show, because the AlertDialog is built from the builder at that point.
 */
package com.melterel.utilities

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.melterel.activities.base.BaseActivity

/**
 * A message dialog with a title, content and up to two buttons. A button runs its listener and
 * closes the dialog.
 */
class MelterelDialog(private val activity: BaseActivity) {
    private val builder = AlertDialog.Builder(activity)
    private var dialog: AlertDialog? = null

    fun setTitle(@StringRes title: Int): MelterelDialog {
        builder.setTitle(title)
        return this
    }

    fun setContent(@StringRes content: Int): MelterelDialog {
        builder.setMessage(content)
        return this
    }

    fun setContent(content: String): MelterelDialog {
        builder.setMessage(content)
        return this
    }

    fun cancelable(cancelable: Boolean): MelterelDialog {
        builder.setCancelable(cancelable)
        return this
    }

    fun setPositiveButtonRes(@StringRes text: Int, listener: View.OnClickListener): MelterelDialog {
        // Adapts the builder's DialogInterface callback to a View.OnClickListener by passing it
        // the clicked Button. AlertDialog closes itself after the click.
        builder.setPositiveButton(text) { d, which -> listener.onClick((d as AlertDialog).getButton(which)) }
        return this
    }

    fun setNegativeButtonRes(@StringRes text: Int, listener: View.OnClickListener): MelterelDialog {
        builder.setNegativeButton(text) { d, which -> listener.onClick((d as AlertDialog).getButton(which)) }
        return this
    }

    /**
     * Not shown while the activity is finishing or destroyed.
     */
    fun show(): MelterelDialog {
        // When show is skipped here, dialog stays null, so a later dismiss does nothing.
        if (!activity.isFinishing && !activity.isDestroyed)
            dialog = builder.show()
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
