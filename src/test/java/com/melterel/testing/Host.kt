package com.melterel.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StandInServer
import com.melterel.utilities.Consts
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Does the host's part for tests and the start: runs the stand-in backend on a free loopback port,
 * points the app at it, and lets Retrofit see Android, as it does on a device, so its callbacks
 * arrive on the main looper.
 */
object Host {
    private var server: StandInServer? = null

    fun startBackend() {
        System.setProperty("java.vm.name", "Dalvik")
        if (server == null) server = StandInServer.start(0)
        Consts.API_URL = "http://127.0.0.1:${server!!.port()}/"
    }

    /** A device with a SIM of [country], as the phone the app runs on would have. */
    fun simCountry(country: String) {
        val tm = RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager::class.java)
        shadowOf(tm).setSimCountryIso(country)
    }

    /** The stand-in backend's records (its Store), for tests that check what the server kept. */
    fun backendStore(): Any = StandInServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(server)!!

    /** One field of [backendStore], such as "users", "orders" or "codes". */
    fun backendState(name: String): Any = backendStore().let { store ->
        store.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(store)!!
    }

    fun stopBackend() {
        server?.stop()
        server = null
    }

    /** Idles the main looper until [done] holds, giving network replies time to arrive. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    /** Lets [millis] of main-looper time pass (animations, delayed posts). */
    fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val i = intent ?: Intent(RuntimeEnvironment.getApplication(), cls)
        return Robolectric.buildActivity(cls, i).setup().get()
    }

    /** The next activity the app asked to start, or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Starts the activity an intent names, as Android would. */
    fun follow(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** A phone with a US SIM and location granted at install, as `adb install -g` does. */
    fun device() {
        simCountry("us")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Starts the launcher activity and follows each activity the app starts, as Android would,
     * until the app rests on a screen other than the splash; returns that screen.
     */
    fun runFromSplash(timeoutMs: Long = 30_000): Activity {
        var screen: Activity = launch(com.melterel.activities.SplashScreenActivity::class.java)
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            pass(500)
            val next = nextStarted()
            if (next != null && next.component != null) screen = follow(next)
            else if (screen !is com.melterel.activities.SplashScreenActivity) break
        }
        pass(2_000)
        return screen
    }

    /** The texts a person would see on the activity's window. */
    fun visibleTexts(activity: Activity): List<String> = visibleTexts(activity.window.decorView)

    fun visibleTexts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
