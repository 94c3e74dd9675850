/*
 * Fetches the notification history once when the screen opens and shows it in a list, or shows an
 * empty view when none come back. The request shows a dialog while it loads. Only the success
 * listener changes the views, so on any other outcome the layout stays as it was inflated.
 */
package com.melterel.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melterel.R
import com.melterel.activities.base.BackActivity
import com.melterel.adapters.NotificationRVAdapter
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.GeneralInterface
import com.melterel.network.response.NotificationsHistoryResponse

class NotificationsActivity : BackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        loadData()
    }

    private fun loadData() {
        RequestBuilderV2<NotificationsHistoryResponse>(this)
                .dialog()
                .createCall { it.create(GeneralInterface::class.java).notificationsHistory() }
                .setSuccessListener {
                    // The layout manager and adapter are set only when there is data; otherwise
                    // the list is hidden and the empty text is shown in its place.
                    if (it.notifications.isNotEmpty()) {
                        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
                        findViewById<RecyclerView>(R.id.list).adapter = NotificationRVAdapter(it.notifications)
                    } else {
                        findViewById<AppCompatTextView>(R.id.emptyView).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.list).visibility = View.GONE
                    }
                }
                .startRequest()
    }
}
