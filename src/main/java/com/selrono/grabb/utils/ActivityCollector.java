package com.selrono.grabb.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Live activities, added in BaseActivity.onCreate and removed in onDestroy.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity that is not already finishing and empties the list. Works on a copy,
     * since a finish may call back into removeActivity.
     */
    public static void clearAll() {
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
