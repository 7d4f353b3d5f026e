package com.selrono.grabb.entity;

import java.util.ArrayList;

/**
 * A province of province.json, filled by Gson. toString gives the name, which the options picker
 * shows.
 */
public class NewProvinceModel {

    private String name;
    private ArrayList<NewCityModel> cityList;

    public ArrayList<NewCityModel> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
