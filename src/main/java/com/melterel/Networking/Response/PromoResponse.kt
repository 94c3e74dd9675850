/*
 * Gson maps the promo-code response into this class, which holds the code's rate, limits and
 * message. The message may mark one part with braces, and styledMessage turns that part into red
 * text with the braces removed.
 */
package com.melterel.Networking.Response

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.google.gson.annotations.SerializedName

class PromoResponse(

    @SerializedName("code")
    var code: String = "",

    @SerializedName("type")
    var type :Int =0,

    @SerializedName("rate")
    var rate: String = "",

    @SerializedName("minimum")
    var minimum: String = "",

    @SerializedName("maximum")
    var maximum: String? =null,

    @SerializedName("message")
    var message: String = "",

    @SerializedName("melterel_is_payer")
    var melterelIsPayer: Boolean = false

) : BaseResponse() {



    // Colors the text between '{' and '}', with the braces replaced by spaces
    val styledMessage: SpannableString
        get() = if (message.contains('{') && message.contains('}')) {

            // The indices come from the original message, which is still valid because each brace
            // becomes a single space. For example, in "Use {ABC} now" the '{' is at 4 and the '}'
            // is at 8. The result is "Use  ABC  now", and the span covers characters 4 to 7, which
            // are the leading space and ABC. Only the first '{' and the first '}' are used.
            val  indexOfNameStart = message.indexOf('{')
            val indexOfNameEnd = message.indexOf('}')
            val finalString = message.replace("{", " ").replace("}", " ")

            SpannableString(finalString).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#e53935")), indexOfNameStart,
                indexOfNameEnd , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        } else SpannableString(message)
}
