package com.melterel.utilities

import com.melterel.Networking.Models.Location
import com.orhanobut.hawk.Hawk

/**
 * The country, city and area the user chose, and the cached city and area lists (Hawk).
 */
object LocationUtils {
    private const val NEAREST_POINT = "NEAREST_POINT"

    @JvmStatic
    fun getCountry(): Location? = Hawk.get("SAVED_COUNTRY")

    /**
     * The country fixed for this install; null until one is stored under PERMA_COUNTRY.
     */
    @JvmStatic
    fun getPermaCountry(): Location? = Hawk.get("PERMA_COUNTRY")

    @JvmStatic
    fun getCity(): Location? = Hawk.get("SAVED_CITY")

    @JvmStatic
    fun getArea(): Location? = Hawk.get("SAVED_AREA")

    @JvmStatic
    fun getCities(): List<Location>? = Hawk.get("CITIES")

    @JvmStatic
    fun getAreas(): List<Location>? = Hawk.get("AREAS")

    @JvmStatic
    fun saveCities(cities: List<Location>) {
        Hawk.put("CITIES", cities)
    }

    @JvmStatic
    fun saveAreas(areas: List<Location>) {
        Hawk.put("AREAS", areas)
    }

    @JvmStatic
    fun citySelected() = getCity() != null

    @JvmStatic
    fun areaSelected() = getArea() != null

    @JvmStatic
    fun ready() = citySelected() && areaSelected()

    /**
     * The landmark the user typed for the delivery address; "" when none was given.
     */
    @JvmStatic
    fun getNearestPoint(): String = Hawk.get(NEAREST_POINT, "")
}
