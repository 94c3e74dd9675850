/*
 * Lets any Activity read four views of its layout as typed properties. Each read calls
 * findViewById again, and the !! throws a NullPointerException when the current layout lacks that
 * id.
 */
package kotlinx.android.synthetic.main.activity_business_dish

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.melterel.R
import com.melterel.ui.MelterelButton

val Activity.toolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.toolbar)!!

val Activity.dishesList: RecyclerView
    get() = findViewById<RecyclerView>(R.id.dishesList)!!

val Activity.search: EditText
    get() = findViewById<EditText>(R.id.search)!!

val Activity.showOrder: MelterelButton
    get() = findViewById<MelterelButton>(R.id.showOrder)!!
