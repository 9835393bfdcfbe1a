/*
 * Posts notifications in several styles through one helper bound to a Context. On Android 8.0 and
 * later the constructor registers a single app channel, and getNotificationBuilder returns a
 * builder tied to it, silenced in quiet mode. Each notify method runs the same pipeline.
 * NotificationOptions.normalOptions applies the common fields, an optional style object adds its
 * layout, a PendingIntent with request code 1 opens the target activity, and
 * NotificationManager.notify posts under options.getNotifyId(). The settings methods open the
 * system notification pages when an activity can handle them.
 */
package com.gx.core.utils.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.gx.core.R;
import com.gx.core.utils.handler.HandlerUtil;

/***
 * 通知适配 android 8.0
 */

public class NotificationHelper extends ContextWrapper {

  /**
   * Set only on 8.0 and later; on older versions it stays null and is not read.
   */
  private String channelId;

  /**
   * Fetched lazily by getNotificationManager, so use that getter rather than the field.
   */
  private NotificationManager mNotificationManager;

  private boolean quiet;

  public NotificationHelper(Context context) {
    this(context, false);
  }

  /**
   * @param context 上下文
   * @param quiet   是否静音 true 静音 false 不静音 非监听消息不静音
   */
  public NotificationHelper(Context context, boolean quiet) {
    super(context);
    this.quiet = quiet;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

      // The id depends only on the package name, so quiet and non-quiet helpers register and post
      // to the same channel.
      this.channelId = context.getPackageName() + "channel_id";
      String channelName = context.getPackageName() + "channel_name";
      String channelDesc = "this is default channel";

      NotificationChannel notificationChannel = getNotificationChannel(quiet, channelName, channelDesc, this.channelId);

      // Creating a channel whose id already exists does not add a second one, so repeated
      // construction leaves a single channel.
      getNotificationManager().createNotificationChannel(notificationChannel);
    }
  }

  /**
   * @param quiet       是否静音 true 静音 false 不静音 非监听消息不静音
   * @param channelName
   * @param channelDesc
   * @param channelId
   * @return
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  public static NotificationChannel getNotificationChannel(boolean quiet, String channelName, String channelDesc, String channelId) {

    NotificationChannel mNotificationChannel;
    if (quiet) {
      // LOW importance posts without sound, while DEFAULT allows sound.
      mNotificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
    } else {
      mNotificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }
    mNotificationChannel.setDescription(channelDesc);
    return mNotificationChannel;
  }

  public NotificationManager getNotificationManager() {
    if (mNotificationManager == null) {
      // getSystemService goes through the wrapped context passed to the constructor.
      mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }
    return mNotificationManager;
  }

  public NotificationCompat.Builder getNotificationBuilder() {

    NotificationCompat.Builder builder = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      builder = new NotificationCompat.Builder(this, this.channelId);
    } else {
      // Below 8.0 there is no channel, so the one-argument constructor is used.
      builder = new NotificationCompat.Builder(this);
    }
    builder.setPriority(Notification.PRIORITY_DEFAULT);

    // On 8.0 and later the channel's settings decide sound, vibration and lights, so these calls
    // mainly affect older versions.
    if (quiet) {
      // 无声音提醒
      builder.setVibrate(new long[]{0});
      // Points the sound at the app's raw no_sound resource through an android.resource URI.
      builder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.no_sound));
      builder.setLights(0, 0, 0);
    }

    return builder;
  }

  /**
   * 某个channel详情页
   *
   * @param channelId     类型ID
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  public void openChannelSetting(String channelId) {
    Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
    intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
    // 验证是否resolve
    if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)!=null) {
      // The activity is started only after resolveActivity finds a handler, so a device without
      // this settings screen skips it instead of throwing ActivityNotFoundException.
      startActivity(intent);
    }
  }

  /**
   * 通知详情页
   */
  public void openNotificationSetting() {
    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
    if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)!=null) {
      // If the settings app lacks this page, resolveActivity returns null and nothing opens.
      startActivity(intent);
    }
  }

  /**
   * options.getSimple() must be set, because its simpleNotify is called without a check.
   */
  public void simpleNotify(Context context, Class<? extends Activity> classz, NotificationOptions options) {// 通知栏要显示的内容

    // 各种样式
    NotificationCompat.Builder builder = options.getSimple().simpleNotify(options.normalOptions(context, getNotificationBuilder()));
    // 点击通知栏，打开指定Activity

    Intent intent = new Intent(context, classz);
    // Every PendingIntent here uses request code 1; with flags 0 an equal intent reuses the
    // existing PendingIntent and keeps its earlier extras.
    PendingIntent pIntent = PendingIntent.getActivity(context, 1, intent, 0);

    builder.setContentIntent(pIntent);

    // 发送通知
    Notification notification = builder.build();
    // Posting again with the same id updates the notification in place instead of adding a new
    // one.
    getNotificationManager().notify(options.getNotifyId(), notification);
  }

  /**
   * FLAG_UPDATE_CURRENT writes this intent's extras into any matching PendingIntent, so the newest
   * extras are delivered.
   */
  public void simpleNotify(Context context, Intent intent, NotificationOptions options) {// 通知栏要显示的内容

    // 各种样式
    NotificationCompat.Builder builder = options.getSimple().simpleNotify(options.normalOptions(context, getNotificationBuilder()));
    // 点击通知栏，打开指定Activity
    PendingIntent pIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    builder.setContentIntent(pIntent);

    // 发送通知
    Notification notification = builder.build();
    getNotificationManager().notify(options.getNotifyId(), notification);
  }


  /**
   * 显示完成进度
   *
   * @param classz
   * @param options
   * @param progress 进度 0-100
   */
  public NotificationCompat.Builder progressNotify(Context context, Class<? extends Activity> classz, NotificationOptions options, int progress) {
    // 各种样式
    NotificationCompat.Builder builder = options.normalOptions(context, getNotificationBuilder());

    // 进度框,最后一个参数True用来显示动态进度
    // 不确定什么时候更新进度，就把第三个参数设为true
    builder.setProgress(100, progress, false);

    Intent intent = new Intent(context, classz);
    // 加入扩展字段
    intent.putExtra("command", 1);

    PendingIntent pIntent = PendingIntent.getActivity(context, 1, intent, 0);
    // 点击通知栏通知栏跳转
    builder.setContentIntent(pIntent);

    getNotificationManager().notify(options.getNotifyId(), builder.build());
    // With a maximum of 100, progress 25 fills a quarter of the bar. Returning the builder lets
    // the caller call setProgress again and re-notify under the same id.
    return builder;
  }

  /**
   * 大文本样式
   *
   * @param classz
   * @param options
   */
  public void bigTextNotify(Context context, Class<? extends Activity> classz, NotificationOptions options) {
    // 各种样式
    NotificationCompat.Builder builder = options.getBigText().bigTextNotify(options.normalOptions(context, getNotificationBuilder()));
    // 设置点击通知栏动作

    Intent dialIntent = new Intent(context, classz);
    PendingIntent pIntent = PendingIntent.getActivity(context, 1, dialIntent, 0);
    // 点击通知栏通知栏跳转
    builder.setContentIntent(pIntent);

    // With no explicit notifyId, options chose BIG_TEXT (3), unless an inBox or bigPicture was
    // also set, since those take precedence.
    getNotificationManager().notify(options.getNotifyId(), builder.build());

  }

  /**
   * 折叠列表 inbox-notify
   *
   * @param classz
   * @param options
   */
  public void inboxNotify(Context context, Class<? extends Activity> classz, NotificationOptions options) {
    // 各种样式
    NotificationCompat.Builder builder = options.getInBox().inboxNotify(options.normalOptions(context, getNotificationBuilder()));
    // 设置点击通知栏动作

    Intent dialIntent = new Intent(context, classz);
    PendingIntent pIntent = PendingIntent.getActivity(context, 1, dialIntent, 0);
    // 点击通知栏通知栏跳转
    builder.setContentIntent(pIntent);

    // With no explicit notifyId the id is INBOX (4), so a new inbox notification replaces the
    // previous one.
    getNotificationManager().notify(options.getNotifyId(), builder.build());

  }


  /**
   * 大图
   *
   * @param classz
   * @param options
   */
  public void bigPictureNotify(Context context, Class<? extends Activity> classz, NotificationOptions options) {
    // 各种样式
    NotificationCompat.Builder builder = options.getBigPicture().bigPictureNotify(context, options.normalOptions(context, getNotificationBuilder()));
    // 点击通知栏，打开指定Activity
    Intent intent = new Intent(context, classz);
    PendingIntent pIntent = PendingIntent.getActivity(context, 1, intent, 0);
    // 点击通知栏通知栏跳转
    builder.setContentIntent(pIntent);

    getNotificationManager().notify(options.getNotifyId(), builder.build());

  }

  /**
   * 悬挂通知 hang_up_notify
   *
   * @param context
   * @param classz
   * @param options
   */

  public void hangUpNotify(Context context, Class<? extends Activity> classz, NotificationOptions options) {
    // Applies no style object. With no notifyId and no style in options, getNotifyId() is 0.
    NotificationCompat.Builder builder = options.normalOptions(context, getNotificationBuilder());
    // 点击通知栏，打开指定Activity
    Intent intent = new Intent(context, classz);
    PendingIntent pIntent = PendingIntent.getActivity(context, 1, intent, 0);
    // 点击通知栏通知栏跳转
    builder.setContentIntent(pIntent);

    // 设置悬挂通知的展开意图
    builder.setFullScreenIntent(pIntent, true);

    // setFullScreenIntent with highPriority true asks for a heads-up display.
    getNotificationManager().notify(options.getNotifyId(), builder.build());

    // 此处延迟两秒 执行取消通知栏通知任务 通知栏通知就会从展开变为收起
    HandlerUtil.runOnUiThreadDelay(() -> {
      // 取消通知栏通知
      getNotificationManager().cancel(options.getNotifyId());

      // A fresh builder without the full-screen intent is posted under the same id, so the
      // heads-up is replaced by a plain collapsed entry.
      NotificationCompat.Builder builder1 = options.normalOptions(context, getNotificationBuilder());
      // 点击通知栏，打开指定Activity
      Intent intent1 = new Intent(context, classz);
      PendingIntent pIntent1 = PendingIntent.getActivity(context, 1, intent1, 0);
      // 点击通知栏通知栏跳转
      builder1.setContentIntent(pIntent1);

      // The lambda holds context, classz and options through the two-second delay, so the repost
      // uses the same id and content.
      getNotificationManager().notify(options.getNotifyId(), builder1.build());

    }, 2 * 1000L);

  }

}
