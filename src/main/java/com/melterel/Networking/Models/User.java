/*
 * Gson-mapped user with id, name and phone; the fields are set only by the three-argument
 * constructor or by deserialization, and are read through getters.
 */
package com.melterel.Networking.Models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, kept in Hawk under "USER".
 */
public class User {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;

    /**
     * Lets Gson build an instance and then fill the fields itself.
     */
    public User() {
    }

    public User(String id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
