package com.melterel.activities.base

import android.os.Bundle
import android.view.WindowManager

/**
 * A back screen that draws under a translucent status bar.
 */
open class FullScreenBackActivity : BackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
