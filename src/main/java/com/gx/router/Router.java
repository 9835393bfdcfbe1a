/*
 * Builds an explicit Intent step by step and starts it from the stored context. Extras accumulate
 * in one Intent, and the target class is bound only at launch. launch then chooses
 * startActivityForResult, startActivity, or startActivity with a new-task flag, depending on the
 * context type and the request code.
 */
package com.gx.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fluent activity starter: Router.newIntent(from).to(Target.class).putString(...).launch().
 */
public class Router {

    private final Context from;
    private final Intent intent = new Intent();
    private Class<?> to;
    /**
     * -1 means no result is wanted; launch asks for a result only when the value is zero or more.
     */
    private int requestCode = -1;

    private Router(Context from) {
        this.from = from;
    }

    public static Router newIntent(Context from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    /**
     * Every put writes straight into the shared Intent, so a repeated key keeps the last value.
     */
    public Router putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putBoolean(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putParcelable(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        intent.putParcelableArrayListExtra(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * With a request code the target is started for a result, when started from an activity.
     */
    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * A non-activity context (e.g. the application context handed out by CC) needs a new task.
     */
    public void launch() {
        // to must be set before this point, because the class is bound to the Intent here, after
        // all extras.
        intent.setClass(from, to);
        if (from instanceof Activity) {
            // For example, requestCode(0) from an activity starts for a result, while the default
            // -1 gives a plain start. From a non-activity context the request code is ignored.
            if (requestCode >= 0) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            } else {
                from.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        }
    }
}
