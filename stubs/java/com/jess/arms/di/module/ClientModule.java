// Stand-in for MVPArms (com.jess.arms): own code written from the project's calls.
package com.jess.arms.di.module;

import android.content.Context;

import retrofit2.Retrofit;

/** Builds the app's HTTP client and Retrofit; a ConfigModule may add to the Retrofit builder. */
public final class ClientModule {
    private ClientModule() {
    }

    /** Runs before the default converters are added, so the app's converter factories come first. */
    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }
}
