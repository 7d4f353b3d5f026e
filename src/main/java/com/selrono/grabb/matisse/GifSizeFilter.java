package com.selrono.grabb.matisse;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zhihu.matisse.filter.Filter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Refuses a GIF narrower than minWidth, shorter than minHeight, or larger than maxSize bytes.
 * A GIF that cannot be read is refused too. Other types always pass.
 */
public class GifSizeFilter extends Filter {
    private static final String GIF = "image/gif";

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public boolean refuses(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        if (!GIF.equals(resolver.getType(uri))) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return true;
            }
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return true;
        }
        if (options.outWidth < minWidth || options.outHeight < minHeight) {
            return true;
        }
        return size(resolver, uri) > maxSize;
    }

    /** The byte count, from the file descriptor's length if known, else counted from the stream
     *  (counting stops once past maxSize). Unreadable content counts as too large. */
    private long size(ContentResolver resolver, Uri uri) {
        try (AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r")) {
            if (descriptor != null && descriptor.getLength() != AssetFileDescriptor.UNKNOWN_LENGTH) {
                return descriptor.getLength();
            }
        } catch (IOException | RuntimeException e) {
            // fall back to counting the stream
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return Long.MAX_VALUE;
            }
            byte[] buffer = new byte[8192];
            long total = 0;
            int read;
            while (total <= maxSize && (read = in.read(buffer)) != -1) {
                total += read;
            }
            return total;
        } catch (IOException | SecurityException e) {
            return Long.MAX_VALUE;
        }
    }
}
