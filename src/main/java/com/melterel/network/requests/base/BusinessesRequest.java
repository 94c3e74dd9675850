/*
 * Builds the request for the businesses in a city and neighborhood, or for one business, on top of
 * the location and shared fields that the parent constructors set first.
 */
package com.melterel.network.requests.base;

import com.google.gson.annotations.SerializedName;
import com.melterel.utilities.CurrentLocation;
import com.melterel.utilities.LocationUtils;

public class BusinessesRequest extends BaseLocationRequest{

    @SerializedName("country")
    private final String country;
    @SerializedName("city")
    private final String city;
    @SerializedName("neighborhood")
    private final String neighborhood;
    @SerializedName("business")
    private final String businessId;
    @SerializedName("polygon_selected")
    private boolean polygonSelected;

    public BusinessesRequest(String city, String neighborhood) {
        this(city, neighborhood, null);
        // Only this constructor reads the automatic-location flag; the three-argument one leaves
        // polygon_selected false.
        polygonSelected = CurrentLocation.INSTANCE.getAutomatic();
    }

    public BusinessesRequest(String city, String neighborhood, String businessId) {
        if (LocationUtils.getCountry() != null){
            this.country = LocationUtils.getCountry().getId();
        }else{
            // Falls back to country "1" when no country has been chosen.
            this.country = "1";
        }
        this.city = city;
        this.neighborhood = neighborhood;
        this.businessId = businessId;

    }
}
