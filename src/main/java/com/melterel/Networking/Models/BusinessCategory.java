/*
 * Category model that Gson fills from JSON keys and that can be passed between screens as a
 * Parcelable, with a nested Popup model for the category's popups. Each class's writeToParcel and
 * its Parcel constructor must read and write the same fields in the same order, or unparceled
 * objects get shifted values. The selection flag travels through the parcel. The children count is
 * set only in code and is not parceled, so it resets to 0 after a round trip.
 */
package com.melterel.Networking.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BusinessCategory implements Parcelable {


    /**
     * Rebuilds a category through the protected Parcel constructor.
     */
    public static final Creator<BusinessCategory> CREATOR = new Creator<BusinessCategory>() {
                @Override
                public BusinessCategory createFromParcel(Parcel in) {
                    return new BusinessCategory(in);
                }

                @Override
                public BusinessCategory[] newArray(int size) {
                    return new BusinessCategory[size];
                }
            };
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("buscatimgurl")
    private String buscatimgurl;
    @SerializedName("popups")
    private ArrayList<Popup> popups;

    /**
     * Not mapped from JSON and not written to the parcel, so it is 0 unless setChildrenCount is
     * called on this instance.
     */
    private int childernCount = 0;
    public boolean selected = false;

    public BusinessCategory() {

    }

    /**
     * Field order here must mirror writeToParcel exactly.
     */
    protected BusinessCategory(Parcel in) {
        id = in.readString();
        name = in.readString();
        buscatimgurl = in.readString();
        popups = in.createTypedArrayList(Popup.CREATOR);
        // Byte 0 becomes false and any other value becomes true, matching the 1 or 0 written in
        // writeToParcel.
        selected = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }


    public String getName() {
        // Returns the name with surrounding whitespace removed, so name must be non-null when this
        // is called.
        return name.trim();
    }

    public String getBuscatimgurl() {
        return buscatimgurl;
    }

    /**
     * Null when the JSON has no popups key, since Gson then leaves the field unset.
     */
    @Nullable
    public ArrayList<Popup> getPopups() {
        return popups;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getChildrenCount() {
        return childernCount;
    }

    public void setChildrenCount(int childernCount) {
        this.childernCount = childernCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(buscatimgurl);
        // Each popup is written through Popup.writeToParcel and read back with Popup.CREATOR in
        // the constructor.
        dest.writeTypedList(popups);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static class Popup implements Parcelable {


        public static final Creator<Popup> CREATOR = new Creator<Popup>() {
            @Override
            public Popup createFromParcel(Parcel in) {
                return new Popup(in);
            }

            @Override
            public Popup[] newArray(int size) {
                return new Popup[size];
            }
        };

        @SerializedName("business_id")
        private int businessId;

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("description")
        private String description;

        public Popup() {

        }

        /**
         * Reads in the same order that writeToParcel writes: business id, name, image,
         * description.
         */
        protected Popup(Parcel in) {
            businessId = in.readInt();
            name = in.readString();
            image = in.readString();
            description = in.readString();
        }

        public int getBusinessId() {
            return businessId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(businessId);
            dest.writeString(name);
            dest.writeString(image);
            dest.writeString(description);
        }
    }
}
