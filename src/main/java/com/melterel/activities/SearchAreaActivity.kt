package com.melterel.activities

import com.melterel.Networking.Models.Location
import com.melterel.R
import com.melterel.utilities.LocationUtils

/**
 * Lists the cached areas of the saved city; the tapped one goes back as LOCATION with RESULT_OK.
 */
class SearchAreaActivity : SearchCityActivity() {

    override fun locations(): List<Location> = LocationUtils.getAreas() ?: listOf()

    override val titleRes = R.string.choose_area
}
