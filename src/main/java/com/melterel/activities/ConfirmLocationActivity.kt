/*
 * Shows the activity_confirm_location layout as its content and adds no behaviour of its own.
 */
package com.melterel.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.melterel.R

class ConfirmLocationActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_location)
    }
}
