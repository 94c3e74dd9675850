/*
 * Lets the user type a new phone number, checks it against the phone pattern from Tools, and sends
 * a change-number request built from the typed number and the stored user's current phone. On
 * success it opens CodeActivity with the new number and a CHANGE_NUMBER flag; when the check fails
 * nothing is sent.
 */
package com.melterel.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.melterel.Networking.Response.BaseResponse
import com.melterel.R
import com.melterel.activities.base.BaseActivity
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.AuthInterface
import com.melterel.network.requests.ChangeNumberRequest
import com.melterel.utilities.Tools
import kotlinx.android.synthetic.main.activity_change_number.*

class ChangeNumberActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_number)

        // The TEXT_INPUT_LAYOUT style puts the error text on phoneLayout itself; the rule is
        // registered once here and rechecked on every tap of change.
        val validation = AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT)
        validation.addValidation(phoneLayout, Tools.getPhoneRegex(), getString(R.string.enter_a_valid_phone_number))
        change.setOnClickListener {
            if (validation.validate()) {
                val builder = RequestBuilder.init(this).dialog()
                // The typed number goes first in ChangeNumberRequest and the stored user's phone
                // from Tools second; the field text is read again in onSuccess, so that number is
                // what CodeActivity gets.
                builder.build().create(AuthInterface::class.java)
                        .changeNumberRequest(ChangeNumberRequest(phone.text.toString(), Tools.getUser().phone))
                        .enqueue(object : RequestCallback<BaseResponse>(builder) {
                            override fun onSuccess(body: BaseResponse?) {
                                // Verify the new number on the code screen
                                startActivity(Intent(this@ChangeNumberActivity, CodeActivity::class.java)
                                        .putExtra("PHONE", phone.text.toString())
                                        .putExtra("CHANGE_NUMBER", true))
                            }
                        })
            } else {
                // This toast shows alongside the inline error that validate() sets on phoneLayout.
                Toast.makeText(this, R.string.check_all_fields, Toast.LENGTH_LONG).show()
            }
        }
    }
}
