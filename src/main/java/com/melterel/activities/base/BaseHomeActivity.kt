/*
 * Builds the shared home screen for subclasses: onCreate inflates the choose-location layout,
 * makes its included toolbar the action bar, attaches a navigation drawer to that toolbar, and
 * fills the drawer according to whether a user is signed in. It then loads the background image,
 * starts OneSignal and sends the player id. Each onResume shows a dialog once for a NOTIFICATION
 * intent extra. Drawer clicks either open other activities or ask before logging out.
 */
package com.melterel.activities.base

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.onesignal.OneSignal
import com.squareup.picasso.Picasso
import com.melterel.R
import com.melterel.activities.AboutActivity
import com.melterel.activities.ComplaintActivity
import com.melterel.activities.HowToOrderActivity
import com.melterel.activities.LoginActivity
import com.melterel.activities.NotificationsActivity
import com.melterel.activities.OrderHistoryActivity
import com.melterel.activities.UserProfileActivity
import com.melterel.databinding.ActivityChooseLocationBinding
import com.melterel.exts.addMenuItem
import com.melterel.network.RequestBuilderV2
import com.melterel.utilities.CustomDialog
import com.melterel.utilities.OneInfo
import com.melterel.utilities.Prefs
import com.melterel.utilities.MelterelDialog
import com.melterel.utilities.Tools
import androidx.appcompat.widget.Toolbar

/**
 * Abstract, so these layout, drawer and notification steps run only through a subclass.
 */
abstract class BaseHomeActivity : FullScreenActivity() {

    /**
     * Assigned first in onCreate, before anything reads it; subclasses can read it and can
     * reassign it through the protected setter.
     */
    lateinit var binding: ActivityChooseLocationBinding
        protected set

    /**
     * Assigned only inside the toolbar block of onCreate, so it stays uninitialized if the
     * included toolbar is absent.
     */
    lateinit var mDrawer: Drawer
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_location)
        binding.included?.toolbar?.apply {
            title = ""
            setSupportActionBar(this)

            // withToolbar links the drawer's toggle to this toolbar, and the header layout sits
            // above the items that setupMenu adds later.
            mDrawer = DrawerBuilder()
                .withActivity(this@BaseHomeActivity)
                .withToolbar(this)
                .withHeader(R.layout.layout_drawer_header)
                .build()
            (mDrawer.actionBarDrawerToggle.drawerArrowDrawable).apply {
                // Tints the toggle's drawer icon white.
                color = ContextCompat.getColor(this@BaseHomeActivity, R.color.md_white_1000)
            }

            // Must follow build(), because setupMenu adds every item to mDrawer.
            setupMenu(this)
        }
        // RGB_565 stores two bytes per pixel and no alpha, which halves the memory of ARGB_8888
        // for this full-screen background.
        Picasso.with(this)
            .load(R.drawable.bg_choose_area)
            .config(Bitmap.Config.RGB_565)
            .into(binding.background)

        // OneSignal is initialised before sendPlayerID asks it for ids.
        Tools.initOneSignal(this)
        sendPlayerID()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation, so the intent's extra is checked each time
        // the activity returns.
        checkNotification()
    }

    // Registers the OneSignal player id with the backend unless already done for this version
    private fun sendPlayerID() {
        OneSignal.idsAvailable { userId, _ ->
            if (userId != null && !Prefs.isLastVersion()) {
                RequestBuilderV2<com.melterel.Networking.Response.BaseResponse>(this@BaseHomeActivity)
                    .silent()
                    .connectTimeout(10000)
                    .createCall { it.sendPlayerId(userId) }
                    .setSuccessListener { }
                    .startRequest()
            }
        }
    }

    private fun checkNotification() {
        val notification = intent.getStringExtra("NOTIFICATION")
        // An empty extra is treated the same as a missing one.
        if (notification != null && notification.isNotEmpty()) {
            // The extra is removed before the dialog is shown, so later onResume calls find
            // nothing and skip the dialog.
            intent.removeExtra("NOTIFICATION")
            CustomDialog(this)
                .title(notification)
                .positiveButton(R.string.ok)
                .show()
        }
    }

    private fun setupMenu(toolbar: Toolbar) {
        toolbar.title = ""
        // Items appear in the order they are added: login or account, order history,
        // notifications, complaints, how-to-order, about, then logout. The signed-in checks run
        // only when the menu is built.
        if (Tools.getUser() == null) {
            mDrawer.addMenuItem(R.string.login, R.drawable.ic_drawer_login)
        } else {
            mDrawer.addMenuItem(R.string.account, R.drawable.ic_drawer_account)
        }
        if (Tools.getUser() != null) {
            mDrawer.addMenuItem(R.string.order_history, R.drawable.ic_drawer_order_history)
        }
        // The badge is the count as text at build time, so a count of 3 gives "3"; it is not
        // refreshed on resume.
        mDrawer.addMenuItem(
            R.string.notifications,
            R.drawable.ic_drawer_notification,
            badge = OneInfo.notificationCount.toString()
        )
        if (Tools.getUser() != null) {
            mDrawer.addMenuItem(R.string.suggestion_and_complaints, R.drawable.ic_drawer_feedback)
        }
        mDrawer.addMenuItem(R.string.how_to_order, R.drawable.ic_drawer_tutorial)
        mDrawer.addMenuItem(R.string.about_melterel, R.drawable.ic_drawer_about)
        if (Tools.getUser() != null) {
            mDrawer.addMenuItem(R.string.logout, R.drawable.ic_drawer_logout)
            // A disabled, empty item is appended after logout, only for signed-in users.
            mDrawer.addItem(PrimaryDrawerItem().withEnabled(false))
        }
        mDrawer.setOnDrawerItemClickListener { _, _, drawerItem ->
            when ((drawerItem.tag as Int)) {
                R.string.about_melterel -> startActivity(Intent(this, AboutActivity::class.java))
                R.string.how_to_order -> startActivity(Intent(this, HowToOrderActivity::class.java))
                R.string.login -> startActivity(Intent(this, LoginActivity::class.java))
                R.string.account -> startActivity(Intent(this, UserProfileActivity::class.java))
                // Logout asks for confirmation first instead of acting at once.
                R.string.logout -> logout()
                R.string.notifications -> startActivity(
                    Intent(
                        this,
                        NotificationsActivity::class.java
                    )
                )
                R.string.order_history -> startActivity(
                    Intent(
                        this,
                        OrderHistoryActivity::class.java
                    )
                )
                R.string.suggestion_and_complaints -> startActivity(
                    Intent(
                        this,
                        ComplaintActivity::class.java
                    )
                )
            }
            // Returning false leaves the click unconsumed, so the drawer goes on with its default
            // handling, such as closing.
            false
        }
    }

    private fun logout() {
        // Tools.logout runs only when Yes is pressed; No has an empty listener.
        MelterelDialog(this).setTitle(R.string.are_you_sure)
            .setPositiveButtonRes(R.string.yes, View.OnClickListener { Tools.logout(this@BaseHomeActivity) })
            .setNegativeButtonRes(R.string.no, View.OnClickListener { })
            .show()
    }
}
