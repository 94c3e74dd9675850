/*
 * Fills the fields every request body starts with: the device id, the partner flag and store type
 * from the build, the language saved in Hawk, and the current user's id and phone number.
 */
package com.melterel.network.requests.base;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;
import com.orhanobut.hawk.Hawk;
import com.melterel.BuildConfig;
import com.melterel.Networking.Models.User;
import com.melterel.utilities.Consts;
import com.melterel.utilities.Tools;

public class BaseRequest {
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("flag_partner")
    private final boolean flagPartner;

    @SerializedName("flag_store")
    private final String flagStore;

    /**
     * user_id and userid always carry the same id, under two keys.
     */
    @SerializedName("user_id")
    private String userIdd;

    @SerializedName("userid")
    private String userId;

    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("lang")
    private String lang;

    public BaseRequest(){

        this.flagPartner = BuildConfig.REST;
        this.flagStore = Consts.DEVICE_TYPE;
        this.prepareUUID();
        // With no saved LANG, the default "19" is sent.
        lang = Hawk.get("LANG", "19");
        User user = Tools.getUser();
        if (user == null)
            user = Tools.getUser();
        // With no user, both ids and msisdn stay null.
        if (user != null){
            userId = user.getId();
            userIdd = userId;
            msisdn = user.getPhone();
        }
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Replaces the id that the constructor took from Tools.getUUID.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    private void prepareUUID(){
        uuid = Tools.getUUID();
    }
}
