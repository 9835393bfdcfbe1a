// Stand-in for MVPArms (com.jess.arms): own code written from the project's calls.
package com.jess.arms.http;

import okhttp3.Call;

/** Glide loader factory that fetches GlideUrls through OkHttp (Glide's okhttp3 integration does the work). */
public final class OkHttpUrlLoader {
    private OkHttpUrlLoader() {
    }

    public static class Factory extends com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory {
        public Factory(Call.Factory client) {
            super(client);
        }
    }
}
