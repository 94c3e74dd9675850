// Stand-in for Huawei HMS Core SDK (com.huawei.hms:base), which no registry serves: ResolvableApiException.
package com.huawei.hms.common;

import android.app.Activity;
import android.content.Intent;

/** A failure the user can fix on the screen the resolution intent opens. */
public class ResolvableApiException extends Exception {
    private final Intent resolution;

    public ResolvableApiException(String message, Intent resolution) {
        super(message);
        this.resolution = resolution;
    }

    public void startResolutionForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(resolution, requestCode);
    }
}
