// Stand-in for lovely-dialog (com.yarolegovich:lovely-dialog), which no registry serves: ViewConfigurator.
package com.yarolegovich.lovelydialog;

import android.view.View;

public interface ViewConfigurator<T extends View> {
    void configureView(T v);
}
