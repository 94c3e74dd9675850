/*
 * Shows the referral message and code passed in through the launching Intent and lets the user
 * share a message with other apps. Each tap on share starts an ACTION_SEND intent carrying the
 * share text. It then sends a silent usedLinkCode request, and the response is ignored.
 */
package com.melterel.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.squareup.picasso.Picasso
import com.melterel.R
import com.melterel.Networking.Response.BaseResponse
import com.melterel.activities.base.BackActivity
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.ReferalInterface
import com.melterel.network.requests.base.BaseRequest
import com.melterel.ui.MelterelButton

class ReferralActivity : BackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral)
        setSupportActionBar(findViewById(R.id.toolbar))

        Picasso.with(this).load(R.drawable.illustration_referral).into(findViewById<ImageView>(R.id.illustration))

        // getStringExtra returns null for a missing key, and the TextViews then show no text.
        val referralMessage = intent.getStringExtra("REFERRAL_MESSAGE")
        val shareMessage = intent.getStringExtra("REFERRAL_SHARE_MESSAGE")
        val referralCode = intent.getStringExtra("REFERRAL_CODE")

        findViewById<TextView>(R.id.referralMessage).text = referralMessage
        findViewById<TextView>(R.id.referralCode).text = referralCode

        findViewById<MelterelButton>(R.id.share).setOnClickListener {
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareMessage)
            }.run {
                startActivity(this)
            }

            // Here this is the activity, since the click lambda has no receiver. Inside the run
            // block above, this was the Intent.
            val request = RequestBuilder.init(this).silent()
            request.build().create(ReferalInterface::class.java).usedLinkCode(BaseRequest()).enqueue(object : RequestCallback<BaseResponse>(request) {
                override fun onSuccess(body: BaseResponse?) {

                }
            })
        }
    }

    /**
     * The label only describes the clip, and only the promo text is copied. A toast then confirms
     * the copy.
     */
    protected fun copyPromoToClipboard(promo: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Melterel Referral", promo)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }
}
