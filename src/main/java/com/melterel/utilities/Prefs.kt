package com.melterel.utilities

import com.melterel.BuildConfig
import com.orhanobut.hawk.Hawk

/**
 * Stored preferences (Hawk) and build switches.
 */
object Prefs {
    const val FIRST_ORDER = "FIRST_ORDER"
    private const val LAST_VERSION = "LAST_VERSION"

    /**
     * The partner ("rest") build.
     */
    @JvmStatic
    fun isRest(): Boolean = BuildConfig.REST

    /**
     * Forgets the signed-in user and the wallet; the chosen location stays.
     */
    fun clearUserData() {
        Hawk.delete("USER")
        Wallet.wallet = null
        Wallet.value = 0
    }

    /**
     * True when this version code was already seen; the current version is stored either way.
     */
    fun isLastVersion(): Boolean {
        val last = Hawk.get(LAST_VERSION, -1)
        Hawk.put(LAST_VERSION, BuildConfig.VERSION_CODE)
        return last == BuildConfig.VERSION_CODE
    }

    fun getLang(): String = Hawk.get("LANG", "19")

    fun getCountryID(): String = LocationUtils.getCountry()?.id ?: "1"
}
