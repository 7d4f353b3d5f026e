// Stand-in for an unserved library (package com.zhihu.matisse), written from the app's calls only.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the stand-in picker ({@link PickActivity}) and reads its result. The filters of the last
 * {@link #from(Activity)} chain are kept here for the picker to apply.
 */
public final class Matisse {
    static List<Filter> filters = new ArrayList<Filter>();

    private Matisse() {
    }

    public static SelectionCreator from(Activity activity) {
        filters = new ArrayList<Filter>();
        return new SelectionCreator(activity);
    }

    /** The images that the picker accepted; it returns RESULT_OK only with at least one. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = data.getParcelableArrayListExtra(PickActivity.EXTRA_RESULT);
        return result != null ? result : new ArrayList<Uri>();
    }
}
