/*
 * Holds the splash screen, which waits on several asynchronous steps before leaving: the location
 * permission prompt, the GPS check, the location load, the OneInfo start request, the logo
 * animation, an optional country choice and an optional business load. Each step records its
 * outcome in a boolean field and calls attemptStart, which reads those fields and either continues
 * the step that is still missing or opens the next screen. The permission prompt comes first; the
 * animation and the GPS, location and start-request chain then run side by side. The flags and
 * dialog references are shared across callbacks and reset in onDestroy.
 */
package com.melterel.activities

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.karumi.dexter.Dexter
import com.orhanobut.hawk.Hawk
import com.melterel.R
import com.melterel.Networking.Models.Location
import com.melterel.activities.base.FullScreenActivity
import com.melterel.adapters.CountryRVAdapter
import com.melterel.databinding.DialogCountryBinding
import com.melterel.partner.PartnerHomeActivity
import com.melterel.ui.MelterelLogoImage
import com.melterel.utilities.BusinessesUtils
import com.melterel.utilities.CurrentLocation
import com.melterel.utilities.OneInfo
import com.melterel.utilities.Prefs
import com.melterel.utilities.MelterelConfig
import com.melterel.utilities.MelterelDialog
import com.yarolegovich.lovelydialog.LovelyCustomDialog

import io.welbelia.LocationServicesAbstraction.location.LSA

class SplashScreenActivity : FullScreenActivity() {


    companion object {
        /**
         * onActivityResult never compares against this code, so any result counts as the GPS
         * question having been asked.
         */
        const val LOCATION_SETTING_REQUEST = 26346
        private const val TAG = "SplashScreenActivity"
    }

    /**
     * Stays non-null once built, so a repeated permission check does not open a second explanation
     * dialog.
     */
    private var gpsPermissionsDialog: MelterelDialog? = null
    /**
     * After it is set, checkGPSOpen skips the GPS test and runs its callback straight away.
     */
    private var askedToEnabledGPS: Boolean = false
    internal var enableGPSDialog: MelterelDialog? = null

    /**
     * Every branch in attemptStart requires this, so nothing continues until the logo animation
     * has ended.
     */
    private var animationFinished: Boolean = false
    /**
     * Set when the start request returns; checkGPSAndHitStartRequest then does not begin another
     * location load.
     */
    internal var loadingFinished: Boolean = false

    /**
     * Set by countrySelected when an area is resolved and Prefs.isRest() is false; openUser then
     * loads businesses before leaving.
     */
    internal var shouldLoadBusiness: Boolean = false
    /**
     * Stops openUser from starting a second business load while the first is still running.
     */
    private var businessLoadingInitiated: Boolean = false
    private var businessLoaded: Boolean = false
    /**
     * While true, attemptStart shows the country dialog instead of leaving; countrySelected clears
     * it.
     */
    private var needSelectCountry: Boolean = false
    /**
     * Forwarded to ChooseLocationActivity as BUSINESS_LOADING_ERROR; null when the load reported
     * no error.
     */
    private var loadingBusinessError: String? = null

    /**
     * Set when the location load for the start request begins, so later GPS or animation
     * callbacks don't load the location and send the start request a second time.
     */
    private var loadRequestSent: Boolean = false

    /**
     * Filled by the second checkCountry callback; attemptStart only opens the country dialog once
     * this is non-null.
     */
    internal var countries: List<Location>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        if (MelterelConfig.SYRIA) {
            val melterelLogo = findViewById<MelterelLogoImage>(R.id.melterelLogo)
            melterelLogo.visibility = View.VISIBLE
        }
        // Animation and loading start only after the permission flow ends, whether permission was
        // granted or the user pressed no.
        checkShouldAskForPermission {
            startAnimationAndCountryLoading()
        }
    }

    private fun checkShouldAskForPermission(proceed: () -> Unit) {
        if (CurrentLocation.areGPSPermissionGranted(this)) {
            Log.v(TAG, "Checking Permissions: All Permissions Granted, proceeding")

            proceed()
        } else {
            // If the explanation dialog already exists nothing happens, and proceed then runs only
            // from one of its buttons.
            if (gpsPermissionsDialog == null) {
                Log.v(TAG, "Checking Permissions: need permissions, asking")

                gpsPermissionsDialog = MelterelDialog(this)
                        .setContent(R.string.gps_explaination)
                        .cancelable(false)
                        .setPositiveButtonRes(R.string.ok, View.OnClickListener {
                            Dexter.withActivity(this)
                                    .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .withListener(PermissionsListener(proceed))
                                    .check()
                        })
                        .setNegativeButtonRes(R.string.no, View.OnClickListener {
                            Log.v(TAG, "Checking Permissions: permissions denied, proceeding")

                            proceed()
                        })
                        .show()
            }
        }
    }

    private fun startAnimationAndCountryLoading() {
        Log.v(TAG, "Play Animation: Starting")
        prepareAnimationForStarting()

        // Marks that a country must be chosen when none is stored under PERMA_COUNTRY; a country
        // resolved by checkCountry can still clear it.
        if (!Hawk.contains("PERMA_COUNTRY"))
            needSelectCountry = true

        // Runs alongside the animation; onAnimationEnd's attemptStart call later joins both
        // results.
        checkGPSAndHitStartRequest()
    }

    @SuppressLint("MissingPermission")
    private fun checkGPSAndHitStartRequest() {
        // Prevents a second load when this is called again from attemptStart or onActivityResult.
        if (!loadRequestSent && !loadingFinished) {
            Log.v(TAG, "Checking GPS: Start")
            checkGPSOpen {
                loadLocationAndHitStartRequest()
            }
        }
    }

    private fun loadLocationAndHitStartRequest() {
        Log.v(TAG, "Checked GPS: Loading Location")

        // Set before the asynchronous load so that any call arriving meanwhile sees it.
        loadRequestSent = true
        CurrentLocation.loadLocation(this) {
            Log.v(TAG, "Checked GPS: Location Loaded")

            hitStartRequest()
        }
    }

    private fun hitStartRequest() {
        Log.v(TAG, "Start Request: Started")

        // Also set here because onRestart calls this directly, skipping the location load.
        loadRequestSent = true
        OneInfo.loadInfo(this) {
            Log.v(TAG, "Start Request: Fetched")

            loadingFinished = true
            // Comparing with false means a null isRegistered keeps the stored user data.
            if (OneInfo.isRegistered == false) {
                Prefs.clearUserData()
            }

            // The first callback receives a country that was resolved directly; the second
            // receives a list to choose from, which is stored before attemptStart.
            OneInfo.checkCountry(this, {
                countrySelected(it)
            }) {
                countries = it
                attemptStart()
            }
        }
    }

    private fun selectCountry() {
        val dialogBinding: DialogCountryBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_country, null, false)
        // The icon depends on MelterelConfig.SYRIA; setCancelable(false) means leaving requires a
        // choice.
        val dialog: LovelyCustomDialog = LovelyCustomDialog(this)
                .setIcon(if (MelterelConfig.SYRIA) R.drawable.logo_talabatak_small else R.drawable.logo_talabaty_small)
                .setTitle(R.string.choose_your_country)
                .setTitleGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER)
                .setView(dialogBinding.root)
                .configureTitleView { titleView -> titleView.setTypeface(titleView.typeface, Typeface.BOLD) }
                .setCancelable(false)
                .apply {
                    // The dialog is built and wired even when stopped, but it is only shown while
                    // started; after a stop, onRestart's start request brings it back.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        show()
                    }
                }

        dialogBinding.list.layoutManager = LinearLayoutManager(this)
        dialogBinding.list.adapter = CountryRVAdapter(countries)

        dialogBinding.ok.setOnClickListener {
            val adapter: CountryRVAdapter = dialogBinding.list.adapter as CountryRVAdapter
            // Only a made selection closes the dialog; it is passed with deleteSavedLocations true
            // so the previous city and area are dropped.
            if (adapter.isSelected) {
                dialog.dismiss()
                val selected = adapter.getSelected()
                countrySelected(selected, true)
            } else {
                Toast.makeText(this, R.string.select_country_to_proceed, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Stores the chosen country, clears cached lists, then resolves the city and area for it.
     */
    private fun countrySelected(location: Location, deleteSavedLocations: Boolean = false) {
        needSelectCountry = false

        Hawk.put("SAVED_COUNTRY", location)
        // Saved city and area are kept when the country came from checkCountry and cleared after a
        // manual pick; the cached CITIES and AREAS are cleared in both cases.
        if (deleteSavedLocations) {
            Hawk.delete("SAVED_CITY")
            Hawk.delete("SAVED_AREA")
        }
        Hawk.delete("CITIES")
        Hawk.delete("AREAS")

        if ("5004" == location.id)
            Hawk.put("LANG", "1");

        OneInfo.checkCity(this, {
            Hawk.put("SAVED_CITY", it)
            // With one area it is stored directly; with several, the first area whose isCompany is
            // false is stored, or none if every area is a company area.
            OneInfo.checkArea(this, it.id, false, { area, _ ->
                Hawk.put("SAVED_AREA", area)
                CurrentLocation.automatic = true

                shouldLoadBusiness = !Prefs.isRest()
                Log.v(TAG, "Areas Found")

            }, { areas ->//More than 1 area
                areas.firstOrNull { !it.isCompany }?.let { area -> Hawk.put("SAVED_AREA", area) }
                CurrentLocation.automatic = true


                shouldLoadBusiness = !Prefs.isRest()
                Log.v(TAG, "Multiple Areas Found")

            }, {})
        }, {})

        // Reads shouldLoadBusiness as it stands at this point; otherwise attemptStart runs after a
        // 200 ms delay on this thread's Handler.
        if (shouldLoadBusiness) {
            loadBusinesses()

        } else {
            Log.v(TAG, "Proceed Normally")

            Handler().postDelayed({
                attemptStart()
            }, 200)
        }
    }

    private fun loadBusinesses() {
        Log.v(TAG, "Loading Businesses")
        businessLoadingInitiated = true
        BusinessesUtils.loadBusinesses(this) { success, error ->
            Log.v(TAG, "Loading Businesses Results:\nSuccess: $success\nError: $error")

            // Set whether or not the load succeeded, so openUser can leave and pass on the error.
            businessLoaded = true
            loadingBusinessError = error
            attemptStart()

        }
    }

    private fun prepareAnimationForStarting() {

        // Only onAnimationEnd acts, so attemptStart is first reached from here after the
        // animation.
        findViewById<LottieAnimationView>(R.id.melterelLottie).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                animationFinished = true
                attemptStart()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }
        })
        findViewById<LottieAnimationView>(R.id.melterelLottie).setAnimation("animation/logo_animation.json")
        findViewById<LottieAnimationView>(R.id.melterelLottie).playAnimation()
    }


    internal fun attemptStart() {
        Log.v(TAG, "start() called")

        // Example: animation ended, loading finished, needSelectCountry true and countries still
        // null matches no branch; the checkCountry callback fills countries and calls this again,
        // which then opens the dialog.
        if (!isFinishing && !isDestroyed) {
            if (animationFinished && loadingFinished && !needSelectCountry) {//ready to proceed
                checkUpdatesOrStart()

            } else if (animationFinished && !loadingFinished) {
                checkGPSAndHitStartRequest()

            } else if (animationFinished && loadingFinished && needSelectCountry && countries != null) {
                selectCountry()
            }
        } else {
            Log.v(TAG, "already finished/destroyed")
        }
    }

    private fun checkUpdatesOrStart() {
        if (OneInfo.hasUpdates()) {
            // When updates are reported, start runs only from checkUpdates' callback.
            OneInfo.checkUpdates(this) {
                start()
            }
        } else {
            start()
        }
    }

    internal fun start() {
        if (Prefs.isRest()) {
            openRests()

        } else {
            openUser()
        }
    }

    private fun openUser() {
        // Three cases: a needed load not yet started begins here; a load not needed or already
        // done leaves the screen; a load in progress does nothing, because its callback calls
        // attemptStart again.
        if (shouldLoadBusiness && !businessLoaded && !businessLoadingInitiated) {
            Log.v(TAG, "OpenUser(): need to load business")
            loadBusinesses()
        } else if (!shouldLoadBusiness || businessLoaded) {
            Log.v(TAG, "OpenUser(): all set")

            // Notification extras from the launching intent are passed on to the next screen.
            startActivity(Intent(this, ChooseLocationActivity::class.java)
                    .putExtra("BUSINESS_LOADING_ERROR", loadingBusinessError)
                    .putExtra("NOTIFICATION", intent.getStringExtra("NOTIFICATION"))
                    .putExtra("OPEN_NOTIFICATION_PAGE", intent.getBooleanExtra("OPEN_NOTIFICATION_PAGE", false)))

            finish()
        }
    }

    private fun openRests() {
        startActivity(Intent(this, PartnerHomeActivity::class.java))
        finish()
    }

    override fun onRestart() {
        super.onRestart()

        // Reruns the start request after a stop, which brings back the country dialog that
        // selectCountry does not show while stopped.
        hitStartRequest()
    }

    private fun checkGPSOpen(callback: () -> Unit) {
        if (askedToEnabledGPS) {
            callback()
            return
        }

        // When GPS is off a dialog offers the system resolution, whose result arrives in
        // onActivityResult; pressing no runs the callback with GPS still off.
        LSA.isGPSOpen(this, {
            callback()
        }) { resolvableApiException ->

            if (enableGPSDialog == null) {
                enableGPSDialog = MelterelDialog(this)
                        .setContent(R.string.open_gps_explaination)
                        .cancelable(false)
                        .setPositiveButtonRes(R.string.ok, View.OnClickListener {
                            resolvableApiException.startResolutionForResult(this,
                                    LOCATION_SETTING_REQUEST)
                        })
                        .setNegativeButtonRes(R.string.no, View.OnClickListener {
                            callback()
                        })
                        .show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any request code or result marks GPS as asked, so the next check loads the location even
        // if the user declined.
        askedToEnabledGPS = true
        checkGPSAndHitStartRequest()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the step flags and dialog references so nothing carries over from this instance.
        countries = null
        animationFinished = false
        loadingFinished = false
        needSelectCountry = false

        loadRequestSent = false
        askedToEnabledGPS = false

        enableGPSDialog = null
        gpsPermissionsDialog = null
    }


}
