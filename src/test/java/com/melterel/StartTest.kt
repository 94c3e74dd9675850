/*
 * Drives app start-up under Robolectric: the application setup, the splash screen's permission,
 * GPS and country dialogs, its start request and navigation, and the location chooser with its
 * drawer. Each test sets up the device (Host.device, simCountry, fixAt, huaweiPhone) before
 * launching, because the splash reads that state as it starts. settle moves through started
 * intents until a screen other than the splash holds. pick plays the for-result round trip of the
 * city and area pickers. Backend data changes only inside ainkawaIsCompany, which restores it.
 */
package com.melterel

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.karumi.dexter.DexterActivity
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.melterel.Networking.Models.Location
import com.google.gson.JsonObject
import com.melterel.Networking.Models.User
import com.melterel.activities.AboutActivity
import com.melterel.activities.BusinessListActivity
import com.melterel.activities.ChooseLocationActivity
import com.melterel.activities.ComplaintActivity
import com.melterel.activities.HowToOrderActivity
import com.melterel.activities.LoginActivity
import com.melterel.activities.NotificationsActivity
import com.melterel.activities.OrderHistoryActivity
import com.melterel.activities.SearchAreaActivity
import com.melterel.activities.SearchCityActivity
import com.melterel.activities.SplashScreenActivity
import com.melterel.activities.UserProfileActivity
import com.melterel.testing.Host
import com.melterel.utilities.Consts
import com.melterel.utilities.CurrentLocation
import com.melterel.utilities.LocationUtils
import com.melterel.utilities.OneInfo
import com.melterel.utilities.Tools
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs A1–A13: the application, the splash gate and the location chooser with its drawer. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so each test reads the application of its own run.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built once per test instance. Callers copy it with Intent(chooserIntent) before adding
     * extras, so the base intent carries none.
     */
    private val chooserIntent = Intent(RuntimeEnvironment.getApplication(), ChooseLocationActivity::class.java)

    @Before
    fun setUp() = Host.startBackend()

    // --- helpers -------------------------------------------------------------------------------

    /** Follows each screen the app starts, as Android would, until it rests off the splash. */
    private fun settle(first: Activity): Activity {
        // Each of up to 150 rounds lets 200 ms of looper time pass, plus 20 ms of real time. An
        // intent with a component is followed, and one without, such as a settings action, is
        // skipped. The loop returns as soon as a round starts nothing while the screen is not the
        // splash; otherwise it returns whatever screen it holds after the last round.
        var screen = first
        repeat(150) {
            Host.pass(200)
            Thread.sleep(20) // network replies arrive in real time
            val next = Host.nextStarted()
            if (next?.component != null) screen = Host.follow(next)
            else if (screen !is SplashScreenActivity) return screen
        }
        return screen
    }

    /**
     * The latest dialog is cast, so this fails with a cast error if the last dialog shown is not
     * an AlertDialog.
     */
    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun message(d: AlertDialog) = d.findViewById<TextView>(android.R.id.message)!!.text.toString()
    /**
     * pass(0) runs the tasks the click queued.
     */
    private fun press(d: AlertDialog, which: Int) { d.getButton(which).performClick(); Host.pass(0) }
    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next start.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className

    /** The last known fix the device's location service holds. */
    private fun fixAt(lat: Double, lng: Double) =
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })

    /** Taps the row showing [name] in a list, once it is laid out. */
    private fun tapRow(list: RecyclerView, name: String) {
        // Rows are children only after layout. Only attached children are searched, and first
        // throws if none shows the name.
        Host.pass(100)
        (0 until list.childCount).map { list.getChildAt(it) }.first { v -> Host.visibleTexts(v).any { name in it } }.performClick()
        Host.pass(0)
    }

    /** Opens the picker the chooser started, taps [name] and hands its result back. */
    private fun pick(chooser: Activity, picker: Class<*>, name: String) {
        // The chooser starts its pickers for a result. The request is taken off the queue, its
        // picker is run, and the picker's result code and intent are fed back as if the picker had
        // finished.
        val request = shadowOf(chooser).nextStartedActivityForResult
        assertEquals(picker.name, request.intent.component!!.className)
        val screen = Host.follow(request.intent)
        tapRow(screen.findViewById(R.id.list), name)
        shadowOf(chooser).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** Runs [block] while Ainkawa, Erbil's only area, is a company area on the server. */
    private fun ainkawaIsCompany(block: () -> Unit) {
        // The backend keeps areas as JSON objects and this changes one in place, so the app's next
        // reply reflects the flag. finally resets it even when the block fails.
        @Suppress("UNCHECKED_CAST")
        val ainkawa = (Host.backendState("areas") as List<JsonObject>).first { it["id"].asString == "1101" }
        ainkawa.addProperty("is_company", true)
        try { block() } finally { ainkawa.addProperty("is_company", false) }
    }

    /**
     * AUTO_START false keeps the chooser open, since a9 shows that without it the screen goes on
     * to the list. The wait covers the city list the screen loads.
     */
    private fun chooser(intent: Intent = Intent(chooserIntent).putExtra("AUTO_START", false)): ChooseLocationActivity {
        val screen = Host.launch(ChooseLocationActivity::class.java, intent)
        Host.waitFor { LocationUtils.getCities() != null }
        return screen
    }

    /** Sends the start request through the app, as the splash does before this screen. */
    private fun startReply() {
        // loadInfo gets a chooser as its activity, and the flag its callback sets ends the wait
        // once the reply is in.
        var done = false
        OneInfo.loadInfo(chooser()) { done = true }
        Host.waitFor { done }
    }

    /** Taps the drawer item titled [title] and returns the class of the screen it starts. */
    private fun tapDrawer(screen: ChooseLocationActivity, title: Int): String? {
        // Drawer items are tagged with the string id of their title. The drawer gets 500 ms to
        // open before the row at the item's position is clicked, then another 500 ms for the click
        // to start its screen.
        val item = screen.mDrawer.drawerItems.first { it.tag == title }
        screen.mDrawer.openDrawer(); Host.pass(500)
        screen.mDrawer.recyclerView.findViewHolderForAdapterPosition(screen.mDrawer.getPosition(item))!!.itemView.performClick()
        Host.pass(500)
        return started(screen)
    }

    // --- A1–A8: application and splash ----------------------------------------------------------

    @Test
    fun a1_applicationSetsDeviceTypeHawkAndPushHandlers() {
        // app being a Melterel shows that the manifest's application class ran.
        assertTrue(app is Melterel)
        assertEquals("other", Consts.DEVICE_TYPE) // neither Google nor Huawei services here
        assertTrue(Hawk.isBuilt())
        // OneSignal keeps its init builder in a private static field, and both handler fields on
        // that builder must be set.
        val builder = OneSignal::class.java.getDeclaredField("mInitBuilder").apply { isAccessible = true }.get(null)
        for (handler in listOf("mNotificationReceivedHandler", "mNotificationOpenedHandler"))
            assertNotNull(builder.javaClass.getDeclaredField(handler).apply { isAccessible = true }.get(builder))
    }

    @Test
    fun a2_permissionOkRunsDexterForFineAndCoarseThenUsesLocation() {
        // The GPS explanation dialog comes first. OK starts DexterActivity, which must ask for
        // fine and coarse location together.
        Host.simCountry("us")
        fixAt(42.307, -83.24)
        val splash = Host.launch(SplashScreenActivity::class.java)
        val dialog = alert()
        assertEquals(app.getString(R.string.gps_explaination), message(dialog))
        press(dialog, AlertDialog.BUTTON_POSITIVE)
        val dexter = Host.follow(Host.nextStarted()!!) as DexterActivity
        val asked = shadowOf(dexter).lastRequestedPermission
        assertEquals(setOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION), asked.requestedPermissions.toSet())
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // The shadow app is told to grant the permissions, and all-zero results report each one as
        // granted. The splash then uses the fix from fixAt, whose latitude becomes
        // CurrentLocation's.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        assertTrue(settle(splash) is BusinessListActivity)
        assertEquals(42.307, CurrentLocation.latitude, 1e-6)
    }

    @Test
    fun a2_permissionNoGoesOnWithoutLocation() {
        Host.simCountry("us")
        fixAt(42.307, -83.24)
        val splash = Host.launch(SplashScreenActivity::class.java)
        // Declining still reaches the list, and no location is recorded.
        press(alert(), AlertDialog.BUTTON_NEGATIVE)
        assertTrue(settle(splash) is BusinessListActivity)
        assertFalse(CurrentLocation.isSet())
    }

    /** A phone with HMS Core installed and GPS switched on or off. */
    private fun huaweiPhone(gpsOn: Boolean) {
        // Host.device runs first, and the installed package and the GPS provider's state are then
        // set on top of it.
        Host.device()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn)
    }

    /** A Huawei device (HMS Core installed) with GPS switched off: its settings check is resolvable. */
    private fun huaweiWithGpsOff(): SplashScreenActivity {
        huaweiPhone(gpsOn = false)
        val splash = Host.launch(SplashScreenActivity::class.java)
        // With GPS off, the splash asks to turn it on before anything else.
        assertEquals(app.getString(R.string.open_gps_explaination), message(alert()))
        return splash
    }

    @Test
    fun a3_gpsOffOkOpensLocationSettingsAndAnyResultGoesOn() {
        val splash = huaweiWithGpsOff()
        press(alert(), AlertDialog.BUTTON_POSITIVE)
        // OK starts the location settings for a result under LOCATION_SETTING_REQUEST. A cancelled
        // result is fed back, and start-up still goes on.
        val settings = shadowOf(splash).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.action)
        assertEquals(SplashScreenActivity.LOCATION_SETTING_REQUEST, settings.requestCode)
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertTrue(settle(splash) is BusinessListActivity)
    }

    @Test
    fun a3_gpsOffNoGoesOn() {
        val splash = huaweiWithGpsOff()
        // Declining the GPS dialog also goes on to the list.
        press(alert(), AlertDialog.BUTTON_NEGATIVE)
        assertTrue(settle(splash) is BusinessListActivity)
    }

    @Test
    fun a4_startRequestCarriesLocationAndUnknownUserIsCleared() {
        Host.device()
        fixAt(42.307, -83.24)
        // User 999 is unknown to the backend, so Tools.getUser is null after the start reply. The
        // fix maps to neighborhood 2001, which the reply lists as detected.
        Hawk.put("USER", User("999", "Nobody", "07700000000"))
        settle(Host.launch(SplashScreenActivity::class.java))
        assertNull(Tools.getUser())
        assertEquals(listOf("2001"), OneInfo.infoNullable!!.location.detected!!.map { it.neighborhoodId })
    }

    @Test
    fun a4_knownUserIsKept() {
        Host.device()
        // User 101 is known, so the stored user survives start-up.
        Hawk.put("USER", User("101", "Ali Hassan", "07701234567"))
        settle(Host.launch(SplashScreenActivity::class.java))
        assertEquals("101", Tools.getUser()!!.id)
    }

    @Test
    fun a5_countryCityAndAreaFoundAutomaticallyThenList() {
        Host.device()
        // On the default device, the start reply fills in country US, city 20 and area 2001, and
        // CurrentLocation marks the location as automatic.
        assertTrue(Host.runFromSplash() is BusinessListActivity)
        assertEquals("US", LocationUtils.getCountry()!!.countryCode)
        assertEquals("20", LocationUtils.getCity()!!.id)
        assertEquals("2001", LocationUtils.getArea()!!.id)
        assertTrue(CurrentLocation.automatic)
    }

    @Test
    fun a5_aCityWhoseOnlyAreaIsACompanyAreaKeepsThatArea() = ainkawaIsCompany {
        // With the iq SIM, Erbil's one area is a company area. It is still selected, but start-up
        // stops at the chooser instead of the list.
        Host.device()
        Host.simCountry("iq")
        assertTrue(Host.runFromSplash() is ChooseLocationActivity)
        assertEquals("11", LocationUtils.getCity()!!.id)
        assertEquals("1101", LocationUtils.getArea()!!.id)
    }

    @Test
    fun a6_countryListArrivingWhileSplashIsPausedIsShown() {
        // The splash is paused before the country list arrives. Each wait round passes 1000 ms
        // until the activity's countries field is set.
        val controller = huaweiAwaitingAFix("fr").pause()
        Host.waitFor { Host.pass(1_000); controller.get().countries != null }
        // The picker dialog is shown while the splash is paused, and it stays up after resume.
        val picker = ShadowDialog.getLatestDialog()
        assertTrue(picker?.isShowing == true && picker.findViewById<View>(R.id.list) != null)
        controller.resume()
        assertTrue(picker.isShowing)
    }

    @Test
    fun a6_countryPickerWhenSimCountryMatchesNone() {
        Host.device()
        Host.simCountry("fr")
        // An area of the US is saved beforehand. With the fr SIM no country matches, so the picker
        // dialog is shown.
        Hawk.put("SAVED_AREA", Location("2001", "West Dearborn"))
        val splash = Host.launch(SplashScreenActivity::class.java)
        Host.waitFor { Host.pass(100); ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // OK with nothing chosen toasts and sets no country. Once Iraq is chosen, country 1 with
        // its city 11 and area 1101 replaces the saved area.
        dialog.findViewById<View>(R.id.ok).performClick()
        assertEquals(app.getString(R.string.select_country_to_proceed), ShadowToast.getTextOfLatestToast())
        assertNull(LocationUtils.getCountry())
        tapRow(dialog.findViewById(R.id.list), "Iraq")
        dialog.findViewById<View>(R.id.ok).performClick()
        assertEquals("1", LocationUtils.getCountry()!!.id)
        assertEquals("11", LocationUtils.getCity()!!.id) // Erbil, of the chosen country
        assertEquals("1101", LocationUtils.getArea()!!.id) // the US area is forgotten
        assertTrue(settle(splash) is BusinessListActivity)
    }

    @Test
    fun a7_logoAnimationPlaysAndItsEndReleasesNavigation() {
        Host.device()
        val splash = Host.launch(SplashScreenActivity::class.java)
        val lottie = splash.findViewById<LottieAnimationView>(R.id.melterelLottie)
        // The listener flags any start seen before the animation's fraction reaches 1.
        var leftWhilePlaying = false
        lottie.addAnimatorUpdateListener {
            if (it.animatedFraction < 1f && shadowOf(splash).peekNextStartedActivity() != null) leftWhilePlaying = true
        }
        // Waits for the first start. By then the composition must be loaded and the animation
        // stopped, and the screen started is the chooser.
        Host.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        assertNotNull(lottie.composition) // animation/logo_animation.json was loaded and played
        assertFalse(lottie.isAnimating)
        assertFalse(leftWhilePlaying) // the splash waits for the end, whenever the start reply came
        assertEquals(ChooseLocationActivity::class.java.name, started(splash))
    }

    /** A Huawei phone with a SIM of [sim], GPS on and no fix yet; the logo ends while the location still loads. */
    private fun huaweiAwaitingAFix(sim: String): ActivityController<SplashScreenActivity> {
        huaweiPhone(gpsOn = true)
        Host.simCountry(sim)
        // Built through a controller so that tests can pause and resume the splash. The wait ends
        // once the logo has played and stopped.
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val lottie = controller.get().findViewById<LottieAnimationView>(R.id.melterelLottie)
        Host.waitFor { lottie.composition != null && !lottie.isAnimating && lottie.progress > 0f }
        return controller
    }

    @Test
    fun a7_animationEndingWhileTheLocationLoadsDoesNotLoadItAgain() {
        val splash = huaweiAwaitingAFix("us").get()
        val lm = app.getSystemService(LocationManager::class.java)
        // Exactly one GPS listener shows that the location was requested once, even though the
        // animation ended while it was loading.
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
        assertTrue(settle(splash) is BusinessListActivity)
    }

    @Test
    fun a8_navigationPassesNotificationExtrasAndRestartResendsStartRequest() {
        Host.device()
        val intent = Intent(app, SplashScreenActivity::class.java)
            .putExtra("NOTIFICATION", "Hello").putExtra("OPEN_NOTIFICATION_PAGE", true)
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup()
        Host.waitFor { LocationUtils.getArea() != null }
        val first = OneInfo.infoNullable
        // A full stop and restart must send the start request again, which shows up as a new
        // OneInfo.infoNullable object, compared by identity.
        controller.pause().stop().restart().start().resume()
        Host.waitFor { OneInfo.infoNullable !== first }
        Host.pass(1_100)
        // The next screen is the chooser, and it carries both notification extras from the
        // splash's intent.
        Host.waitFor { shadowOf(controller.get()).peekNextStartedActivity() != null }
        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(ChooseLocationActivity::class.java.name, next.component!!.className)
        assertEquals("Hello", next.getStringExtra("NOTIFICATION"))
        assertTrue(next.getBooleanExtra("OPEN_NOTIFICATION_PAGE", false))
    }

    // --- A9–A12: ChooseLocationActivity ----------------------------------------------------------

    @Test
    fun a9_autoOpenGoesStraightToTheList() {
        Host.device()
        // Without AUTO_START false, the chooser finishes and starts the list, passing NOTIFICATION
        // along.
        val screen = Host.launch(ChooseLocationActivity::class.java, Intent(chooserIntent).putExtra("NOTIFICATION", "Hi"))
        Host.waitFor { screen.isFinishing }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(BusinessListActivity::class.java.name, next.component!!.className)
        assertEquals("Hi", next.getStringExtra("NOTIFICATION"))
    }

    @Test
    fun a9_loadingErrorIsShownAndNotificationPageOpens() {
        Host.device()
        // A BUSINESS_LOADING_ERROR is shown in an alert and keeps the chooser open, while
        // OPEN_NOTIFICATION_PAGE starts NotificationsActivity.
        val screen = chooser(Intent(chooserIntent).putExtra("BUSINESS_LOADING_ERROR", "No connection").putExtra("OPEN_NOTIFICATION_PAGE", true))
        assertFalse(screen.isFinishing)
        assertEquals("No connection", message(alert()))
        assertEquals(NotificationsActivity::class.java.name, started(screen))
    }

    @Test
    fun a10_pickCitySavesItAndResolvesItsAreas() {
        Host.device()
        // Baghdad (id 10) has three areas, so none is selected and the areas are stored for the
        // next pick.
        val screen = chooser()
        screen.binding.chooseCity.performClick()
        pick(screen, SearchCityActivity::class.java, "Baghdad")
        assertEquals("10", LocationUtils.getCity()!!.id)
        assertNull(LocationUtils.getArea()) // three areas: the user picks one
        assertEquals(listOf("1001", "1002", "1003"), LocationUtils.getAreas()!!.map { it.id })
        assertTrue(Host.visibleTexts(screen).contains("Baghdad"))
    }

    @Test
    fun a10_pickACityWhoseOnlyAreaIsACompanyAreaSelectsIt() = ainkawaIsCompany {
        Host.device()
        // The start reply is loaded before the chooser opens, as on a real start, and picking
        // Erbil then selects its one company area.
        startReply()
        val screen = chooser()
        screen.binding.chooseCity.performClick()
        pick(screen, SearchCityActivity::class.java, "Erbil")
        assertEquals("1101", LocationUtils.getArea()!!.id)
    }

    @Test
    fun a11_pickAreaSavesIt() {
        Host.device()
        val screen = chooser()
        screen.binding.chooseCity.performClick()
        pick(screen, SearchCityActivity::class.java, "Baghdad")
        screen.binding.chooseArea.performClick()
        // The area picker offers the chosen city's areas. Mansour is 1002, and its name then
        // appears on the chooser.
        pick(screen, SearchAreaActivity::class.java, "Mansour")
        assertEquals("1002", LocationUtils.getArea()!!.id)
        assertTrue(Host.visibleTexts(screen).contains("Mansour"))
    }

    @Test
    fun a11_areaWithoutCityAsksForTheCityFirst() {
        Host.device()
        Host.simCountry("fr") // no city of this country: none is picked automatically
        // Areas are stored but no city is picked, so tapping area toasts and starts the city
        // picker instead.
        Hawk.put("AREAS", listOf(Location("1001", "Karrada")))
        val screen = chooser()
        screen.binding.chooseArea.performClick()
        assertEquals(app.getString(R.string.choose_city_first), ShadowToast.getTextOfLatestToast())
        assertEquals(SearchCityActivity::class.java.name, started(screen))
    }

    @Test
    fun a12_startSearchLoadsBusinessesAndOpensTheList() {
        Host.device()
        val screen = chooser()
        // startSearch loads the businesses, then finishes and starts the list.
        screen.binding.startSearch.performClick()
        Host.waitFor { screen.isFinishing }
        assertEquals(BusinessListActivity::class.java.name, started(screen))
    }

    @Test
    fun a12_startSearchWithoutCityAndAreaToasts() {
        Host.device()
        // With the fr SIM nothing is picked, so the search toasts and the screen stays.
        Host.simCountry("fr")
        val screen = chooser()
        screen.binding.startSearch.performClick()
        assertEquals(app.getString(R.string.choose_city_and_area_to_proceed), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    // --- A13: the home drawer ------------------------------------------------------------------

    @Test
    fun a13_guestDrawerItemsOpenTheirScreens() {
        Host.device()
        val screen = chooser()
        // Only items tagged with an Int title are counted. A guest sees four, and each opens its
        // own screen.
        val titles = screen.mDrawer.drawerItems.mapNotNull { it.tag as? Int }
        assertEquals(listOf(R.string.login, R.string.notifications, R.string.how_to_order, R.string.about_melterel), titles)
        assertEquals(LoginActivity::class.java.name, tapDrawer(screen, R.string.login))
        assertEquals(NotificationsActivity::class.java.name, tapDrawer(screen, R.string.notifications))
        assertEquals(HowToOrderActivity::class.java.name, tapDrawer(screen, R.string.how_to_order))
        assertEquals(AboutActivity::class.java.name, tapDrawer(screen, R.string.about_melterel))
    }

    @Test
    fun a13_userDrawerHasAccountWalletReferralAndLogout() {
        Host.device()
        Hawk.put("USER", User("101", "Ali Hassan", "07701234567"))
        // With a signed-in user, the drawer grows to nine items.
        startReply() // the start reply for this user
        val screen = chooser()
        val titles = screen.mDrawer.drawerItems.mapNotNull { it.tag as? Int }
        assertEquals(listOf(R.string.account, R.string.order_history, R.string.notifications, R.string.wallet,
            R.string.refer_your_friend, R.string.suggestion_and_complaints, R.string.how_to_order,
            R.string.about_melterel, R.string.logout), titles)
        assertEquals(UserProfileActivity::class.java.name, tapDrawer(screen, R.string.account))
        assertEquals(OrderHistoryActivity::class.java.name, tapDrawer(screen, R.string.order_history))
        assertEquals(ComplaintActivity::class.java.name, tapDrawer(screen, R.string.suggestion_and_complaints))
        // Logout asks first. Confirming clears the stored user and starts the splash again.
        tapDrawer(screen, R.string.logout)
        press(alert(), AlertDialog.BUTTON_POSITIVE)
        assertNull(Tools.getUser())
        assertEquals(SplashScreenActivity::class.java.name, started(screen))
    }

    @Test
    fun a13_pushPlayerIdIsSentOncePerVersion() {
        Hawk.put("USER", User("102", "Sara Karim", "07712345678"))
        // The push SDK hands out the player id its registration got, through its own entry points.
        fun handOut(id: String) {
            OneSignal::class.java.getDeclaredMethod("saveUserId", String::class.java).apply { isAccessible = true }.invoke(null, id)
            OneSignal::class.java.getDeclaredMethod("fireIdsAvailableCallback").apply { isAccessible = true }.invoke(null)
        }
        @Suppress("UNCHECKED_CAST")
        val sara = (Host.backendState("users") as Map<String, JsonObject>)["102"]!!
        chooser()
        handOut("player-1")
        Host.waitFor { sara["player_id"]?.asString == "player-1" }
        // The same app version sends it no more.
        chooser()
        handOut("player-2")
        Host.pass(1_000)
        assertEquals("player-1", sara["player_id"].asString)
    }

    @Test
    fun a13_notificationBadgeAndMessageShownOnce() {
        Host.device()
        startReply()
        val controller = Robolectric.buildActivity(ChooseLocationActivity::class.java,
            Intent(chooserIntent).putExtra("AUTO_START", false).putExtra("NOTIFICATION", "Free delivery today")).setup()
        // The notifications item's badge shows the count from the start reply.
        val item = controller.get().mDrawer.drawerItems.first { it.tag == R.string.notifications } as PrimaryDrawerItem
        assertEquals(OneInfo.infoNullable!!.notificationCount.toString(), item.badge.text.toString())
        assertTrue(Host.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Free delivery today"))
        // Shown dialogs are counted, and a resume must not add another dialog for the same
        // message.
        val shown = ShadowDialog.getShownDialogs().size
        controller.pause().resume()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }
}
