/*
 * Holds the update-check reply as Gson fills it by reflection: code and msg at the top level, and
 * the update details in data. The snake_case field names must equal the JSON keys exactly.
 */
package com.selrono.grabb.update;

/**
 * Answer of the update check, parsed with Gson; field names follow the server's JSON.
 */
public class UpdateBean {

    /**
     * There are no setters because Gson writes the fields directly, and a key absent from the JSON
     * leaves 0 or null.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String description;
        private String app_download_url;
        private String color;
        private String background_image;
        private String app_channel_status;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getApp_download_url() {
            return app_download_url;
        }

        public String getColor() {
            return color;
        }

        public String getBackground_image() {
            return background_image;
        }

        public String getApp_channel_status() {
            return app_channel_status;
        }
    }
}
