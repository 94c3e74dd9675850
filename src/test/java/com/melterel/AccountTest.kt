/*
 * Drives the sign-in, change-number, account and logout screens under Robolectric against the
 * backend that Host starts, checking both what the screens show and what the backend records.
 * Tests read that record through Host.backendState, namely the code issued for each phone and the
 * users as live JsonObjects, so changes the app causes show up in them directly. signedIn skips
 * the code screen by writing USER to Hawk. Helpers type, click and poll with Host.pass and
 * Host.waitFor, so that posted and asynchronous work can finish before each assertion.
 */
package com.melterel

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.melterel.Networking.Models.User
import com.melterel.activities.ChangeNumberActivity
import com.melterel.activities.ChooseLocationActivity
import com.melterel.activities.CodeActivity
import com.melterel.activities.LoginActivity
import com.melterel.activities.SplashScreenActivity
import com.melterel.activities.UserProfileActivity
import com.melterel.testing.Host
import com.melterel.utilities.OneInfo
import com.melterel.utilities.Tools
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs D1–D7: sign-in by phone and code, change of number, the account screen and logout. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Runs before every test. The tests rely on the backend's seeded users, such as the one whose
     * referral_code is SARA102.
     */
    @Before
    fun setUp() {
        Host.startBackend()
        Host.device()
    }

    // D1: the drawer's login item, the validated form, the confirm dialog and the code request
    @Test
    fun signInFormRequestsCodeAndOpensCodeScreen() {
        // The login screen opened from the drawer shows the referral field, and pressing back does
        // not finish it.
        val login = openLogin(Host.runFromSplash())
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.referralContainer).visibility)
        login.onBackPressed()
        assertFalse(login.isFinishing)

        // The name is typed with surrounding spaces, so the NAME extra proves the form trims it.
        // PURCHASING is false because this login intent never set it.
        val code = requestCode(login, "  Mona Adel ", "07750000001", "ALI101")
        assertEquals("Mona Adel", code.getStringExtra("NAME"))
        assertEquals("07750000001", code.getStringExtra("PHONE"))
        assertEquals("ALI101", code.getStringExtra("REFERRAL"))
        assertFalse(code.getBooleanExtra("PURCHASING", true))
        // The code is read back from the backend's record for this phone and must be exactly four
        // digits.
        assertTrue(issuedCode("07750000001")!!.matches(Regex("[0-9]{4}")))
        assertTrue(login.isFinishing)
    }

    @Test
    fun signInFormRefusesBlankNameAndBadPhone() {
        val login = openLogin(Host.runFromSplash())
        // A name made only of spaces counts as blank. The phone has ten digits, whereas the
        // numbers accepted in these tests have eleven.
        type(login.findViewById(R.id.name), "   ")
        type(login.findViewById(R.id.phone), "0775000000")
        // Clearing recorded dialogs first means a null latest dialog below proves the click opened
        // no confirm dialog.
        ShadowDialog.reset()
        login.findViewById<View>(R.id.generateCode).performClick()
        assertEquals(login.getString(R.string.check_all_fields), ShadowToast.getTextOfLatestToast())
        assertEquals(login.getString(R.string.field_required), login.findViewById<EditText>(R.id.name).error)
        assertEquals(login.getString(R.string.enter_a_valid_phone_number), login.findViewById<EditText>(R.id.phone).error)
        assertNull(ShadowDialog.getLatestDialog())
        // No code is recorded for the number, which shows the request never reached the backend.
        assertNull(issuedCode("0775000000"))
    }

    // D2: without Google Play services no picker opens; the picked number's result fills the phone
    @Test
    fun phoneHintFillsLocalNumber() {
        Host.runFromSplash()
        val login = Host.launch(LoginActivity::class.java)
        // No intent was started, so the login screen opened no phone-number picker on this host.
        assertNull(Host.nextStarted())
        val phone = login.findViewById<EditText>(R.id.phone)
        type(phone, "07750000003")
        // A +1 number in the hint result leaves the typed phone as it was.
        login.onActivityResult(3523, Activity.RESULT_OK, hint("+15551234567"))
        Host.pass(100)
        assertEquals("07750000003", phone.text.toString())
        // A +964 number replaces the typed phone with its local form: +9647712345678 loses +964
        // and gains a leading 0, giving 07712345678.
        login.onActivityResult(3523, Activity.RESULT_OK, hint("+9647712345678"))
        Host.pass(100)
        assertEquals("07712345678", phone.text.toString())
    }

    // D3: countdown, back blocked, verify, register with a referral, store the user and restart
    @Test
    fun codeScreenVerifiesRegistersAndRestarts() {
        // referrer is the backend's own object, so reading its wallet again after sign-in shows
        // the server's change.
        val referrer = backendUsers().values.first { it["referral_code"].asString == "SARA102" }
        val wallet = referrer["wallet"].asInt
        val screen = Host.follow(requestCode(openLogin(Host.runFromSplash()), "Omar", "07750000004", "SARA102")) as CodeActivity
        val start = secondsShown(screen)
        // The countdown starts near 120 seconds, and the range allows up to two seconds to elapse
        // before it is read.
        assertTrue(start in 118..120)
        // Host.pass advances time in milliseconds: 3000 of them lower the shown seconds by exactly
        // three.
        Host.pass(3_000)
        assertEquals(start - 3, secondsShown(screen))
        // While the countdown runs, back does not close the code screen.
        screen.onBackPressed()
        assertFalse(screen.isFinishing)

        enterCode(screen, issuedCode("07750000004")!!)
        Host.waitFor { Tools.getUser() != null }
        assertEquals("07750000004", Tools.getUser().phone)
        assertEquals("Omar", backendUsers()[Tools.getUser().id]!!["name"].asString)
        // Registering with the referral code adds 500 to the referrer's wallet.
        assertEquals(wallet + 500, referrer["wallet"].asInt)
        // After a plain sign-in, the code screen restarts the app at the splash screen and
        // finishes itself.
        assertEquals(SplashScreenActivity::class.java.name, Host.nextStarted()!!.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun codeScreenRefusesWrongCodeAndAllowsBackAfterCountdown() {
        val screen = Host.follow(requestCode(openLogin(Host.runFromSplash()), "Huda", "07750000006", "")) as CodeActivity
        val right = issuedCode("07750000006")!!
        ShadowDialog.reset()
        // Picking 1111 only when the right code is 0000 guarantees the entered code is wrong.
        enterCode(screen, if (right == "0000") "1111" else "0000")
        Host.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        assertTrue("Wrong code" in Host.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertNull(Tools.getUser())
        // Once the full 120 seconds have passed, back is allowed and finishes the screen.
        Host.pass(120_000)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    // D4: the SMS Retriever broadcast's first four digits fill the code and submit it; when the
    // sign-in came from an order, the code screen returns to it instead of restarting
    @Test
    fun smsBroadcastFillsAndSubmitsCode() {
        Host.runFromSplash()
        val login = Host.launch(LoginActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("PURCHASING", true))
        val screen = Host.follow(requestCode(login, "Laith", "07750000007", "")) as CodeActivity
        // A broadcast whose status is not SUCCESS is ignored, so the code field stays empty.
        smsBroadcast(CommonStatusCodes.TIMEOUT, "<#> Your code: ${issuedCode("07750000007")}")
        assertEquals("", screen.binding.code)
        // This message has text after the code, yet the screen still submits the code without a
        // tap on activate.
        smsBroadcast(CommonStatusCodes.SUCCESS, "<#> Your code: ${issuedCode("07750000007")} v8MgGeh+0Jm")
        Host.waitFor { Tools.getUser() != null }
        assertEquals("07750000007", Tools.getUser().phone)
        assertTrue(screen.isFinishing)
        // Because PURCHASING was set, the code screen finishes without starting any activity.
        assertNull(Host.nextStarted())
    }

    // D5: a validated new number, its code, and the user stored with it
    @Test
    fun changeNumberVerifiesNewNumber() {
        val user = signedIn("Zaid", "07750000008")
        val screen = Host.launch(ChangeNumberActivity::class.java)
        val phone = screen.findViewById<EditText>(R.id.phone)
        type(phone, "123")
        screen.findViewById<View>(R.id.change).performClick()
        // The error is set on the TextInputLayout here, whereas the login form sets it on the
        // EditText itself.
        assertEquals(screen.getString(R.string.enter_a_valid_phone_number),
                screen.findViewById<TextInputLayout>(R.id.phoneLayout).error)
        assertEquals(screen.getString(R.string.check_all_fields), ShadowToast.getTextOfLatestToast())

        type(phone, "07750000088")
        screen.findViewById<View>(R.id.change).performClick()
        // The code screen may start later, so waitFor polls until an intent appears, capturing it
        // in next as a side effect of the check.
        var next: Intent? = null
        Host.waitFor { Host.nextStarted()?.also { next = it } != null }
        assertTrue(next!!.getBooleanExtra("CHANGE_NUMBER", false))
        val code = Host.follow(next!!) as CodeActivity
        enterCode(code, issuedCode("07750000088")!!)
        Host.waitFor { Tools.getUser().phone == "07750000088" }
        // The same user record keeps its id and takes the new phone on both the device and the
        // backend.
        assertEquals(user["id"].asString, Tools.getUser().id)
        assertEquals("07750000088", user["phone"].asString)
        assertEquals(SplashScreenActivity::class.java.name, Host.nextStarted()!!.component!!.className)
    }

    // D6: the drawer's account item, the user's info, bulk notifications, language, change number
    @Test
    fun accountScreenShowsUserTogglesNotificationsAndLanguage() {
        val user = signedIn("Rana", "07750000009")
        user.addProperty("name", "Rana Ali") // changed on the server since sign-in
        clickDrawer(Host.runFromSplash(), R.string.account)
        val screen = Host.follow(Host.nextStarted()!!) as UserProfileActivity
        // The stored user still has the sign-in name, so seeing the changed name proves the screen
        // loads the user from the backend.
        Host.waitFor { Host.visibleTexts(screen).containsAll(listOf("Rana Ali", "07750000009")) }

        val bulk = screen.findViewById<Switch>(R.id.bulkNotifications)
        val before = user["receive_bulk"].asBoolean
        assertEquals(before, bulk.isChecked)
        bulk.performClick()
        // The switch first tells the backend; the test waits for the server value to flip, then
        // lets 100 ms pass before checking the switch and OneInfo.
        Host.waitFor { user["receive_bulk"].asBoolean != before }
        Host.pass(100)
        assertEquals(!before, bulk.isChecked)
        assertEquals(!before, OneInfo.isNotificationEnabled())

        screen.findViewById<View>(R.id.changeNumber).performClick()
        assertEquals(ChangeNumberActivity::class.java.name, Host.nextStarted()!!.component!!.className)

        screen.findViewById<View>(R.id.language).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The test assumes the id array and the dialog rows share order, so clicking the last row
        // selects the last id.
        val lang = screen.resources.getStringArray(R.array.profile_language_ids).last()
        dialog.listView.performItemClick(null, dialog.listView.count - 1, 0)
        Host.waitFor { Hawk.get<String>("LANG") == lang }
        assertEquals(lang, user["lang"].asString)
        assertEquals(SplashScreenActivity::class.java.name, Host.nextStarted()!!.component!!.className)
    }

    // D7: logout from both drawers: confirmed, the server told, the user forgotten
    @Test
    fun logoutFromBothDrawersForgetsUser() {
        val user = signedIn("Sami", "07750000010")
        val list = Host.runFromSplash()
        clickDrawer(list, R.string.logout)
        confirmLogout()
        assertNull(Tools.getUser())
        // signedIn set player_id, and the backend drops it when told of the logout.
        Host.waitFor { !user.has("player_id") }
        Host.pass(500)
        // The test fetches the one resumed activity of the list's class instead of reusing list;
        // its drawer must now offer login and no longer logout.
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single { it.javaClass == list.javaClass }
        assertNotEquals(null, drawerRow(again, R.string.login))
        assertNull(drawerRow(again, R.string.logout))

        signedIn("Sami", "07750000010")
        // The second drawer belongs to ChooseLocationActivity, launched with AUTO_START set to
        // false. Logging out from it restarts at the splash screen.
        val home = Host.launch(ChooseLocationActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), ChooseLocationActivity::class.java).putExtra("AUTO_START", false))
        clickDrawer(home, R.string.logout)
        confirmLogout()
        assertNull(Tools.getUser())
        assertEquals(SplashScreenActivity::class.java.name, Host.nextStarted()!!.component!!.className)
    }

    /**
     * Opens the login screen from the given screen's drawer and returns it. The !! fails if the
     * click started nothing.
     */
    private fun openLogin(screen: Activity): Activity {
        clickDrawer(screen, R.string.login)
        return Host.follow(Host.nextStarted()!!)
    }

    /** Fills the sign-in form, confirms it and returns the intent of the code screen it opens. */
    private fun requestCode(login: Activity, name: String, phone: String, referral: String): Intent {
        type(login.findViewById(R.id.name), name)
        type(login.findViewById(R.id.phone), phone)
        // The referral container must hold exactly one EditText, or single throws.
        type(findEditTexts(login.findViewById(R.id.referralContainer)).single(), referral)
        login.findViewById<View>(R.id.generateCode).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The confirm dialog must show name and phone together in one text, and the name is
        // matched exactly as passed, padding included.
        assertTrue(Host.visibleTexts(dialog.window!!.decorView).any { it.contains(name) && it.contains(phone) })
        dialog.findViewById<View>(R.id.positiveButton).performClick()
        var next: Intent? = null
        // Polls until the confirm click starts an intent, keeping it in next.
        Host.waitFor { Host.nextStarted()?.also { next = it } != null }
        assertEquals(CodeActivity::class.java.name, next!!.component!!.className)
        return next!!
    }

    /**
     * The code screen must contain exactly one EditText anywhere in its window.
     */
    private fun enterCode(screen: CodeActivity, code: String) {
        type(findEditTexts(screen.window.decorView).single(), code)
        screen.findViewById<View>(R.id.activate).performClick()
    }

    /**
     * Sends the SMS Retriever action with a Status and a message through the application, then
     * advances 100 ms before the caller checks the result.
     */
    private fun smsBroadcast(status: Int, message: String) {
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message))
        Host.pass(100)
    }

    /**
     * Builds the result data of the phone hint: a Credential whose id is the given number.
     */
    private fun hint(number: String) =
            Intent().putExtra("com.google.android.gms.credentials.Credential", Credential.Builder(number).build())

    /**
     * Requires the latest dialog to be an AlertDialog that shows are_you_sure, presses its
     * positive button and lets 100 ms pass.
     */
    private fun confirmLogout() {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(Host.visibleTexts(dialog.window!!.decorView).contains(dialog.context.getString(R.string.are_you_sure)))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.pass(100)
    }

    /**
     * setText fires the field's text watchers, and the 10 ms pass lets anything the screen posts
     * in response run.
     */
    private fun type(field: EditText, text: String) {
        field.setText(text)
        Host.pass(10)
    }

    /**
     * Depth-first search that returns every EditText under root in child order. Any other view
     * that is not a ViewGroup yields an empty list.
     */
    private fun findEditTexts(root: View): List<EditText> =
            if (root is EditText) listOf(root)
            else if (root is ViewGroup) (0 until root.childCount).flatMap { findEditTexts(root.getChildAt(it)) }
            else emptyList()

    /** Clicks the drawer row titled [title], as a finger would. */
    private fun clickDrawer(activity: Activity, title: Int) {
        // Throws if no drawer row shows the title.
        drawerRow(activity, title)!!.performClick()
        Host.pass(100)
    }

    /**
     * Walks the window depth-first and checks only the rows currently attached to a RecyclerView,
     * without looking inside them for further lists. A matching text outside any RecyclerView is
     * never returned. A list without a match gives null, and the search moves on to the next
     * sibling.
     */
    private fun drawerRow(activity: Activity, title: Int): View? {
        val text = activity.getString(title)
        fun row(v: View): View? {
            if (v is RecyclerView) return (0 until v.childCount).map { v.getChildAt(it) }
                    .firstOrNull { text in Host.visibleTexts(it) }
            if (v is ViewGroup) for (i in 0 until v.childCount) row(v.getChildAt(i))?.let { return it }
            return null
        }
        return row(activity.window.decorView)
    }

    /** The seconds of the countdown, which are the text's bold part. */
    private fun secondsShown(screen: CodeActivity): Int {
        // The text must be Spanned with exactly one StyleSpan. Its span covers the seconds, so a
        // bold " 118 " trims and parses to 118.
        val text = screen.findViewById<TextView>(R.id.text).text as Spanned
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        return text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString().trim().toInt()
    }

    /** A user the stand-in knows, signed in on this device. */
    private fun signedIn(name: String, phone: String): JsonObject {
        val store = Host.backendStore()
        // A backend user with this phone is reused with its name unchanged. Otherwise the
        // backend's private addUser(String, String) is invoked by reflection.
        val user = backendUsers().values.firstOrNull { it["phone"].asString == phone }
                ?: store.javaClass.getDeclaredMethod("addUser", String::class.java, String::class.java)
                        .apply { isAccessible = true }.invoke(store, name, phone) as JsonObject
        // A player_id of device-<phone> makes the later logout visible through its removal.
        user.addProperty("player_id", "device-$phone")
        // Writing USER to Hawk signs in without the code screen. The stored name is the one
        // passed, even where the backend's differs.
        Hawk.put("USER", User(user["id"].asString, name, phone))
        return user
    }

    /** The stand-in's state: codes it issued per phone, and its users. */
    private fun issuedCode(phone: String) = (Host.backendState("codes") as Map<*, *>)[phone] as String?

    @Suppress("UNCHECKED_CAST")
    private fun backendUsers() = Host.backendState("users") as Map<String, JsonObject>
}
