package com.melterel.ui

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.melterel.R
import com.melterel.utilities.MelterelConfig

/**
 * One server message in the home screen's message list. Messages after the first (index > 0) are
 * set apart from the one above.
 */
class TMessageView(context: Context, message: String?, index: Int) : AppCompatTextView(context) {
    init {
        val padding = dp(12)
        text = message
        setPadding(padding, padding, padding, padding)
        setTextColor(Color.WHITE)
        setBackgroundColor(
            ContextCompat.getColor(context, if (MelterelConfig.SYRIA) R.color.colorAccentSyria else R.color.colorAccent)
        )
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { topMargin = if (index > 0) dp(4) else 0 }
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
