// Stand-in for an unserved library (package com.zhihu.matisse), written from the app's calls only.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the platform's image pick and reads its result. The filters of the last
 * {@link #from(Activity)} chain are kept here, with the application context, so that
 * {@link #obtainResult(Intent)} can drop what they refuse.
 */
public final class Matisse {
    static List<Filter> filters = new ArrayList<Filter>();
    static Context appContext;

    private Matisse() {
    }

    public static SelectionCreator from(Activity activity) {
        filters = new ArrayList<Filter>();
        appContext = activity.getApplicationContext();
        return new SelectionCreator(activity);
    }

    /** The chosen images: the ClipData items, or else getData(), less those a filter refuses. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> picked = new ArrayList<Uri>();
        ClipData clip = data.getClipData();
        if (clip != null && clip.getItemCount() > 0) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        List<Uri> result = new ArrayList<Uri>();
        for (Uri uri : picked) {
            boolean refused = false;
            for (Filter filter : filters) {
                if (filter.refuses(appContext, uri)) {
                    refused = true;
                    break;
                }
            }
            if (!refused) {
                result.add(uri);
            }
        }
        return result;
    }
}
