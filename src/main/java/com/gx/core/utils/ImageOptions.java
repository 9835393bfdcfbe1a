package com.gx.core.utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options for icons.
 */
public class ImageOptions {

    /** Circle-cropped, cached on disk. */
    public static RequestOptions defaultOptionsCircle() {
        return RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
