/*
 * Decides on start whether to jump straight to BusinessListActivity or to show a city and area
 * picker, using OneInfo.autoOpen, the intent extras and any business loading error. The picker
 * path runs startSetup, which loads cities, fills the texts and wires the buttons; picks come back
 * from the search screens through onActivityResult. Choices persist in Hawk under SAVED_CITY and
 * SAVED_AREA. Choosing a city clears the stored areas and chains into loadAreas.
 * CurrentLocation.automatic records whether the latest pick came from the user or from OneInfo.
 */
package com.melterel.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import com.orhanobut.hawk.Hawk
import com.melterel.BuildConfig
import com.melterel.R
import com.melterel.Networking.Models.Location
import com.melterel.activities.base.BaseHomeActivity
import com.melterel.exts.addMenuItem
import com.melterel.network.response.apis.API
import com.melterel.partner.PartnerHomeActivity
import com.melterel.utilities.BusinessesUtils
import com.melterel.utilities.CurrentLocation
import com.melterel.utilities.LocationUtils
import com.melterel.utilities.OneInfo
import com.melterel.utilities.MelterelDialog
import com.melterel.utilities.Wallet

class ChooseLocationActivity : BaseHomeActivity() {
    /**
     * Becomes true once a city returns from SearchCityActivity and is never reset here; it is
     * handed to OneInfo.checkArea.
     */
    private var cityChooseManually = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Partner builds skip location selection entirely
        if (BuildConfig.REST) {
            startActivity(Intent(this, PartnerHomeActivity::class.java))
            finish()
            // Returning here stops the rest of onCreate from running after finish().
            return
        }

        // A non-null error blocks auto start and is shown in a dialog instead.
        val businessLoadingError = intent.getStringExtra("BUSINESS_LOADING_ERROR")

        OneInfo.autoOpen(this) { autoOpen ->
            Log.v("ChooseLocationActivity", "autoOpen: $autoOpen")
            // All three must hold: AUTO_START, which counts as true when absent, autoOpen from
            // OneInfo, and no loading error. An intent carrying only BUSINESS_LOADING_ERROR falls
            // to the else branch.
            if (intent.getBooleanExtra("AUTO_START", true) && autoOpen && businessLoadingError == null) {
                loadCities()
                Log.v("ChooseLocationActivity", "starting list")
                // The notification extras are passed on so the list screen can handle them.
                startActivity(Intent(this, BusinessListActivity::class.java)
                        .putExtra("NOTIFICATION", intent.getStringExtra("NOTIFICATION"))
                        .putExtra("OPEN_NOTIFICATION_PAGE", intent.getBooleanExtra("OPEN_NOTIFICATION_PAGE", false)))
                Log.v("ChooseLocationActivity", "closing this activity")
                finish()
            } else {
                if (businessLoadingError != null) {
                    val dialog = MelterelDialog(this)
                    dialog.setContent(businessLoadingError)
                            .setPositiveButtonRes(R.string.ok, View.OnClickListener {
                                dialog.dismiss()
                            }).show()
                }
                // With RELOAD_INFO, setup waits until OneInfo.loadInfo calls back.
                if (intent.getBooleanExtra("RELOAD_INFO", false)) {
                    OneInfo.loadInfo(this) {
                        startSetup()
                    }
                } else {
                    startSetup()
                }
                // The notifications page opens on top of the picker without waiting for setup.
                if (intent.getBooleanExtra("OPEN_NOTIFICATION_PAGE", false))
                    startActivity(Intent(this, NotificationsActivity::class.java))
            }
        }
    }

    fun startSetup() {
        countryChosen()
        // The wallet and referral drawer items are added only when a USER entry exists in Hawk.
        if (Hawk.contains("USER")) {
            configureWallet()
            configureReferral()
        }
    }

    private fun countryChosen() {
        loadCities()
        setTexts()
        setListeners()
    }

    private fun setListeners() {
        // A non-null server list is saved and used to refresh the saved city; the error argument
        // is ignored, and a null list changes nothing.
        API(this).getCities { cities, _ ->
            cities?.let {
                LocationUtils.saveCities(it)
                changeSavedCity(it)
            }
        }
        binding.chooseCity.setOnClickListener {
            // The tap does nothing until a city list is stored.
            if (LocationUtils.getCities() != null)
                startActivityForResult(Intent(this, SearchCityActivity::class.java), REQUEST_CITY)
        }
        binding.chooseArea.setOnClickListener {
            if (LocationUtils.getAreas() != null) {
                // Without a chosen city, a toast is shown and the city picker opens through
                // performClick, which again needs a stored city list.
                if (LocationUtils.citySelected())
                    startActivityForResult(Intent(this, SearchAreaActivity::class.java), REQUEST_AREA)
                else {
                    Toast.makeText(this, R.string.choose_city_first, Toast.LENGTH_LONG).show()
                    binding.chooseCity.performClick()
                }
            }
        }
        binding.startSearch.setOnClickListener {
            // The search starts only when LocationUtils.ready() is true.
            if (LocationUtils.ready()) {
                openBusinessList()
            } else
                Toast.makeText(this, R.string.choose_city_and_area_to_proceed, Toast.LENGTH_LONG).show()
        }
    }

    private fun openBusinessList() {
        // Only a successful load opens the list and closes this screen; on failure the error is
        // ignored and the picker stays.
        BusinessesUtils.loadBusinesses(this, false) { loaded, error ->
            if (loaded) {
                startActivity(Intent(this, BusinessListActivity::class.java))
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.v("RESULT_CODE", resultCode.toString())
        Log.v("REQUEST_CODE", requestCode.toString())
        // Cancelled picks and results without a LOCATION extra are ignored.
        if (resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<Location>("LOCATION")?.let { location ->
                when (requestCode) {
                    REQUEST_CITY -> {
                        // A manual city pick is remembered, so later automatic area checks know
                        // the user chose it.
                        cityChooseManually = true
                        CurrentLocation.automatic = false
                        selectCity(location)
                    }
                    REQUEST_AREA -> {
                        CurrentLocation.automatic = false
                        selectArea(location)
                    }
                }
            }
        }
    }

    fun loadCities() {
        // The first callback receives a single city to select; the second receives a full list
        // that is saved and used to refresh the stored city.
        OneInfo.checkCity(this, { city -> selectCity(city) }) { cities ->
            LocationUtils.saveCities(cities)
            changeSavedCity(cities)
        }
    }

    // Picks an area automatically: the given one, or the first non-company area of the city
    private fun loadAreas() = OneInfo.checkArea(this, LocationUtils.getCity()!!.id, cityChooseManually, { area, available ->
        CurrentLocation.automatic = true
        // The available flag is not used; the area given is selected as is.
        selectArea(area)
    }, { areas ->
        CurrentLocation.automatic = true
        // With no non-company area, the area already found stays selected.
        areas.firstOrNull { !it.isCompany }?.let { selectArea(it) }
    }) { areas ->
        LocationUtils.saveAreas(areas)
        // The area list is saved and the stored area is refreshed from it.
        changeSavedArea(areas)
    }

    private fun configureReferral() {
        OneInfo.checkReferral(this) { referral ->
            mDrawer.addMenuItem(R.string.refer_your_friend, R.drawable.ic_drawer_wallet, 5, getString(R.string.referral_subtitle_d, referral.points, referral.pointsWithCurrency))
        }
    }

    private fun configureWallet() {
        OneInfo.checkWallet(this) { wallet ->
            Wallet.wallet = wallet
            // The wallet is kept in Wallet.wallet before the drawer item shows its balance text.
            mDrawer.addMenuItem(R.string.wallet, R.drawable.ic_drawer_wallet, 4, wallet.walletWithCurrency)
        }
    }

    private fun selectArea(location: Location) {
        Log.v("ChooseLocationActivity", "selectArea()")
        Hawk.put("SAVED_AREA", location)
        setTexts()
    }

    private fun selectCity(location: Location) {
        Log.v("ChooseLocationActivity", "selectCity()")
        Hawk.put("SAVED_CITY", location)
        // Clearing the old city's areas and selected area keeps an area from another city from
        // staying selected, so setTexts falls back to choose_area.
        Hawk.delete("AREAS")
        Hawk.delete("SAVED_AREA")
        setTexts()
        // loadAreas reads the city stored just above with getCity()!!, so it must run after the
        // Hawk.put.
        loadAreas()
    }

    private fun setTexts() {
        // When nothing is saved, the placeholder strings choose_city and choose_area are shown.
        binding.setCity(LocationUtils.getCity()?.name?: getString(R.string.choose_city))
        binding.setArea(LocationUtils.getArea()?.name?: getString(R.string.choose_area))
        // Applies the new texts right away instead of on the next frame.
        binding.executePendingBindings()
    }

    // Refreshes the saved city with its current data from the server list
    fun changeSavedCity(allCities: List<Location>) {
        // Matches by id only. A saved city with id 7 is replaced by the list entry with id 7,
        // picking up any new name; if no entry matches, or no city is saved, nothing changes.
        LocationUtils.getCity()?.let { city ->
            allCities.firstOrNull { it.id == city.id }?.let { c ->
                Hawk.put("SAVED_CITY", c)
                setTexts()
            }
        }
    }

    // Refreshes the saved area with its current data from the server list
    fun changeSavedArea(allAreas: List<Location>) {
        // Same id matching as for cities: a saved area missing from the list keeps its old copy.
        LocationUtils.getArea()?.let { area ->
            allAreas.firstOrNull { it.id == area.id }?.let { c ->
                Hawk.put("SAVED_AREA", c)
                setTexts()
            }
        }
    }

    companion object {
        /**
         * These codes tell the city and area picker results apart in onActivityResult.
         */
        private const val REQUEST_CITY = 1212
        private const val REQUEST_AREA = 1213
    }

}
