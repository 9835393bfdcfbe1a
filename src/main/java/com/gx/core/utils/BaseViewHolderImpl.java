package com.gx.core.utils;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Adapter holder that can also load images into its views.
 */
public class BaseViewHolderImpl extends BaseViewHolder {

    public BaseViewHolderImpl(View view) {
        super(view);
    }

    /**
     * Loads a drawable id, URL or file into the ImageView with Glide.
     */
    public BaseViewHolderImpl setImageUrl(int viewId, Object model) {
        ImageView view = getView(viewId);
        Glide.with(view).load(model).apply(GlideManger.OPTIONS_IMAGE).into(view);
        return this;
    }

    /**
     * Loads an image URL with the given options (e.g. ImageOptions.defaultOptionsCircle()).
     */
    public BaseViewHolderImpl setCircleImageUrl(int viewId, String url, RequestOptions options) {
        ImageView view = getView(viewId);
        Glide.with(view).load(url).apply(options).into(view);
        return this;
    }
}
