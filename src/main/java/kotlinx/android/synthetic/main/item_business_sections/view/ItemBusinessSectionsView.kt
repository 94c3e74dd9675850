/*
 * Finds the extra tabs and list within a given item View's subtree, throwing when that view lacks
 * the id.
 */
package kotlinx.android.synthetic.main.item_business_sections.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melterel.R

val View.extraTabs: TabLayout
    get() = findViewById<TabLayout>(R.id.extraTabs)!!

val View.extraList: RecyclerView
    get() = findViewById<RecyclerView>(R.id.extraList)!!
