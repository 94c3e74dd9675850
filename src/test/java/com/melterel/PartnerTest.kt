/*
 * Checks the partner home screen for a signed-in partner and for a plain user, reading what is on
 * screen through Host.visibleTexts after each backend reply.
 */
package com.melterel

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melterel.Networking.Models.User
import com.melterel.partner.PartnerHomeActivity
import com.melterel.testing.Host
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Job G1. Partner mode is BuildConfig.REST (read by Prefs.isRest), a constant false in this build,
 * so the screen is started as splash / code screen start it: no extras, a partner signed in.
 */
@RunWith(RobolectricTestRunner::class)
class PartnerTest {
    @Before
    fun setUp() {
        Host.startBackend()
        Host.device()
    }

    @Test
    fun partnerHomeShowsThePartnersBusinessesAndTheChosenOnesMenu() {
        // User 201 is a partner of two businesses. The wait covers the reply that fills the first
        // tab's menu.
        Hawk.put("USER", User("201", "Tigris Grill Manager", "07709876543"))
        val home = Host.launch(PartnerHomeActivity::class.java)
        Host.waitFor { Host.visibleTexts(home).contains("Mixed Grill") }
        val tabs = home.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Tigris Grill / مشويات دجلة", "Date Palm Sweets"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Rows: each category of the first business followed by its items (3 + 5).
        assertEquals(8, home.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        assertTrue(Host.visibleTexts(home).containsAll(listOf("Grills", "Mixed Grill", "Chicken Tikka", "Salads")))
        // Selecting the second tab loads that business's menu in place of the first: its rows
        // appear and the first business's category goes.
        tabs.getTabAt(1)!!.select()
        Host.waitFor { Host.visibleTexts(home).containsAll(listOf("Baklava", "Pistachio Baklava", "Cakes", "Date Cake")) }
        assertFalse(Host.visibleTexts(home).contains("Grills"))
    }

    @Test
    fun partnerHomeForAUserWhoIsNoPartnerShowsTheRefusal() {
        // User 101 is no partner, so the reply turns into a refusal dialog and no tabs are added.
        Hawk.put("USER", User("101", "Ali Hassan", "07701234567"))
        val home = Host.launch(PartnerHomeActivity::class.java)
        Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { Host.visibleTexts(it.window!!.decorView) }
                ?.contains("This account is not a partner account") == true }
        assertEquals(0, home.findViewById<TabLayout>(R.id.tabs).tabCount)
    }
}
