/*
 * Exposes the search screen's toolbar, tabs, result list and two text views as non-null Activity
 * properties. Each getter looks the view up again and throws if the id is absent.
 */
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melterel.R

val Activity.toolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.toolbar)!!

val Activity.tabs: TabLayout
    get() = findViewById<TabLayout>(R.id.tabs)!!

val Activity.list: RecyclerView
    get() = findViewById<RecyclerView>(R.id.list)!!

val Activity.initView: TextView
    get() = findViewById<TextView>(R.id.initView)!!

val Activity.emptyView: TextView
    get() = findViewById<TextView>(R.id.emptyView)!!
