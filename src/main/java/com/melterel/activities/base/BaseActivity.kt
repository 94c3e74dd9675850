package com.melterel.activities.base

import android.content.Context
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import com.melterel.utilities.LocationUtils
import java.util.Currency
import java.util.Locale

/**
 * Base of every screen. Gives the user's country code, area id and currency.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * The saved country's code; before one is saved, the upper-case ISO code of the SIM or, without
     * one, of the network.
     */
    val countryCode: String?
        get() = LocationUtils.getCountry()?.countryCode ?: (getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.let { it.simCountryIso.takeUnless { iso -> iso.isNullOrEmpty() } ?: it.networkCountryIso }
            ?.takeUnless { it.isEmpty() }?.uppercase(Locale.ENGLISH)

    /**
     * The saved area's id, -1 when there is none.
     */
    val areaId: Long
        get() = LocationUtils.getArea()?.id?.toLongOrNull() ?: -1L

    /**
     * The currency code of the country, e.g. IQD for IQ.
     */
    val currency: String?
        get() = countryCode?.let { runCatching { Currency.getInstance(Locale("", it)).currencyCode }.getOrNull() }
}
