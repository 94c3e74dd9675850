/*
 * Caches one server "info" response for the whole process and answers many screens' questions from
 * it through callbacks. getInfo calls back at once when the response is cached, otherwise requests
 * it through API(context).oneRequest, stores it and then calls back; every check method runs
 * through getInfo and forwards one part of the response. Only loadInfo assigns the cache, while
 * the delete and set methods edit the cached object in place, so later checks see those edits. The
 * country, city and area checks chain into each other to fall back to a wider list of locations.
 */
package com.melterel.utilities

import android.util.Log

import com.melterel.Networking.Models.Location
import com.melterel.Networking.Response.CheckUpdateResponse
import com.melterel.Networking.Response.WalletResponse
import com.melterel.activities.base.BaseActivity
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.GeneralInterface
import com.melterel.network.response.AboutItem
import com.melterel.network.response.HomeAdsResponse
import com.melterel.network.response.ReferralResponse
import com.melterel.network.response.apis.API
import com.melterel.network.response.driverTracking

object OneInfo {
    private var info: com.melterel.network.response.OneInfo? = null

    /**
     * Read-only view of the cache that never triggers a request.
     */
    val infoNullable get() = info

    fun getInfo(context: BaseActivity, callback: (com.melterel.network.response.OneInfo) -> Unit) {
        // A cached response makes the callback run synchronously, before getInfo returns.
        info?.let {
            callback(it)
            return
        }
        loadInfo(context, callback)
    }

    /**
     * Always requests, replacing any cached response, so it can also serve as a refresh.
     */
    fun loadInfo(context: BaseActivity, callback: (com.melterel.network.response.OneInfo) -> Unit) {
        API(context).oneRequest {
            info = it
            callback(it)
        }
    }

    fun autoOpen(context: BaseActivity, autoOpen: (Boolean) -> Unit) {
        getInfo(context) {
            autoOpen.invoke(it.autoOpen)
        }
    }

    /**
     * Matches the first country whose code equals the activity's countryCode; when countries is
     * null neither callback runs.
     */
    fun checkCountry(
        context: BaseActivity,
        countryFound: (Location) -> Unit,
        countryNotFound: (List<Location>) -> Unit
    ) {
        getInfo(context) {
            it.countries?.apply {
                val found = firstOrNull { it.countryCode == context.countryCode }
                if (found == null)
                    countryNotFound(this)
                else {
                    countryFound(found)
                    // With exactly one country, e.g. a single entry matching the activity's code,
                    // the flow continues to checkCity, ignoring a found city and reporting the
                    // country list if no city matches.
                    if (this.size == 1)
                        checkCity(context, { }) { countryNotFound(this) }
                }
            }
        }
    }

    fun checkCity(
        context: BaseActivity,
        cityFound: (Location) -> Unit,
        allCities: (List<Location>) -> Unit
    ) {
        getInfo(context) {
            it.cities.apply {
                // Only entries flagged isCity and in the activity's country qualify; the first one
                // wins.
                val found = firstOrNull { it.isCity && it.countryCode == context.countryCode }
                if (found == null) {
                    allCities(this)
                    // An empty city list also triggers checkArea with cityId "0" in manual mode,
                    // whose fallbacks report the same empty list again, so allCities can run
                    // twice.
                    if (this.isEmpty())
                        checkArea(context, "0", true, { _, _ -> }, { allCities(this) }) { allCities(this) }
                } else
                    cityFound(found)
            }
        }
    }

    fun checkArea(
        context: BaseActivity, cityId: String, isManual: Boolean = false,
        areaFound: (Location, Boolean) -> Unit,
        multipleAreasFound: (List<Location>) -> Unit,
        allAreas: (List<Location>) -> Unit
    ) {
        getInfo(context) {
            it.cities.apply {
                // Areas are non-city entries whose parentId equals cityId; zero or several matches
                // all go to allAreas.
                val found = filter { !it.isCity && it.parentId == cityId }
                if (found.size != 1)
                    allAreas(found)
                else
                    found.first().let {
                        // An inactive sole area is reported as found only in manual mode;
                        // otherwise it goes to allAreas.
                        if (!it.isActive) {
                            if (isManual) {
                                areaFound(it, true)
                                multipleAreasFound(found)
                            } else
                                allAreas(found)
                        } else when {
                            // For an active sole area the flag is true only when cityId differs
                            // from the area's own id and the activity's areaId is -1; e.g. cityId
                            // "5", area id 9, areaId -1 gives areaFound(area, true). Each active
                            // branch then also passes the one-item list to multipleAreasFound.
                            cityId == it.id.toString() -> {
                                areaFound(it, false)
                                multipleAreasFound(found)
                            }
                            context.areaId == -1L -> {
                                areaFound(it, true)
                                multipleAreasFound(found)
                            }
                            else -> {
                                areaFound(it, false)
                                multipleAreasFound(found)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Both read only the cache: before a load hasUpdates is false and isRegistered is null.
     */
    fun hasUpdates() = info?.update != null
    val isRegistered get() = info?.registeredStatus

    fun checkUpdates(
        context: BaseActivity,
        updateCallback: (CheckUpdateResponse.LastUpdate) -> Unit
    ) {
        getInfo(context) {
            it.update?.let { updateCallback(it) }
        }
    }

    fun checkWallet(
        context: BaseActivity,
        walletCallback: (WalletResponse) -> Unit
    ) {
        getInfo(context) {
            // The wallet callback is skipped when no balance is present; the currency comes from
            // the activity rather than the response.
            it.walletBalance?.let {
                walletCallback(
                    WalletResponse(
                        balance = it,
                        currency = context.currency
                    )
                )
            }
        }
    }

    fun checkReferral(
        context: BaseActivity,
        referralCallback: (ReferralResponse) -> Unit
    ) {
        getInfo(context) {
            it.referral?.let { referralCallback(it) }
        }
    }

    fun checkPopups(
        context: BaseActivity,
        trackingCallback: () -> Unit,
        ratingCallback: (List<HomeAdsResponse.Message>) -> Unit,
        messagesCallback: (List<HomeAdsResponse.Message>) -> Unit
    ) {
        getInfo(context) {
            it.popups?.let {
                // Callbacks run in the order rating, tracking, messages, and nothing runs when
                // popups is null.
                if (it.rating() != null) ratingCallback(listOf(it.rating()!!))
                if (it.driverTracking()) trackingCallback()
                if (it.messages().isNotEmpty()) messagesCallback(it.messages())
            }
        }
    }

    fun getAbout(context: BaseActivity, aboutItemsCallback: (List<AboutItem>) -> Unit) {
        getInfo(context) {
            it.about?.let { aboutItemsCallback(it) }
            // A missing about list or the manual flag set by setManual triggers a network fetch
            // with a 10-second connect timeout, so the callback can run twice: once with cached
            // items, then with the fetched ones.
            if (it.about == null || it.manual) {
                Log.v("OneInfo", "getAbout: fallback")
                RequestBuilderV2<com.melterel.network.response.AboutItemsResponse>(context).dialog().connectTimeout(10_000)
                    .createCall {
                        it.create(GeneralInterface::class.java).getAbout()
                    }
                    .setSuccessListener {
                        Log.v("OneInfo", "getAbout: fallback $it")
                        aboutItemsCallback(it.aboutItems)
                    }
                    .startRequest()
            }
        }
    }

    fun deleteRatingPopups() {
        // Removing entries from the cached popups stops later checkPopups calls from reporting
        // them; both delete methods do nothing before the first load.
        info?.popups?.removeAll { it.type == "driver_rank" }
    }

    fun deleteMessagesPopup() {
        info?.popups?.removeAll { it.type == null }
    }

    fun setManual() {
        info?.manual = true
    }

    /**
     * Without a cached response notifications count as disabled, setNotificationEnabled is a no-op
     * and notificationCount is 0.
     */
    fun isNotificationEnabled() = info.let { it != null && it.receiveBulk }

    fun setNotificationEnabled(enabled: Boolean) {
        info?.receiveBulk = enabled
    }

    val notificationCount get() = info.let { it?.notificationCount ?: 0 }

    /**
     * A popup of type "driver_rank" counts as a rating and one with a null type counts as a
     * message; only the first rating is used.
     */
    fun List<HomeAdsResponse.Message>.rating() = firstOrNull { it.type == "driver_rank" }
    fun List<HomeAdsResponse.Message>.messages() = filter { it.type == null }
}
