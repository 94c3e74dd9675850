/*
 * Listens for SMS Retriever broadcasts. When retrieval succeeds, it takes the first run of four
 * digits from the message text and posts it on the default EventBus as an SMSVerificationEvent.
 * Timeouts and any other status codes are dropped without action.
 */
package com.melterel.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.melterel.events.SMSVerificationEvent
import org.greenrobot.eventbus.EventBus

class MySMSBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras: Bundle? = intent.extras
            // The safe cast gives null when the extra is missing or is not a Status, so the when
            // below matches no branch.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?
                    message?.let {
                        // The pattern matches the first four consecutive digits anywhere in the
                        // text, so "code 123456" yields "1234". If no match is found, no event is
                        // posted.
                        Regex("([0-9]{4})").find(it)?.apply {
                            groupValues[0].let { item ->
                                EventBus.getDefault().post(SMSVerificationEvent(item))
                            }
                        }
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                }
            }
        }
    }
}
