// Stand-in for an unserved library (package com.zhihu.matisse), written from the app's calls only.
package com.zhihu.matisse.filter;

import android.content.Context;
import android.net.Uri;

/** Decides whether a picked item is dropped from the result. */
public abstract class Filter {
    /** One kibi: sizes are written as multiples of it, e.g. 5 * K * K bytes. */
    public static final int K = 1024;

    /** Returns true if the item at {@code uri} must be dropped from the result. */
    public abstract boolean refuses(Context context, Uri uri);
}
