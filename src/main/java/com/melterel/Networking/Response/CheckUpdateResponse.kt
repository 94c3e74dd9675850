package com.melterel.Networking.Response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

class CheckUpdateResponse : BaseResponse() {

    /**
     * Only its presence in the start info is read.
     */
    @Parcelize
    class LastUpdate() : Parcelable
}
