/*
 * Gson-mapped server response that adds a list of countries and a list of integer locations to
 * BaseResponse.
 */
package com.melterel.Networking.Response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.melterel.Networking.Models.Location;

import java.util.List;

public class CountryResponse extends BaseResponse {

    @SerializedName("countries")
    private List<Location> countries;

    public List<Location> getCountries() {
        return countries;
    }

    /**
     * Null when the key is absent, which the Nullable getter signals to callers.
     */
    @SerializedName("location")
    private List<Integer> locations;

    public @Nullable
    List<Integer> getLocations() {
        return locations;
    }

}
