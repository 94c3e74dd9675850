/*
 * Builds the rating prompt entirely in code and hands the user's choice to the two callbacks. The
 * init block adds a title, a five-star bar, a feedback field and a row with two buttons. OK calls
 * onSubmit with the view, the stars and the typed text, but only when at least one star is set.
 * Cancel calls onDismiss. Neither button removes the view; a caller can do that with
 * removeWithAnimation.
 */
package com.melterel.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.melterel.R

/**
 * Asks the user to rate an order: stars, an optional comment, a send and a dismiss button.
 * Sending needs at least one star.
 */
class RatingMessageView(
    context: Context,
    attrs: AttributeSet?,
    onSubmit: (RatingMessageView, Float, String) -> Unit,
    onDismiss: (RatingMessageView) -> Unit
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // Converts 12dp to pixels; at a density of 2.0 this gives 24 px.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)

        addView(TextView(context).apply { setText(R.string.rating_message_title) })
        val ratingBar = RatingBar(context).apply {
            // With five stars and a step of 1, the rating is a whole number from 0 to 5.
            numStars = 5
            stepSize = 1f
        }
        addView(ratingBar, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val feedback = EditText(context).apply { setHint(R.string.rating_message_hint) }
        addView(feedback)

        val buttons = LinearLayout(context)
        buttons.addView(Button(context).apply {
            setText(R.string.ok)
            setOnClickListener {
                // A tap with zero stars is ignored without notice. The feedback text may be empty.
                if (ratingBar.rating > 0)
                    onSubmit(this@RatingMessageView, ratingBar.rating, feedback.text.toString())
            }
        })
        buttons.addView(Button(context).apply {
            setText(android.R.string.cancel)
            setOnClickListener { onDismiss(this@RatingMessageView) }
        })
        addView(buttons)
    }

    /**
     * Fades the view out, then takes it out of its parent.
     */
    fun removeWithAnimation() {
        // The parent cast is nullable, so a view that is already detached only fades. The view is
        // removed only when the 300 ms fade ends.
        animate().alpha(0f).setDuration(300).withEndAction { (parent as? ViewGroup)?.removeView(this) }
    }
}
