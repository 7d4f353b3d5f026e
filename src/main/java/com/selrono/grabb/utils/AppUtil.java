/*
 * Keeps the logged-in user's profile and a cached reward list as typed preference entries, one key
 * per field. Every getter and setter goes through PropertiesUtil.getInstance() on each call, so
 * nothing is held in memory. When a key is absent, a getter returns its fixed default: 0 for the
 * numbers and "" for the strings.
 */
package com.selrono.grabb.utils;

/**
 * The logged-in user and the reward cache, all kept in PropertiesUtil, so
 * PropertiesUtil.getInstance().clear() wipes them together.
 */
public class AppUtil {

    /**
     * These strings are the stored preference names, so renaming one leaves values already saved
     * under the old name unread.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_USER_HEAD = "user_head";
    private static final String KEY_USER_SEX = "user_sex";
    private static final String KEY_USER_AREA = "user_area";
    private static final String KEY_REWARD_DATA = "reward_data";

    /**
     * Preset reward entries, a JSON array parsed into RewardEntity. They carry no user; the reward
     * tab pairs entry i with the i-th fetched user.
     */
    public static String initDataStr = "["
            + "{\"sbJinId\":1,\"start\":\"北京\",\"end\":\"上海\",\"date\":\"2026年12月20日\",\"startTime\":\"09:00\",\"endTime\":\"12:00\",\"mode\":\"火车\",\"phone\":\"13800000001\",\"reward\":\"50\"},"
            + "{\"sbJinId\":2,\"start\":\"上海\",\"end\":\"杭州\",\"date\":\"2026年12月21日\",\"startTime\":\"08:00\",\"endTime\":\"10:00\",\"mode\":\"大巴\",\"phone\":\"13800000002\",\"reward\":\"30\"},"
            + "{\"sbJinId\":3,\"start\":\"广州\",\"end\":\"深圳\",\"date\":\"2026年12月22日\",\"startTime\":\"10:00\",\"endTime\":\"11:00\",\"mode\":\"火车\",\"phone\":\"13800000003\",\"reward\":\"20\"},"
            + "{\"sbJinId\":4,\"start\":\"深圳\",\"end\":\"北京\",\"date\":\"2026年12月23日\",\"startTime\":\"07:00\",\"endTime\":\"16:00\",\"mode\":\"火车\",\"phone\":\"13800000004\",\"reward\":\"100\"},"
            + "{\"sbJinId\":5,\"start\":\"杭州\",\"end\":\"宁波\",\"date\":\"2026年12月24日\",\"startTime\":\"13:00\",\"endTime\":\"15:00\",\"mode\":\"大巴\",\"phone\":\"13800000005\",\"reward\":\"40\"},"
            + "{\"sbJinId\":6,\"start\":\"珠海\",\"end\":\"广州\",\"date\":\"2026年12月25日\",\"startTime\":\"14:00\",\"endTime\":\"17:00\",\"mode\":\"大巴\",\"phone\":\"13800000006\",\"reward\":\"60\"}"
            + "]";

    /**
     * 0 means nobody is logged in.
     */
    public static long getUserId() {
        // The id is stored as a long, and SharedPreferences throws ClassCastException if the key
        // holds another type.
        return PropertiesUtil.getInstance().getLong(KEY_USER_ID, 0L);
    }

    public static void setUserId(long userId) {
        // PropertiesUtil uses apply(), which updates the in-memory preferences at once and writes
        // to disk later, so a getUserId right after this already sees the new id.
        PropertiesUtil.getInstance().putLong(KEY_USER_ID, userId);
    }

    public static String getUserName() {
        return PropertiesUtil.getInstance().getString(KEY_USER_NAME, "");
    }

    public static void setUserName(String name) {
        // SharedPreferences treats putString with null as a removal, so after a null name
        // getUserName falls back to "".
        PropertiesUtil.getInstance().putString(KEY_USER_NAME, name);
    }

    public static String getUserPhone() {
        return PropertiesUtil.getInstance().getString(KEY_USER_PHONE, "");
    }

    public static void setUserPhone(String phone) {
        PropertiesUtil.getInstance().putString(KEY_USER_PHONE, phone);
    }

    public static String getUserHead() {
        return PropertiesUtil.getInstance().getString(KEY_USER_HEAD, "");
    }

    public static void setUserHead(String head) {
        PropertiesUtil.getInstance().putString(KEY_USER_HEAD, head);
    }

    /**
     * 1 is 男, 2 is 女, 0 is not set.
     */
    public static int getUserSex() {
        return PropertiesUtil.getInstance().getInt(KEY_USER_SEX, 0);
    }

    public static void setUserSex(int sex) {
        // Any int is stored without a range check, so callers must keep to the documented 0, 1 or
        // 2.
        PropertiesUtil.getInstance().putInt(KEY_USER_SEX, sex);
    }

    public static void setUserArea(String area) {
        PropertiesUtil.getInstance().putString(KEY_USER_AREA, area);
    }

    /**
     * The cached reward list as JSON, or "" when nothing is cached.
     */
    public static String getRewardData() {
        return PropertiesUtil.getInstance().getString(KEY_REWARD_DATA, "");
    }

    public static void setRewardData(String data) {
        // Takes the whole list already serialized as one JSON string, e.g. from
        // GsonUtil.GsonToString, and replaces the previous cache rather than appending to it.
        PropertiesUtil.getInstance().putString(KEY_REWARD_DATA, data);
    }
}
