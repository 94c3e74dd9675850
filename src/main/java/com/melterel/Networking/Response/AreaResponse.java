/*
 * Gson-mapped server response that adds neighborhood and location lists and an auto_open flag to
 * whatever BaseResponse holds.
 */
package com.melterel.Networking.Response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.melterel.Networking.Models.Location;

import java.util.List;

public class AreaResponse extends BaseResponse {

    @SerializedName("Neighborhoods")
    private List<Location> neighborhoods;

    public List<Location> getNeighborhoods() {
        return neighborhoods;
    }

    @SerializedName("location")
    private List<Location> locations;

    public @Nullable
    List<Location> getLocations() {
        return locations;
    }

    /**
     * Stays false when the JSON lacks the auto_open key.
     */
    @SerializedName("auto_open")
    private boolean autoOpen;

    public boolean isAutoOpen() {
        return autoOpen;
    }
}
