/*
 * Shows and edits the signed-in user's account. onCreate first fills name and phone from the
 * locally stored user, then overwrites them with what the user-info request returns; the
 * notifications switch and the language line also start from local values. Toggling notifications
 * and changing the language each go through a RequestBuilderV2 call, and local state changes only
 * in the success listener, so a failed call leaves the stored settings as they were.
 */
package com.melterel.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.melterel.Networking.Models.User
import com.melterel.Networking.Response.BaseResponse
import com.melterel.Networking.Response.UserInfoResponse
import com.melterel.R
import com.melterel.activities.base.BackActivity
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.GeneralInterface
import com.melterel.network.interfaces.UserInterface
import com.melterel.network.requests.NotificationToggleRequest
import com.melterel.network.requests.UserInfoRequest
import com.melterel.network.requests.base.BaseRequest
import com.melterel.network.response.NotificationToggleResponse
import com.melterel.utilities.OneInfo
import com.melterel.utilities.Prefs
import com.melterel.utilities.Tools
import com.orhanobut.hawk.Hawk

/**
 * The signed-in user's account: name and phone, bulk notifications on or off, the language, and
 * the way to change the number.
 */
class UserProfileActivity : BackActivity() {

    /**
     * These views are looked up on first use, so they must not be touched before setContentView in
     * onCreate; the !! turns a missing id into an immediate crash.
     */
    private val name by lazy { findViewById<TextView>(R.id.profileName)!! }
    private val phone by lazy { findViewById<TextView>(R.id.profilePhone)!! }
    private val bulkNotifications by lazy { findViewById<Switch>(R.id.bulkNotifications)!! }
    private val language by lazy { findViewById<TextView>(R.id.language)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setTitle(R.string.account)

        // The stored user is shown at once, so the screen has content while the server request is
        // still running.
        showUser()
        RequestBuilderV2<UserInfoResponse>(this)
                .createCall { it.create(UserInterface::class.java).getUserInfo(UserInfoRequest()) }
                .setSuccessListener { showUser(it.user) }
                .startRequest()

        // Starts from the locally kept setting, not from the server.
        bulkNotifications.isChecked = OneInfo.isNotificationEnabled()
        // A click asks the server to flip the setting; the switch then shows what the server says
        bulkNotifications.setOnClickListener { toggleNotifications() }

        showLanguage()
        language.setOnClickListener { chooseLanguage() }

        // The !! makes a layout without this view crash at once.
        findViewById<TextView>(R.id.changeNumber)!!.setOnClickListener {
            startActivity(Intent(this, ChangeNumberActivity::class.java))
        }
    }

    private fun showUser(user: User? = Tools.getUser()) {
        name.text = user?.name
        phone.text = user?.phone
    }

    private fun toggleNotifications() {
        // A Switch flips itself as soon as it is clicked, so the failure listener puts it back to
        // the stored value when the request fails.
        RequestBuilderV2<NotificationToggleResponse>(this)
                .dialog()
                .createCall { it.create(UserInterface::class.java).toggleNotification(NotificationToggleRequest()) }
                .setSuccessListener {
                    // The stored value is updated before the switch, so both hold the state the
                    // server returned.
                    OneInfo.setNotificationEnabled(it.toggleStatus)
                    bulkNotifications.isChecked = it.toggleStatus
                }
                .setFailureListener { bulkNotifications.isChecked = OneInfo.isNotificationEnabled() }
                .startRequest()
    }

    private fun showLanguage() {
        // ids and names are parallel arrays: the name at the index of the saved code is shown. If
        // the saved code is the second id, the second name appears; if it is not in ids, indexOf
        // gives -1 and getOrElse falls back to the raw code.
        val ids = resources.getStringArray(R.array.profile_language_ids)
        val names = resources.getStringArray(R.array.profile_language_names)
        language.text = getString(R.string.profile_language, names.getOrElse(ids.indexOf(Prefs.getLang())) { Prefs.getLang() })
    }

    private fun chooseLanguage() {
        val ids = resources.getStringArray(R.array.profile_language_ids)
        // The dialog lists the names array, so which indexes ids at the same position; both arrays
        // must keep the same length and order.
        AlertDialog.Builder(this)
                .setItems(R.array.profile_language_names) { _, which -> changeLanguage(ids[which]) }
                .show()
    }

    // The server is told first; the language is kept and the app restarted in it once it agrees
    private fun changeLanguage(lang: String) {
        // The request carries only the chosen language.
        val request = BaseRequest()
        request.lang = lang
        RequestBuilderV2<BaseResponse>(this)
                .dialog()
                .createCall { it.create(GeneralInterface::class.java).changeLanguage(request) }
                .setSuccessListener {
                    // Saved under the "LANG" key before the restart, so it is already stored when
                    // the app comes back up. With no failure listener, a failed request changes
                    // nothing.
                    Hawk.put("LANG", lang)
                    Tools.restart(this)
                }
                .startRequest()
    }
}
