package com.melterel.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.maps.model.LatLng

/**
 * Stand-in for the map renderer (Google / Huawei map view) of the order tracking screens, which
 * cannot run here: it takes the markers as LatLng with a label and draws each as a labelled dot,
 * the points scaled into the view's bounds (north up).
 */
class TrackingMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var markers: List<Pair<LatLng, String>> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E53935") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#212121")
        textSize = 14 * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (markers.isEmpty()) return
        val radius = 6 * resources.displayMetrics.density
        val margin = radius * 4
        val minLat = markers.minOf { it.first.latitude }
        val maxLat = markers.maxOf { it.first.latitude }
        val minLng = markers.minOf { it.first.longitude }
        val maxLng = markers.maxOf { it.first.longitude }
        val spanLat = (maxLat - minLat).takeIf { it > 0 } ?: 1.0
        val spanLng = (maxLng - minLng).takeIf { it > 0 } ?: 1.0
        val width = width - 2 * margin
        val height = height - 2 * margin
        markers.forEach { (position, label) ->
            val x = margin + ((position.longitude - minLng) / spanLng * width).toFloat()
            val y = margin + ((maxLat - position.latitude) / spanLat * height).toFloat()
            canvas.drawCircle(x, y, radius, dotPaint)
            canvas.drawText(label, x + radius * 1.5f, y + radius, textPaint)
        }
    }
}
