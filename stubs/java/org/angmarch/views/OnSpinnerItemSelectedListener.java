// Stand-in for nice-spinner (com.github.arcadefire:nice-spinner), which no registry serves: OnSpinnerItemSelectedListener.
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
