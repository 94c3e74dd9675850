/*
 * Covers what follows an order, against a freshly restarted backend: history, details, reorder,
 * rating, tracking, the map screens and the driver location service. Each test signs in user 101
 * through Hawk and reaches its screen the way a user would, from the splash screen through the
 * drawer or the tracking button. Helpers find views depth-first by text or type, tap the nearest
 * clickable ancestor and poll with Host.waitFor. Expected dates and clock times are computed from
 * started, the moment taken just before the backend starts. The age helper shifts an order's
 * placed time to move it to a later stage.
 */
package com.melterel

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.melterel.Networking.Models.User
import com.melterel.activities.BusinessListActivity
import com.melterel.activities.BusinessMenuActivity
import com.melterel.activities.OrderDetailsActivity
import com.melterel.activities.OrderHistoryActivity
import com.melterel.activities.OrderTrackingActivity
import com.melterel.activities.OrderTrackingMapGMSActivity
import com.melterel.activities.OrderTrackingMapHMSActivity
import com.melterel.activities.SplashScreenActivity
import com.melterel.services.MelterelDriverBackgroundService
import com.melterel.testing.Host
import com.melterel.ui.RatingMessageView
import com.melterel.ui.TrackingMapView
import com.melterel.utilities.Cart
import com.melterel.utilities.Prefs
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Jobs F1–F7: order history, details, reorder, rating, tracking, the map and the driver location service. */
@RunWith(RobolectricTestRunner::class)
class AfterOrderTest {
    private var started = 0L

    /**
     * Stopping the backend first gives each test an unchanged copy of the seed orders.
     */
    @Before
    fun setUp() {
        // A fresh stand-in: its seed orders 9001 (delivered, rankable) and 9002 (driver at the restaurant).
        Host.stopBackend()
        // started is taken between stopping and starting the backend, and stamp and clock compute
        // expected dates from it.
        started = System.currentTimeMillis()
        Host.startBackend()
        Host.device()
        // Writing USER to Hawk signs in user 101 without the code screen.
        Hawk.put("USER", User("101", "Ali Hassan", "07701234567"))
    }

    @Test
    fun f1_historyFromTheDrawerListsTheUsersOrders() {
        val texts = Host.visibleTexts(history())
        // Filtering keeps screen order, so this proves each of the three texts shows exactly once,
        // with the name before the price and the status.
        assertEquals(listOf("Date Palm Sweets", "7800 IQD", "Driver at the restaurant"),
                texts.filter { it == "Date Palm Sweets" || it == "7800 IQD" || it == "Driver at the restaurant" })
        assertTrue(texts.containsAll(listOf("Tigris Grill / مشويات دجلة", "15500 IQD", "Delivered")))
    }

    @Test
    fun f2_rowOpensTheOrdersDetails() {
        val d = details()
        with(d.binding) {
            assertEquals("Tigris Grill / مشويات دجلة", businessName.price.text)
            assertEquals("Delivered", status.price.text)
            // -2 * 24 * 60 is 2880 minutes, two days before started, and only the yyyy-MM-dd
            // prefix of the shown date is compared.
            assertEquals(stamp(-2 * 24 * 60), date.price.text.substring(0, 10))
            assertEquals("West Dearborn - ", city.price.text)
            assertEquals("2000 IQD", deliveryFee.price.text)
            assertEquals("1500 IQD", discount.price.text)
            assertEquals("15500 IQD", totalPrice.price.text)
            assertEquals(View.GONE, confirm.visibility) // no order placed on this device yet
        }
        assertTrue(Host.visibleTexts(d).containsAll(listOf("Mixed Grill", "Laban")))
    }

    @Test
    fun f3_reorderRefillsTheCartAndOpensTheMenu() {
        Hawk.put(Prefs.FIRST_ORDER, true)
        details().binding.confirm.performClick()
        val menu = Host.nextStarted()!!
        assertEquals(BusinessMenuActivity::class.java.name, menu.component!!.className)
        assertTrue(menu.getBooleanExtra("REORDER", false))
        val cart = Cart.getCartItems()
        assertEquals(listOf("Mixed Grill" to 1, "Laban" to 2), cart.map { it.name to it.quantity })
        assertEquals("Tannour bread, Grilled tomato", cart[0].getSelectedExtrasText())
        // 15000 equals the details screen's 15500 total less the 2000 fee plus the 1500 discount.
        assertEquals(15000, cart.sumOf { it.total })
        assertTrue(Host.follow(menu) is BusinessMenuActivity)
    }

    @Test
    fun f3_reorderWithoutAreaAsksToRestart() {
        Hawk.put(Prefs.FIRST_ORDER, true)
        val d = details()
        // SAVED_AREA is deleted after the details screen opened, so the missing area is found only
        // when confirm is clicked.
        Hawk.delete("SAVED_AREA")
        d.binding.confirm.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(Host.visibleTexts(dialog.window!!.decorView).contains("Choose a city and an area to proceed"))
        // Pressing OK restarts at the splash screen and finishes the details screen.
        click(dialog.window!!.decorView, "OK")
        assertEquals(SplashScreenActivity::class.java.name, Host.nextStarted()!!.component!!.className)
        assertTrue(d.isFinishing)
    }

    @Test
    fun f4_ratingIsSentAndStored() {
        val rating = ratingView(details())
        rate(rating, 4f)
        // Each poll advances 100 ms until the rating prompt is detached from its container.
        Host.waitFor { Host.pass(100); rating.parent == null }
        val again = details()
        // A details screen opened again shows no rating prompt, and the order reads back as rated
        // 4.
        assertEquals(0, again.binding.messagesContainer.childCount)
        assertEquals(4f, again.binding.order!!.getRatingFloat())
    }

    @Test
    fun f4_dismissSendsNothingAndASecondRatingIsRefused() {
        val first = ratingView(details())
        click(first, first.context.getString(android.R.string.cancel))
        Host.waitFor { Host.pass(100); first.parent == null }
        val second = details() // still rankable: dismiss sent nothing
        // second and third both still show the prompt, because neither has rated yet.
        val third = ratingView(details())
        rate(ratingView(second), 5f)
        Host.waitFor { Host.pass(100); second.binding.messagesContainer.childCount == 0 }
        // After second's rating succeeded, the backend refuses third's rating; its prompt stays
        // even after another second has passed.
        rate(third, 3f)
        Host.waitFor { ShadowDialog.getLatestDialog()?.let { Host.visibleTexts(it.window!!.decorView) }
                ?.contains("You can rate a place once an order from it has been delivered") == true }
        Host.pass(1_000)
        assertTrue(third.parent != null)
    }

    @Test
    fun f5_trackingShowsTheStagesWithTimesAndCallsTheDriver() {
        val t = tracking()
        assertEquals("Order #9002", t.text(R.id.orderNumber))
        // Either base time is accepted, so a minute boundary crossed after setup does not fail the
        // check. The stages show 15 and 5 minutes before it.
        assertTrue(t.text(R.id.orderAcceptedAt) in setOf(clock(started, -15), clock(System.currentTimeMillis(), -15)))
        assertTrue(t.text(R.id.orderDriverArrivedAt) in setOf(clock(started, -5), clock(System.currentTimeMillis(), -5)))
        // At the driver-at-restaurant stage there is no dispatch time and the map button is
        // hidden.
        assertEquals("", t.text(R.id.orderDispatchAt))
        assertEquals(View.GONE, t.findViewById<View>(R.id.trackOrder).visibility)
        t.findViewById<View>(R.id.callDriver).performClick()
        val dial = Host.nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:07801112233", dial.dataString)
    }

    @Test
    fun f6_trackOnTheMapByDeviceType() {
        // Moving the order 10 minutes into the past puts it at the dispatched stage, so its time
        // and the map button appear.
        age("9002", 10) // out for delivery
        val t = tracking()
        assertTrue(t.text(R.id.orderDispatchAt).isNotEmpty())
        t.findViewById<View>(R.id.trackOrder).performClick() // neither Google nor Huawei services on this host
        assertEquals("Sorry, this device is not supported", ShadowToast.getTextOfLatestToast())
        // The same tracking screen is clicked again after the package is installed, so the service
        // check is made at each click.
        huaweiDevice()
        t.findViewById<View>(R.id.trackOrder).performClick()
        val hms = Host.nextStarted()!!
        assertEquals(OrderTrackingMapHMSActivity::class.java.name, hms.component!!.className)
        // Both map screens, HMS and GMS, must show the same three markers in order, with the
        // restaurant at latitude 42.301.
        for (map in listOf(Host.follow(hms), Host.launch(OrderTrackingMapGMSActivity::class.java))) {
            val view = find(map.window.decorView) { it is TrackingMapView } as TrackingMapView
            Host.waitFor { view.markers.size == 3 }
            assertEquals(listOf("You", "Date Palm Sweets", "Driver"), view.markers.map { it.second })
            assertEquals(42.301, view.markers[1].first.latitude, 1e-9)
            assertTrue(Host.visibleTexts(map).contains("Order #9002\nOut for delivery"))
        }
    }

    @Test
    fun f7_driverServiceRunsLocationUpdatesWhileStarted() {
        val lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        // startCommand(0, n) passes flags 0 and start id n.
        val plain = Robolectric.buildService(MelterelDriverBackgroundService::class.java).create().startCommand(0, 1)
        assertTrue(MelterelDriverBackgroundService.isRunning)
        // isRunning is set even though no location request was registered without either service.
        assertTrue(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()) // no location service here
        plain.destroy()
        huaweiDevice()
        val service = Robolectric.buildService(MelterelDriverBackgroundService::class.java).create().startCommand(0, 2)
        // With the Huawei package present, one GPS request reaches the platform LocationManager,
        // and destroy removes it along with clearing isRunning.
        assertEquals(1, shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).size)
        service.destroy()
        assertFalse(MelterelDriverBackgroundService.isRunning)
        assertTrue(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())
    }

    private fun history(): OrderHistoryActivity {
        // Cast to BusinessListActivity, so the test fails if the splash screen leads elsewhere.
        val home = Host.runFromSplash() as BusinessListActivity
        // Discards every intent already queued, so the next one read is the screen this click
        // opens.
        while (Host.nextStarted() != null) Unit
        click(home.window.decorView, home.getString(R.string.order_history))
        val h = Host.follow(Host.nextStarted()!!) as OrderHistoryActivity
        // The Delivered text shows once the history has loaded.
        Host.waitFor { Host.visibleTexts(h).contains("Delivered") }
        return h
    }

    private fun details(): OrderDetailsActivity {
        val h = history()
        // find is depth-first, so the first row showing Delivered is opened.
        click(h.window.decorView, "Delivered")
        return Host.follow(Host.nextStarted()!!) as OrderDetailsActivity
    }

    private fun tracking(): OrderTrackingActivity {
        val home = Host.runFromSplash() as BusinessListActivity
        // Waits for tButton to show before draining queued intents and clicking it.
        Host.waitFor { home.binding.tButton.isShown }
        while (Host.nextStarted() != null) Unit
        home.binding.tButton.performClick()
        val t = Host.follow(Host.nextStarted()!!) as OrderTrackingActivity
        // The order number fills in once tracking data arrives.
        Host.waitFor { t.text(R.id.orderNumber).isNotEmpty() }
        return t
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Fails if the container is empty or its first child is not a RatingMessageView.
     */
    private fun ratingView(d: OrderDetailsActivity) = d.binding.messagesContainer.getChildAt(0) as RatingMessageView

    /**
     * Sets the RatingBar directly rather than by touch, then presses OK.
     */
    private fun rate(view: RatingMessageView, stars: Float) {
        (find(view) { it is RatingBar } as RatingBar).rating = stars
        click(view, "OK")
    }

    /** Taps the row or button that shows [text], as a finger would. */
    private fun click(root: View, text: String) {
        // Starts at the TextView whose text equals text exactly, then climbs to the nearest view
        // with a click listener or to the row that is a direct child of a RecyclerView.
        var v: View = find(root) { it is TextView && it.text.toString() == text }!!
        while (!v.hasOnClickListeners() && v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
    }

    /**
     * Pre-order depth-first search that can return root itself, giving the first match in child
     * order, or null.
     */
    private fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Formats started shifted by minutes as yyyy-MM-dd, multiplying as Long. For example, -2880
     * minutes moves it back 172,800,000 ms.
     */
    private fun stamp(minutes: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date(started + minutes * 60_000L))

    /**
     * Uses a 12-hour clock with an English AM or PM marker, such as 03:40 PM.
     */
    private fun clock(now: Long, minutes: Int) = SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date(now + minutes * 60_000L))

    /** A phone with HMS Core installed, which the HMS stand-in takes as Huawei services present. */
    private fun huaweiDevice() = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })

    /** Moves the stand-in's order [id] [minutes] into the past, as time passing would. */
    private fun age(id: String, minutes: Long) {
        // The backend's orders list holds live objects, so changing one changes the order the app
        // loads next.
        @Suppress("UNCHECKED_CAST")
        val orders = Host.backendState("orders") as List<JsonObject>
        // Subtracts minutes from placed, so an age of 10 takes 600,000 ms off it.
        orders.first { it["id"].asString == id }.run { addProperty("placed", get("placed").asLong - minutes * 60_000) }
    }
}
