/*
 * Holds one Gson-parsed, parcelable about-screen entry whose type string decides both the text it
 * shows and what a click does through Tools.
 */
package com.melterel.network.response

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melterel.utilities.Tools
import kotlinx.android.parcel.Parcelize

@Parcelize
 data class AboutItem(
    @SerializedName("key")
    var key: String = "" ,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("label")
    var label: String? = "",
    @SerializedName("value")
    var value: String = "",
):Parcelable {
    fun isURL():Boolean{
        return type == "link"
    }
    fun isEmail():Boolean{
        return type == "support mail"
    }
    fun isPhone():Boolean{
        return type == "phone"
    }
    fun getText():String{
        // Links show label, or empty text when label is null; every other type shows value.
        return if (isURL()) label ?: "" else value
    }
    /**
     * Value goes to the Tools call that matches the type; any other type makes a click do nothing.
     */
    fun handleClick(context: Context) {
        if (isURL()){
            Tools.openWebsite(context,value)
        }else if (isEmail()){
            Tools.sendEmail(context,value)
        }else if (isPhone()){
            Tools.callPhone(context,value)
        }
    }
}
