/*
 * Typed, non-null accessors for the change-number form: its phone field, the layout wrapping it
 * and the change button. A missing id fails with a NullPointerException only when the property is
 * read.
 */
package kotlinx.android.synthetic.main.activity_change_number

import android.app.Activity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melterel.R
import com.melterel.ui.MelterelButton

val Activity.phoneLayout: TextInputLayout
    get() = findViewById<TextInputLayout>(R.id.phoneLayout)!!

val Activity.change: MelterelButton
    get() = findViewById<MelterelButton>(R.id.change)!!

val Activity.phone: TextInputEditText
    get() = findViewById<TextInputEditText>(R.id.phone)!!
