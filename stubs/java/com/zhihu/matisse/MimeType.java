// Stand-in for an unserved library (package com.zhihu.matisse), written from the app's calls only.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** Image types that can be chosen; toString() gives the mime string. */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp"),
    WEBP("image/webp");

    private final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        return mimeType;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}
