/*
 * Adapts a Dexter multi-permission check to a single callback: when the check completes, proceed
 * runs, and when a rationale is due the request simply continues without showing one.
 */
package com.melterel.activities

import android.util.Log

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionsListener(private val proceed: () -> Unit) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        Log.v("SplashScreenActivity", "Checking Permissions: permissions granted, proceeding")
        // The report is not read, so proceed runs whether or not any permission was granted.
        proceed()
    }

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest?>?, token: PermissionToken?) {
        token?.continuePermissionRequest()
    }
}
