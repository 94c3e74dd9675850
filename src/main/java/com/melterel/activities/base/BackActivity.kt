package com.melterel.activities.base

import androidx.appcompat.widget.Toolbar

/**
 * Shows an up arrow on the action bar; the arrow does what the back button does.
 */
open class BackActivity : BaseActivity() {
    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
