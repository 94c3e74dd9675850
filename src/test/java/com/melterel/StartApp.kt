package com.melterel

import com.melterel.testing.Host
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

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
        Host.device()
        val screen = Host.runFromSplash()
        println("Screen: ${screen.javaClass.name}")
        Host.visibleTexts(screen).forEach { println("  $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("Dialog:")
            Host.visibleTexts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        Host.stopBackend()
    }
}
