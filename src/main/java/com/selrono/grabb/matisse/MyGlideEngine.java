/*
 * Plugs Glide into the image picker as its image loader.
 */
package com.selrono.grabb.matisse;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/** Loads picker images with Glide, resized to the requested size at high priority. */
public class MyGlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // override makes Glide decode at resizeX by resizeY rather than the view's size, and HIGH
        // priority puts these loads ahead of normal ones.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH))
                .into(imageView);
    }
}
