/*
 * Starts activities with an explicit Intent and passes at most one argument under the single key
 * PARAM, then reads it back on the other side. Senders put a Parcelable or Serializable value, or
 * a whole Bundle, into the extras. The getArgument variants look up PARAM in an Intent, a Bundle
 * or the activity's own Intent. setResult returns a Serializable result under the same key and
 * finishes the caller. Sender and receiver must agree on the value type, because every getArgument
 * casts without checking.
 */
package com.gx.trade.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;

import com.gx.core.utils.log.LogManage;

import java.io.Serializable;

public class ActivityCompatUtil{

    /**
     * One shared extra key, so these helpers can pass only one value per Intent.
     */
    private static final String PARAM = "INTENT_PARAM";

    public static void startActivity(Activity activity, Class<?> clazz){
        Intent intent = new Intent(activity.getApplicationContext(), clazz);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * finish runs after the start request, so the current activity leaves the back stack once the
     * new one is launched.
     */
    public static void startActivityThenFinish(Activity activity, Class<?>
            clazz){
        Intent intent = new Intent(activity.getApplicationContext(), clazz);
        ActivityCompat.startActivity(activity, intent, null);
        activity.finish();
    }

    public static void startActivity(Activity activity, Class<?> clazz, Bundle
            bundle){
        Intent intent = new Intent(activity.getApplicationContext(), clazz);
        intent.putExtras(bundle);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startActivity(Activity activity, Class<?> clazz,
                                     Parcelable value){
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARAM, value);
        Intent intent = new Intent(activity.getApplicationContext(), clazz);
        intent.putExtras(bundle);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startActivity(Activity activity, Class<?> clazz,
                                     Serializable value){
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM, value);
        Intent intent = new Intent(activity.getApplicationContext(), clazz);
        intent.putExtras(bundle);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * 无参数
     *
     * @param activity
     * @param clazz
     * @param requestCode
     */
    public static void startActivityForResult(Activity activity, Class<?>
            clazz, int requestCode){
        // A bare null matches both the Object and Bundle overloads, and Java picks the more
        // specific Bundle one, so this call skips the logging and type checks.
        startActivityForResult(activity, clazz, null, requestCode);
    }

    /**
     * 有参数
     *
     * @param activity
     * @param clazz       要跳转的activity
     * @param obj         必须是Parcelable或者Serializable的子类型
     * @param requestCode
     */
    public static void startActivityForResult(Activity activity, Class<?>
            clazz, Object obj, int requestCode){
        Bundle bundle = null;
        if(obj != null){
            LogManage.e(activity.getClass().getName(), obj.toString());
            bundle = new Bundle();
            // Parcelable is checked first, so a value that implements both interfaces is passed as
            // a Parcelable.
            if(obj instanceof Parcelable){
                bundle.putParcelable(PARAM, (Parcelable) obj);
            } else if(obj instanceof Serializable){
                bundle.putSerializable(PARAM, (Serializable) obj);
            } else{
                throw new IllegalArgumentException("obj 必须是Parcelable或者Serializable的子类型");
            }
        }
        startActivityForResult(activity, clazz, bundle, requestCode);
    }

    /**
     * 有参数
     *
     * @param activity
     * @param clazz       要跳转的activity
     * @param bundle      可以为null
     * @param requestCode
     */
    public static void startActivityForResult(Activity activity, Class<?>
            clazz, Bundle bundle, int requestCode){
        Intent intent = new Intent(activity.getApplicationContext(), clazz);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        ActivityCompat.startActivityForResult(activity, intent, requestCode,
                null);
    }

    /**
     * Only Serializable results are supported, matching getArgument(Intent), which reads them with
     * getSerializableExtra. A null entry sends the result code with no data.
     */
    public static void setResult(Activity activity, int resultCode,
                                 Serializable entry){
        if(entry != null){
            Intent intent = new Intent();
            intent.putExtra(PARAM, entry);
            activity.setResult(resultCode, intent);
        } else{
            activity.setResult(resultCode);
        }
        activity.finish();
    }

    public static <T> T getArgument(Intent intent){
        // T is inferred at the call site, so a wrong type fails with ClassCastException where the
        // result is assigned, not here.
        return (T) intent.getSerializableExtra(PARAM);
    }

    public static <T> T getArgument(Bundle bundle){
        // Serializable is tried before Parcelable. If neither is present under PARAM, this throws
        // a NullPointerException with an empty message.
        Object obj = bundle.getSerializable(PARAM);
        if(obj == null){
            Parcelable p = bundle.getParcelable(PARAM);
            if(p == null){
                throw new NullPointerException("");
            }
            return (T) p;
        }
        return (T) obj;
    }

    /**
     * 传递参数
     *
     * @param activity 本身创建 activity
     * @param <T>      泛型参数
     *
     * @return 返回参数
     */
    public static <T> T getArgument(Activity activity){

        // The Parcelable read comes first. Its own RuntimeException on null, or any exception from
        // the read, is caught, and the Serializable read is tried instead, which throws if that
        // value is also missing.
        try{
            Parcelable parcelable = activity.getIntent().getParcelableExtra
                    (PARAM);
            if(null == parcelable){
                throw new RuntimeException("在Intent获取不到值");
            }
            return (T) parcelable;
        } catch(Exception ex){
            Serializable serializable = activity.getIntent()
                    .getSerializableExtra(PARAM);
            if(serializable == null){
                throw new RuntimeException("在Intent获取不到值");
            }
            return (T) serializable;
        }
    }
}
