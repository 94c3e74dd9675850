/*
 * Gives an Activity typed access to eight views of the main layout, from the toolbar and area
 * spinner to the lists and filter tabs. Nothing is cached, so each read searches the view tree
 * again, and the !! turns a missing id into a NullPointerException.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.melterel.R
import org.angmarch.views.NiceSpinner

/**
 * Other layout packages declare a toolbar property too, so the import decides which one a caller
 * gets.
 */
val Activity.toolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.toolbar)!!

val Activity.areaSpinner: NiceSpinner
    get() = findViewById<NiceSpinner>(R.id.areaSpinner)!!

val Activity.categoryList: RecyclerView
    get() = findViewById<RecyclerView>(R.id.categoryList)!!

val Activity.sectionsContainer: LinearLayout
    get() = findViewById<LinearLayout>(R.id.sectionsContainer)!!

val Activity.sectionsTab: TabLayout
    get() = findViewById<TabLayout>(R.id.sectionsTab)!!

val Activity.sectionsList: RecyclerView
    get() = findViewById<RecyclerView>(R.id.sectionsList)!!

val Activity.businessesList: RecyclerView
    get() = findViewById<RecyclerView>(R.id.businessesList)!!

val Activity.filterTabs: BottomNavigationView
    get() = findViewById<BottomNavigationView>(R.id.filterTabs)!!
