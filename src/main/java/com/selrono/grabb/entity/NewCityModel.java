package com.selrono.grabb.entity;

import java.util.ArrayList;

/**
 * A city of province.json, filled by Gson. toString gives the name, which the options picker shows.
 */
public class NewCityModel {

    private String name;
    private int code;
    private ArrayList<AreaModel> areaList;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public ArrayList<AreaModel> getAreaList() {
        return areaList;
    }

    @Override
    public String toString() {
        return name;
    }
}
