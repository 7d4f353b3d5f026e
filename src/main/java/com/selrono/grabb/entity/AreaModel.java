package com.selrono.grabb.entity;

/**
 * A district of a city in province.json, filled by Gson. toString gives the name, which the
 * options picker shows.
 */
public class AreaModel {

    private String name;
    private int code;

    @Override
    public String toString() {
        return name;
    }
}
