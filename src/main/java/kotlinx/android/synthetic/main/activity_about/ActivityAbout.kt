/*
 * Exposes the aboutList RecyclerView of an Activity's layout as a non-null property.
 */
package kotlinx.android.synthetic.main.activity_about

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.melterel.R

val Activity.aboutList: RecyclerView
    get() = findViewById<RecyclerView>(R.id.aboutList)!!
