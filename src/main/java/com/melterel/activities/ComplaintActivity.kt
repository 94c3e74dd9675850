/*
 * Reads the complaint from the binding variable rather than from a view and sends it through
 * RequestBuilderV2 with its progress dialog. Text that is null, empty or only spaces stops with a
 * toast before any request is made.
 */
package com.melterel.activities

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.melterel.Networking.Response.BaseResponse
import com.melterel.R
import com.melterel.activities.base.BackActivity
import com.melterel.databinding.ActivityComplaintBinding
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.GeneralInterface
import com.melterel.network.requests.ComplaintRequest
import com.melterel.utilities.MelterelDialog

/**
 * The signed-in user writes a suggestion or complaint and sends it. A refusal is shown by the
 * request builder's error dialog; a sent one by a dialog that closes the screen.
 */
class ComplaintActivity : BackActivity() {

    private lateinit var binding: ActivityComplaintBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_complaint)
        binding.toolbar.setTitle(R.string.suggestion_and_complaints)
        setSupportActionBar(binding.toolbar)
        // Flushes pending binding updates to the views now instead of at the next frame.
        binding.executePendingBindings()
        binding.send.setOnClickListener { send() }
    }

    private fun send() {
        // complaint is a nullable binding variable; trimming first means text made only of spaces
        // counts as empty.
        val complaint = binding.complaint?.trim()
        if (complaint.isNullOrEmpty()) {
            Toast.makeText(this, R.string.field_required, Toast.LENGTH_LONG).show()
            return
        }
        // Only a success listener is set, so a failed send leaves the screen open with the text
        // still entered.
        RequestBuilderV2<BaseResponse>(this)
                .dialog()
                .createCall { it.create(GeneralInterface::class.java).sendComplaint(ComplaintRequest(complaint)) }
                .setSuccessListener {
                    // The dialog cannot be cancelled, so the screen closes only through OK.
                    MelterelDialog(this).setContent(getString(R.string.complaint_sent))
                            .setPositiveButtonRes(R.string.ok, View.OnClickListener { finish() })
                            .cancelable(false)
                            .show()
                }
                .startRequest()
    }
}
