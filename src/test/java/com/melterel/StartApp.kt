package com.melterel

import android.app.Activity
import com.melterel.activities.SplashScreenActivity
import com.melterel.testing.Host
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (`mvn test -Dtest=StartApp`): runs the app as Android would, from the
 * manifest's application class and launcher activity, following each activity it starts, and prints
 * the screen it reaches. Left out of the plain test run (pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        Host.startBackend()
        Host.simCountry("us")
        // Installed with its runtime permissions granted, as `adb install -g` does.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        var screen: Activity = Host.launch(SplashScreenActivity::class.java)
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            Host.pass(500)
            val next = Host.nextStarted()
            if (next != null && next.component != null) screen = Host.follow(next)
            else if (screen !is SplashScreenActivity) break
        }
        Host.pass(2_000)
        println("Screen: ${screen.javaClass.name}")
        Host.visibleTexts(screen).forEach { println("  $it") }
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d ->
            println("Dialog:")
            Host.visibleTexts(d.window!!.decorView).forEach { println("  $it") }
        }
        Host.stopBackend()
    }
}
