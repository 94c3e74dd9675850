/*
 * Shows the about screen. The list's layout manager and adapter are set only inside the callback
 * passed to OneInfo.getAbout, which hands the about items to AboutItemsRVAdapter.
 */
package com.melterel.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterel.R
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.adapters.AboutItemsRVAdapter
import com.melterel.utilities.OneInfo
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : FullScreenBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        OneInfo.getAbout(this) {
            aboutList.layoutManager = LinearLayoutManager(this)
            aboutList.adapter = AboutItemsRVAdapter(it)
        }
    }
}
