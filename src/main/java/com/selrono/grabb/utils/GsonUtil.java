package com.selrono.grabb.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * Parses a JSON array element by element into cls. Always returns an ArrayList (callers cast
     * to it); blank json gives an empty list.
     */
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        if (StringUtil.isBlank(json)) {
            return list;
        }
        JsonArray array = gson.fromJson(json, JsonArray.class);
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    public static String GsonToString(Object object) {
        return gson.toJson(object);
    }
}
