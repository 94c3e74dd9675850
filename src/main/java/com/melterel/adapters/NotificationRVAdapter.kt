/*
 * Shows notifications in a RecyclerView and gives each row two actions. Tapping the row copies its
 * promo code to the clipboard and shows a toast. Tapping the openYoutube view opens the
 * notification's link through Tools.openWebsite. Both listeners are wired once when a holder is
 * created. They look up the notification by layout position at click time, so a recycled row acts
 * on the item it currently shows.
 */
package com.melterel.adapters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melterel.R
import com.melterel.databinding.ItemNotificationBinding
import com.melterel.network.models.Notification
import com.melterel.utilities.Tools

class NotificationRVAdapter(val items: List<Notification>) : RecyclerView.Adapter<NotificationRVAdapter.ViewHolder>() {

    inner class ViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The !! makes holder creation throw if item_notification is not a data-binding layout, so
         * the listeners below can use binding directly.
         */
        var binding: ItemNotificationBinding = DataBindingUtil.bind(v)!!
        init {
            v.setOnClickListener {
                val promoCode = items[layoutPosition].promoCode
                // A null or blank promo code makes the row tap do nothing, so no empty text is
                // copied.
                if (!promoCode.isNullOrBlank()) {
                    copyPromoToClipboard(promoCode)
                }
            }
            binding.openYoutube.setOnClickListener {
                // A null link leaves the tap without effect.
                items[layoutPosition].youtubeLink?.let {
                    Tools.openWebsite(v.context, it)
                }
            }
        }

        fun setBinding(notification: Notification) {
            binding.notification = notification
            binding.executePendingBindings()
        }

        private fun copyPromoToClipboard(promo: String) {
            // The clipboard service is cast to ClipboardManager, the system's own type for this
            // service.
            val clipboard: ClipboardManager = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "Melterel" is only the clip's label; the promo code is the copied text.
            val clip = ClipData.newPlainText("Melterel", promo)
            clipboard.setPrimaryClip(clip)
            // The toast confirms the copy, since copying alone gives no visible feedback.
            Toast.makeText(v.context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_notification, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
