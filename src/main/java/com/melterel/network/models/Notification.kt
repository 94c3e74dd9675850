/*
 * Holds one notification parsed by Gson from the listed JSON keys, and turns its date into a
 * relative time span for display, keeping the raw text whenever that cannot be done.
 */
package com.melterel.network.models

import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import com.melterel.utilities.Prefs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Notification (
        @SerializedName("date") var date: String = "",
        @SerializedName("title") var title: String = "",
        @SerializedName("message") var message: String = "",
        @SerializedName("image") var image: String? = null,
        @SerializedName("promo_code") var promoCode: String? = null,
        @SerializedName("youtube_link") var youtubeLink: String? = null
) {

    /**
     * Returns date unchanged when Prefs.getLang() is "29", when parsing throws, or when parse
     * yields null; otherwise it reads date as yyyy-MM-dd HH:mm:ss in the device time zone and
     * measures it against now.
     */
    fun getRelativeDate(): String {
        if (Prefs.getLang() == "29") return date

        return try {
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val dateParsed: Date? = dateFormatter.parse(date)
            dateParsed?.let { DateUtils.getRelativeTimeSpanString(it.time).toString() } ?: date
        } catch (e: Exception) {
            date
        }
    }

    fun hasImage(): Boolean {
        return image != null
    }

    fun hasYoutubeLink(): Boolean {
        return youtubeLink != null
    }
}
