/*
 * Base for screens drawn under a translucent status bar; the window flag is added after the base
 * onCreate has run.
 */
package com.melterel.activities.base

import android.os.Bundle
import android.view.WindowManager

/**
 * Draws under a translucent status bar.
 */
open class FullScreenActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
