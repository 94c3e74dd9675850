/*
 * Robolectric tests for the screens reached from the home drawer (about, notifications, how to
 * order, complaints), the referral screen, and the app's handling of OneSignal pushes when
 * received and when opened. setUp starts the backend and device for each test. Each screen is
 * reached either by tapping its drawer row and following the started intent, or by Host.launch.
 * Tests check visible texts, started intents, toasts, dialogs and the state the backend records.
 * Some tests edit backend state in place and restore it in finally, so later tests see the
 * original data.
 */
package com.melterel

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.melterel.Networking.Models.User
import com.melterel.activities.BusinessListActivity
import com.melterel.activities.ComplaintActivity
import com.melterel.activities.NotificationsActivity
import com.melterel.activities.ReferralActivity
import com.melterel.activities.SplashScreenActivity
import com.melterel.testing.Host
import com.melterel.utilities.OneInfo
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** Jobs C1–C7: about, notifications, how to order, complaints, referral, push received / opened. */
@RunWith(RobolectricTestRunner::class)
class InfoTest {
    /**
     * Read on each use, so it gives the application of the current test's environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Host.startBackend()
        Host.device()
    }

    /** Taps the home drawer's row titled [title], as a person would, and opens what it starts. */
    private fun fromDrawer(home: Activity, title: Int): Activity {
        // Drains the started-intent queue, so the intent followed below comes from this tap.
        while (Host.nextStarted() != null) Unit
        val label = find(home.window.decorView) { it is TextView && it.text == home.getString(title) }!!
        var row: View = label
        // Climbs to the RecyclerView's direct child, the row that takes the click. The cast throws
        // when the label is not inside a RecyclerView.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        Host.pass(500)
        return Host.follow(Host.nextStarted()!!)
    }

    /**
     * Depth-first pre-order search that returns the first view matching the predicate, or null.
     */
    private fun find(v: View, match: (View) -> Boolean): View? {
        if (match(v)) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun tap(a: Activity, text: String) {
        var row: View = find(a.window.decorView) { it is TextView && it.text == text }!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    /**
     * Unwraps ContextWrappers through baseContext until it finds an Activity, since a dialog's
     * context may wrap its activity. Returns null when the chain ends without one.
     */
    private fun owner(c: android.content.Context): Activity? = c as? Activity ?: (c as? android.content.ContextWrapper)?.let { owner(it.baseContext) }

    /**
     * Reads only the latest dialog; it throws when none was shown.
     */
    private fun dialogTexts() = Host.visibleTexts(ShadowDialog.getLatestDialog()!!.window!!.decorView)

    /** A user the stand-in knows (stubs/backend-data.json), stored as sign-in stores it. */
    private fun signIn(phone: String = "07712345678") = Hawk.put("USER", User("102", "Sara Karim", phone))

    /** The stand-in's record of a user. */
    @Suppress("UNCHECKED_CAST")
    private fun serverUser(id: String) = (Host.backendState("users") as Map<String, JsonObject>)[id]!!

    /**
     * The backend's live list of complaints, read after a send to see what it stored.
     */
    @Suppress("UNCHECKED_CAST")
    private fun complaints() = Host.backendState("complaints") as List<JsonObject>

    @Test
    fun aboutFromDrawerShowsTheStartReplyItemsAndOpensTheLink() {
        val about = fromDrawer(Host.runFromSplash(), R.string.about_melterel)
        Host.waitFor { Host.visibleTexts(about).contains("Our website") }
        val texts = Host.visibleTexts(about)
        // Passing the texts as the message shows them all when the assert fails.
        assertTrue(texts.toString(), texts.contains("support@melterel.example"))
        assertFalse(texts.contains("07800000000")) // the Iraqi number is not for a US user
        tap(about, "Our website")
        val open = Host.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("https://melterel.example", open.dataString)
    }

    @Test
    fun aboutAfterSignUpAsksTheServerAgain() {
        val home = Host.runFromSplash()
        // The server's items change after the start reply was kept; sign-up marks the kept info manual.
        @Suppress("UNCHECKED_CAST")
        val items = Host.backendState("about") as List<JsonObject>
        // The item is edited in place in the backend's list, so the next about request returns the
        // new label. finally puts it back for later tests.
        val website = items.first { it["key"].asString == "website" }
        website.addProperty("label", "Our new website")
        try {
            OneInfo.setManual()
            val about = fromDrawer(home, R.string.about_melterel)
            Host.waitFor { Host.visibleTexts(about).contains("Our new website") }
        } finally {
            website.addProperty("label", "Our website")
        }
    }

    @Test
    fun notificationsFromDrawerListTheAreaHistoryNewestFirst() {
        val page = fromDrawer(Host.runFromSplash(), R.string.notifications)
        Host.waitFor { Host.visibleTexts(page).contains("Welcome") }
        val texts = Host.visibleTexts(page)
        // "Free delivery" must come before "Welcome". A missing text gives indexOf -1, which falls
        // outside the range and fails.
        assertTrue(texts.indexOf("Free delivery") in 0 until texts.indexOf("Welcome"))
        // The Mansour notification is aimed at another area, so it is absent here.
        assertFalse(texts.contains("New: Mansour Shawarma"))
        assertEquals(View.GONE, page.findViewById<View>(R.id.emptyView).visibility)
    }

    @Test
    fun notificationsWithNoHistoryShowTheEmptyView() {
        val home = Host.runFromSplash()
        @Suppress("UNCHECKED_CAST")
        val history = Host.backendState("notifications") as MutableList<JsonObject>
        // A copy is kept before clearing, so finally can restore the shared history.
        val kept = ArrayList(history)
        history.clear()
        try {
            val page = fromDrawer(home, R.string.notifications)
            Host.waitFor { page.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        } finally {
            history.addAll(kept)
        }
    }

    @Test
    fun notificationRowCopiesItsPromoCodeAndOpensItsVideo() {
        Host.simCountry("iq")
        Host.runFromSplash()
        // The area chosen as the pickers save it: Mansour, Baghdad, where notification 3 is aimed.
        val places = OneInfo.infoNullable!!.cities
        // Stored under the keys the pickers use, so the page asks for this area's history.
        Hawk.put("SAVED_CITY", places.first { it.id == "10" })
        Hawk.put("SAVED_AREA", places.first { it.id == "1002" })
        val page = Host.launch(NotificationsActivity::class.java)
        Host.waitFor { Host.visibleTexts(page).contains("New: Mansour Shawarma") }
        tap(page, "New: Mansour Shawarma")
        // Tapping the row copies its promo code and confirms with a toast.
        assertEquals("WELCOME10", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(app.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast())
        // Only the visible openYoutube view is clicked. It starts a view intent for the
        // notification's video.
        find(page.window.decorView) { it.id == R.id.openYoutube && it.visibility == View.VISIBLE }!!.performClick()
        assertEquals("https://www.youtube.com/watch?v=placeholder", Host.nextStarted()!!.dataString)
    }

    @Test
    fun howToOrderFromDrawerPagesThroughToDone() {
        val howTo = fromDrawer(Host.runFromSplash(), R.string.how_to_order)
        val next = howTo.findViewById<TextView>(R.id.next)
        assertTrue(Host.visibleTexts(howTo).contains(howTo.getString(R.string.how_to_order_page_1)))
        // Two Next taps with 1 s each reach page 3, where the button reads done. A third tap
        // finishes the screen.
        next.performClick(); Host.pass(1_000)
        next.performClick(); Host.pass(1_000)
        assertTrue(Host.visibleTexts(howTo).contains(howTo.getString(R.string.how_to_order_page_3)))
        assertEquals(howTo.getString(R.string.how_to_order_done), next.text.toString())
        assertFalse(howTo.isFinishing)
        next.performClick()
        assertTrue(howTo.isFinishing)
    }

    @Test
    fun complaintFromDrawerIsSentAndKeptByTheServer() {
        signIn()
        val form = fromDrawer(Host.runFromSplash(), R.string.suggestion_and_complaints)
        (find(form.window.decorView) { it is EditText } as EditText).setText("  Please add more bakeries  ")
        form.findViewById<View>(R.id.send).performClick()
        Host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && dialogTexts().contains(form.getString(R.string.complaint_sent)) }
        // The server kept the text without its surrounding spaces.
        assertEquals("Please add more bakeries", complaints().last().get("message").asString)
        // Tapping OK on the sent dialog closes the form.
        find(ShadowDialog.getLatestDialog()!!.window!!.decorView) { it is TextView && it.text == form.getString(R.string.ok) }!!.performClick()
        Host.pass(100)
        assertTrue(form.isFinishing)
    }

    @Test
    fun complaintEmptyIsNotSentAndARefusalIsShown() {
        signIn()
        val form = Host.launch(ComplaintActivity::class.java)
        val text = find(form.window.decorView) { it is EditText } as EditText
        // Spaces alone count as empty.
        text.setText("   ")
        form.findViewById<View>(R.id.send).performClick()
        assertEquals(form.getString(R.string.field_required), ShadowToast.getTextOfLatestToast())
        // No dialog at all means nothing was sent.
        assertNull(ShadowDialog.getLatestDialog())
        // A stored user the server does not know (its phone changed elsewhere): the server refuses.
        signIn(phone = "07700000000")
        text.setText("Late delivery")
        form.findViewById<View>(R.id.send).performClick()
        Host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && dialogTexts().contains("Please log in first") }
        // The refusal leaves the form open for another try.
        assertFalse(form.isFinishing)
    }

    @Test
    fun referralShowsItsExtrasAndShareSendsTheTextAndReportsTheUse() {
        signIn()
        // A missing shares field counts as 0.
        val before = serverUser("102").get("shares")?.asInt ?: 0
        val screen = Host.launch(ReferralActivity::class.java, Intent(app, ReferralActivity::class.java)
                .putExtra("REFERRAL_MESSAGE", "Invite friends, get 500 points")
                .putExtra("REFERRAL_CODE", "SARA102")
                .putExtra("REFERRAL_SHARE_MESSAGE", "Order with my link https://melterel.example/r/SARA102"))
        assertTrue(Host.visibleTexts(screen).containsAll(listOf("Invite friends, get 500 points", "SARA102")))
        screen.findViewById<View>(R.id.share).performClick()
        val share = Host.nextStarted()!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Order with my link https://melterel.example/r/SARA102", share.getStringExtra(Intent.EXTRA_TEXT))
        // Sharing reports the use, so the server's counter rises by exactly one.
        Host.waitFor { (serverUser("102").get("shares")?.asInt ?: 0) == before + 1 }
    }

    /** A push as the SDK gets it: the bundle's fields, with the OneSignal part in "custom". */
    private fun push(id: String, body: String, data: JSONObject? = null, url: String? = null) = JSONArray().put(
            JSONObject().put("alert", body).put("sound", "default")
                    .put("custom", JSONObject().put("i", id).putOpt("a", data).putOpt("u", url).toString()))

    /** The SDK's own dispatch of a push to the handlers the app gave its init builder. */
    private fun sdk(name: String, vararg args: Any) = OneSignal::class.java.declaredMethods
            .first { it.name == name && it.parameterTypes.size == args.size }
            .apply { isAccessible = true }.invoke(null, *args)

    @Test
    fun pushWithCustomAudioPlaysTheRawClipAndAnUnknownOneNothing() {
        // Collects every player created, so the test can count clips and read their state.
        val played = ArrayList<ShadowMediaPlayer>()
        // Every data source gets an empty MediaInfo, so the shadow player accepts the resource it
        // is given.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { _, shadow -> played.add(shadow) }
        // The payload and the two booleans are passed in the order the SDK method takes them.
        sdk("handleNotificationReceived", push("c6-1", "Your order is ready", JSONObject().put("customAudio", "alert")), true, false)
        assertEquals(1, played.size)
        assertEquals(ShadowMediaPlayer.State.STARTED, played[0].state)
        // The player plays the raw resource named by customAudio.
        assertEquals(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.alert}"), played[0].dataSource)
        sdk("handleNotificationReceived", push("c6-2", "Hello", JSONObject().put("customAudio", "no_such_clip")), true, false)
        // An unknown clip name creates no player, so the count stays at one.
        assertEquals(1, played.size)
    }

    @Test
    fun pushOpenedWithALaunchUrlOpensIt() {
        sdk("runNotificationOpenedCallback", push("c7-1", "See this", url = "https://melterel.example/offer"), true, false)
        Host.pass(100)
        // The launch URL is opened with a view intent.
        val open = Host.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("https://melterel.example/offer", open.dataString)
    }

    @Test
    fun pushOpenedWithTargetNotificationReachesTheNotificationsPage() {
        sdk("runNotificationOpenedCallback", push("c7-2", "New offers", JSONObject().put("target", "notification")), true, false)
        Host.pass(100)
        // target "notification" restarts the app at the splash. The loop follows each started
        // screen for up to 30 s of real time until it reaches NotificationsActivity.
        val splash = Host.nextStarted()!!
        assertEquals(SplashScreenActivity::class.java.name, splash.component!!.className)
        var screen = Host.follow(splash)
        val end = System.currentTimeMillis() + 30_000
        while (screen !is NotificationsActivity && System.currentTimeMillis() < end) {
            Host.pass(500)
            Host.nextStarted()?.let { screen = Host.follow(it) }
        }
        Host.waitFor { Host.visibleTexts(screen).contains("Welcome") }
    }

    @Test
    fun pushOpenedWithABodyShowsItOnceOnTheHomeScreenAndAnOtherTargetOpensNothing() {
        // A target other than "notification" starts nothing.
        sdk("runNotificationOpenedCallback", push("c7-3", "Other", JSONObject().put("target", "promo")), true, false)
        Host.pass(100)
        assertNull(Host.nextStarted())
        sdk("runNotificationOpenedCallback", push("c7-4", "Your driver is near"), true, false)
        Host.pass(100)
        val splash = Host.nextStarted()!!
        // A push without data reaches the splash with its body as the NOTIFICATION extra.
        assertEquals("Your driver is near", splash.getStringExtra("NOTIFICATION"))
        var screen = Host.follow(splash)
        val end = System.currentTimeMillis() + 30_000
        while (screen !is BusinessListActivity && System.currentTimeMillis() < end) {
            Host.pass(500)
            Host.nextStarted()?.let { screen = Host.follow(it) }
        }
        Host.pass(1_000)
        // Exactly one showing dialog holds the body, and it belongs to the home screen that was
        // reached.
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing && Host.visibleTexts(it.window!!.decorView).contains("Your driver is near") }
        assertEquals(listOf(screen), shown.map { owner(it.context) })
    }
}
