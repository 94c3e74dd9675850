package com.melterel.utilities

import android.widget.ImageView
import com.squareup.picasso.Picasso

/**
 * Image loaders called by the generated bindings. A null or empty URL clears the image.
 */
object DataBinding {

    @JvmStatic
    fun bannerImage(view: ImageView, url: String?) = load(view, url)

    @JvmStatic
    fun squareImage(view: ImageView, url: String?) = load(view, url)

    private fun load(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(null)
            return
        }
        Picasso.with(view.context).load(url).fit().centerCrop().into(view)
    }
}
