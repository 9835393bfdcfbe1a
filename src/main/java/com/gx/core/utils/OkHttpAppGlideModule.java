/*
 * Makes Glide fetch GlideUrl image loads through OkHttp. It replaces the default loader with one
 * built on a new OkHttpClient that has default settings.
 */
package com.gx.core.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.jess.arms.http.OkHttpUrlLoader;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context,
                                   Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder().build();
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

}
