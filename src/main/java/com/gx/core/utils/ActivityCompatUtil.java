/*
 * Static helpers that start activities and return results, passing one payload under a single
 * shared extra key. A sender puts a Parcelable or Serializable under that key, and the receiving
 * screen reads it back with one of the getArgument overloads. Result helpers put a Serializable
 * under the same key and finish the calling activity. Intents are built from the application
 * context and the target class.
 */
package com.gx.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;

import com.gx.core.utils.log.LogManage;

import java.io.Serializable;

public class ActivityCompatUtil {

    /**
     * The single extra key shared by every send and read path here, so a sender and receiver stay
     * compatible only while both go through these helpers.
     */
    private final static String PARAM = "INTENT_PARAM";

    public static void startActivity(Activity activity, Class<?> clz) {
        ActivityCompat.startActivity(activity,
                new Intent(activity.getApplicationContext(), clz),
                null);
    }

    public static void startActivityThenFinish(Activity activity, Class<?> clz) {
        ActivityCompat.startActivity(activity,
                new Intent(activity.getApplicationContext(), clz),
                null);
        // finish is called right after the start request, so the caller leaves the back stack once
        // the new screen is launched.
        activity.finish();
    }

    public static void startActivity(Activity activity, Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(activity.getApplicationContext(), clz);
        intent.putExtras(bundle);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startActivity(Activity activity, Class<?> clz, Parcelable parcelable) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARAM, parcelable);
        Intent intent = new Intent(activity.getApplicationContext(), clz);
        intent.putExtras(bundle);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startActivity(Activity activity, Class<?> clz, Serializable serializable) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM, serializable);
        Intent intent = new Intent(activity.getApplicationContext(), clz);
        intent.putExtras(bundle);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startActivityForResult(Activity activity, Class<?> clz, int requestCode) {
        startActivityForResult(activity, clz, null, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> clz, Object obj, int requestCode) {
        // A null obj leaves bundle null, and the Bundle overload then starts the activity with no
        // extras.
        Bundle bundle = null;
        if (obj != null) {
            // Logs the payload at error level, tagged with the calling activity's class name.
            LogManage.e(activity.getClass().getName(), obj.toString());
            bundle = new Bundle();
            // Parcelable is tested first, so an object implementing both interfaces travels as a
            // Parcelable.
            if (obj instanceof Parcelable) {
                bundle.putParcelable(PARAM, (Parcelable) obj);
            } else if (obj instanceof Serializable) {
                bundle.putSerializable(PARAM, (Serializable) obj);
            } else {
                // Any other type is rejected before anything starts.
                throw new IllegalArgumentException("obj 必须是Parcelable或者Serializable的子类型");
            }
        }
        startActivityForResult(activity, clz, bundle, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity.getApplicationContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    public static void setResult(Activity activity, int resultCnode) {
        setResult(activity, resultCnode, null);
    }

    /**
     * A null result sets only the code, with no data Intent. Both branches then finish the
     * activity, so a caller must not keep using it afterwards.
     */
    public static void setResult(Activity activity, int resultCnode, Serializable result) {
        if (result != null) {
            Intent intent = new Intent();
            intent.putExtra(PARAM, result);
            activity.setResult(resultCnode, intent);
        } else {
            activity.setResult(resultCnode);
        }
        activity.finish();
    }

    public static <T> T getArgument(Intent intent) {
        // Reads only the Serializable form, so a payload sent as a Parcelable is not found by this
        // overload.
        return (T) intent.getSerializableExtra(PARAM);
    }

    /**
     * Tries the Serializable form first and then the Parcelable form, and throws
     * NullPointerException when neither is present.
     */
    public static <T> T getArgument(Bundle intent) {
        T t = (T) intent.getSerializable(PARAM);
        if (t == null) {
            t = (T) intent.getParcelable(PARAM);
            if (t == null) {
                throw new NullPointerException("");
            }
        }
        return t;
    }

    /**
     * 获取不到值时会报错
     */
    public static <T> T getArgument(Activity activity) {
        try {
            // When the extra is missing or not a Parcelable, this yields null. The
            // RuntimeException thrown below is then caught by this method's own catch, which
            // retries the Serializable form.
            T obj = activity.getIntent().getParcelableExtra(PARAM);
            if (obj == null) {
                throw new RuntimeException("在Intent获取不到值");
            }
            return obj;
        } catch (Exception e) {
            // Second attempt. The caller gets an exception only if the Serializable form is absent
            // too.
            Serializable serializable = activity.getIntent().getSerializableExtra(PARAM);
            if (serializable == null) {
                throw new RuntimeException("在Intent获取不到值");
            }
            return (T) serializable;
        }
    }
}
