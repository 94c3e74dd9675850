/*
 * Drives the SMS code step that follows phone entry, either verifying a new sign-up and
 * registering it or confirming a phone number change for the stored user. onCreate reads the name,
 * phone, referral and change flag from the intent, starts a two-minute countdown shown in the
 * text, and wires the activate button to confirmCode. While the activity is started it listens on
 * EventBus, so an SMS verification event fills the code and runs the same path as a tap. Back
 * presses are ignored until the countdown ends, and the timer is cancelled in onDestroy.
 */
package com.melterel.activities

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.orhanobut.hawk.Hawk
import com.melterel.BuildConfig
import com.melterel.Networking.Models.User
import com.melterel.Networking.Response.AuthResponse
import com.melterel.Networking.Response.BaseResponse
import com.melterel.Networking.Response.RegisterResponse
import com.melterel.R
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.databinding.ActivityCodeBinding
import com.melterel.events.SMSVerificationEvent
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.AuthInterface
import com.melterel.network.requests.ChangeNumberVerificationRequest
import com.melterel.network.requests.RegisterRequest
import com.melterel.partner.PartnerHomeActivity
import com.melterel.utilities.OneInfo
import com.melterel.utilities.Tools

import io.welbelia.LocationServicesAbstraction.location.LSA

import java.util.Locale
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call

class CodeActivity : FullScreenBackActivity() {

    lateinit var binding: ActivityCodeBinding

    /**
     * Only the timer's onFinish sets this to true, so back is blocked for the whole countdown.
     */
    private var canGoBack = false

    /**
     * Read from the CHANGE_NUMBER extra; confirmCode uses it to choose between
     * verify-then-register and the number-change request.
     */
    private var changeNumber = false

    lateinit var timer: CountDownTimer
    /**
     * Two minutes in milliseconds: 2 * 60 * 1000 = 120000.
     */
    private val TIMEOUT = 2 * 60 * 1000

    var name = ""

    var phone = ""

    /**
     * Nullable because getStringExtra returns null when the extra is absent; register also turns
     * an empty string into null.
     */
    var referral: String? = ""
    private var isRestLogin = BuildConfig.REST


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_code)
        name = intent.getStringExtra("NAME") ?: ""
        phone = intent.getStringExtra("PHONE") ?: ""
        referral = intent.getStringExtra("REFERRAL")
        changeNumber = intent.getBooleanExtra("CHANGE_NUMBER", false)
        binding.code = ""
        // Draws the label with the full 120 seconds right away instead of waiting for the timer.
        setText(TIMEOUT.toLong())
        // Ticks once a second with the time left, so the shown seconds count down from 120 to 0.
        timer = object : CountDownTimer(TIMEOUT.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setText(millisUntilFinished)
            }

            override fun onFinish() {
                canGoBack = true
            }
        }.start()
        binding.activate.setOnClickListener(View.OnClickListener {
            confirmCode()
        })
        startListeningForSMSVerification()
    }

    private fun confirmCode() {
        // Relies on code being non-null; onCreate sets it to "" and the SMS event replaces it.
        val code = binding.code!!
        if (!changeNumber) {
            val request = RequestBuilder.init(this).dialog()
            // The third argument is Tools.sha512 of phone followed by code, e.g. phone "123" and
            // code "4567" hash the string "1234567"; success moves on to register.
            request.build().create(AuthInterface::class.java)
                .verifyCode(phone, code, Tools.sha512(phone + code))
                .enqueue(object : RequestCallback<AuthResponse>(request) {
                    override fun onSuccess(body: AuthResponse) {
                        register()
                    }
                })
        } else {
            val user = Tools.getUser()
            val newNumber = phone
            // The old number comes from the stored user, the new one from the intent.
            val oldNumber = user.phone
            val request = RequestBuilder.init(this).dialog()
            request.build().create(AuthInterface::class.java).changeNumberVerification(ChangeNumberVerificationRequest(code, null, oldNumber, newNumber))
                .enqueue(object : RequestCallback<BaseResponse>(request) {
                    override fun onSuccess(body: BaseResponse) {
                        Toast.makeText(this@CodeActivity, R.string.number_changed_successfully, Toast.LENGTH_LONG)
                            .show()
                        // Keeps the stored user's id and name but swaps in the new phone before
                        // restarting the app.
                        Hawk.put("USER", User(user.id, user.name, newNumber))
                        Tools.restart(this@CodeActivity)
                    }
                })
        }
    }

    private fun setText(millisLeft: Long) {
        val text = String.format(
            Locale.ENGLISH,
            getString(R.string.wait_for_code),
            name,
            phone,
            millisLeft / 1000
        )
        val ss = SpannableString(text)
        // Takes the first run of one to three digits with a space on each side, the seconds left,
        // e.g. 95 seconds matches " 95 ", and colours and bolds that span including its spaces.
        val matcher = Pattern.compile(" [0-9]{1,3} ").matcher(text)
        if (matcher.find()) {
            val group = matcher.group(0)
            val start = text.indexOf(group)
            val end = text.indexOf(group) + group.length
            ss.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        if (BuildConfig.SYRIA) R.color.colorAccentSyria else R.color.colorAccent
                    )
                ), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.text.text = ss
    }

    private fun register() {
        // An empty referral is sent as null rather than as "".
        if (referral.isNullOrEmpty()) {
            referral = null
        }
        val builder = RequestBuilder.init(this).dialog()
        val authInterface = builder.build().create(AuthInterface::class.java)
        val request = RegisterRequest(name, phone, referral)
        // The REST build flag picks the endpoint; both take the same RegisterRequest.
        val call: Call<RegisterResponse> = if (BuildConfig.REST)
            authInterface.registerRest(request)
        else
            authInterface.register(request)

        call.enqueue(RegisterCallback(this, builder))
    }

    /**
     * REST builds open PartnerHomeActivity; other builds restart the app unless the PURCHASING
     * extra is true, and every case finishes this activity.
     */
    fun finishRegistration() {
        OneInfo.setManual()
        if (BuildConfig.REST) {
            startActivity(Intent(this, PartnerHomeActivity::class.java))
        } else if (!intent.getBooleanExtra("PURCHASING", false)) {
            Tools.restart(this)
        }
        finish()
    }

    override fun onBackPressed() {
        if (canGoBack) {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onSMSVerificationCode(event: SMSVerificationEvent) {
        binding.code = event.code
        binding.activate.performClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from calling setText after the activity is gone.
        timer.cancel()
    }

    private fun startListeningForSMSVerification() {
        // The retriever starts only when LSA.isGoogle is true, and a failure is just printed.
        if (LSA.isGoogle(this)) {
            SmsRetriever.getClient(this).startSmsRetriever()
                    .addOnSuccessListener {

                    }
                    .addOnFailureListener {
                        it.printStackTrace()
                    }
        }
    }
}
