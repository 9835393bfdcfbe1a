/*
 * Carries the settings shared by all notifications plus one slot for each style kind, built
 * through Builder. The private constructor copies the builder, turns the -1001 "unset" markers
 * into real values and picks a default notification id from whichever style is present.
 * NotificationHelper calls normalOptions on a fresh builder, passes the result to the chosen style
 * object, and uses getNotifyId() as the id for notify.
 */
package com.gx.core.utils.notification;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

/***
 * 通知设置
 */

public class NotificationOptions {

  /**
   * These serve as default notification ids when no notifyId is given, so each style kind gets its
   * own id. The constructor picks NORMAL, BIG_TEXT, INBOX or BIG_PICTURE but never HANGUP.
   */
  public final static int NORMAL = 0x01;
  public final static int BIG_TEXT = 0x03;
  public final static int INBOX = 0x04;
  public final static int BIG_PICTURE = 0x05;
  public final static int HANGUP = 0x06;
  /**
   * Stays 0 when neither a notifyId nor any style object was given.
   */
  private int notifyId;
  /**
   * 显示的文字
   */
  private String ticker;

  /**
   * 标题
   */
  private String contentTitle;

  /**
   * 消息数
   */
  private int number;

  /**
   * 额外内容
   */
  private String contentInfo;

  /**
   * 自动取消
   */
  private boolean autoCancel;

  /**
   * 右下角图标
   */
  private int smallIcon;

  /**
   * 大图标
   */
  private int largeIcon;

  /**
   * 是否持续显示
   */
  private boolean onGoing;

  /**
   * 加入时间戳 在5.0以下无效
   */
  private boolean showWhen;

  private Simple simple;

  private BigText bigText;

  private BigPicture bigPicture;

  private InBox inBox;
  /**
   * 通知的默认效果（声音、振动等）
   * 需要静音 传参为0
   */
  private int defaultHint;

  public Simple getSimple() {
    return simple;
  }

  public int getNotifyId() {
    return notifyId;
  }

  public BigText getBigText() {
    return bigText;
  }

  public BigPicture getBigPicture() {
    return bigPicture;
  }

  public InBox getInBox() {
    return inBox;
  }

  /**
   * 请使用static内部类Builder
   *
   * @param builder
   */
  private NotificationOptions(Builder builder) {
    this.ticker = builder.ticker;
    this.contentTitle = builder.contentTitle;
    this.number = builder.number;
    this.contentInfo = builder.contentInfo;
    this.autoCancel = builder.autoCancel;
    this.smallIcon = builder.smallIcon;
    this.largeIcon = builder.largeIcon;
    this.onGoing = builder.onGoing;
    this.showWhen = builder.showWhen;
    this.simple = builder.simple;
    this.bigText = builder.bigText;
    this.bigPicture = builder.bigPicture;
    this.inBox = builder.inBox;
    // -1 is Notification.DEFAULT_ALL, so an unset hint enables the default sound, vibration and
    // lights, while 0 turns all defaults off.
    this.defaultHint = (builder.defaultHint == -1001) ? -1 : builder.defaultHint;

    // 未指定notifyId时 按样式取默认id
    if (builder.notifyId != -1001) {
      // A notifyId of -1001 passed explicitly can't be told apart from "unset" and falls through
      // to the style default.
      notifyId = builder.notifyId;
    } else if (inBox != null) {
      // The order sets precedence. With both bigText and simple set and no id, notifyId becomes
      // BIG_TEXT (3), and an inBox would win over both.
      notifyId = INBOX;
    } else if (bigPicture != null) {
      notifyId = BIG_PICTURE;
    } else if (bigText != null) {
      notifyId = BIG_TEXT;
    } else if (simple != null) {
      notifyId = NORMAL;
    }
  }

  public NotificationCompat.Builder normalOptions(Context context, NotificationCompat.Builder builder) {

    // onGoing and showWhen are always written. The text fields are written only when non-null, so
    // a null never clears a value already on the builder.
    builder.setOngoing(onGoing);
    builder.setShowWhen(showWhen);

    if (ticker != null) {
      builder.setTicker(ticker);// 显示的文字
    }

    if (contentTitle != null) {
      // 设置通知集合的标题
      builder.setContentTitle(contentTitle);// 标题

    }

    if (contentInfo != null) {
      // 设置内容附加信息 显示在小图标
      builder.setContentInfo(contentInfo);// 额外显示
    }

    // The count is set only when there is no contentInfo; for example, number 5 with contentInfo
    // "new" sets just the info text.
    if (contentInfo == null) {
      // 不显示数字控制
      builder.setNumber(number);
    }

    // 设置为false时，点击通知栏不会消失。反正设为true，则相反。
    builder.setAutoCancel(autoCancel);

    // 0 means unset, and the platform rejects a notification posted without a small icon.
    if (smallIcon != 0) {
      // 右下角小图标
      builder.setSmallIcon(smallIcon);
    }

    // The resource is decoded into a Bitmap on every call.
    if (largeIcon != 0) {
      // 下拉是显示的大图标

      builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
    }


    // 劣势 音量控制和更精细的控制就无法拥有了

    // 设置通知消息的默认效果
    builder.setDefaults(defaultHint);

    return builder;
  }

  /**
   * 使用Builder模式
   */
  public static final class Builder {

    /**
     * -1001 marks "not set", and the NotificationOptions constructor replaces it.
     */
    private int notifyId = -1001;//唯一id

    private String ticker;//显示的文字

    private String contentTitle;//标题

    private int number;//消息数

    private String contentInfo;//额外内容

    private boolean autoCancel;//自动取消

    private int smallIcon;//右下角图标

    private int largeIcon;//大图标

    /**
     * Uses the same -1001 marker, which becomes -1 when left unset.
     */
    private int defaultHint = -1001;//提示

    private boolean onGoing = false;//是否持续显示

    /**
     * Defaults to true, unlike the other booleans, so the timestamp is shown unless turned off.
     */
    private boolean showWhen = true;//加入时间戳 在5.0以下无效

    private Simple simple;

    private BigText bigText;

    private BigPicture bigPicture;

    private InBox inBox;


    /**
     * 显示的文字
     *
     * @param ticker
     * @return
     */
    public Builder ticker(String ticker) {
      this.ticker = ticker;
      return this;
    }

    /**
     * 唯一id
     *
     * @param notifyId
     * @return
     */
    public Builder notifyId(int notifyId) {
      this.notifyId = notifyId;
      return this;
    }


    /**
     * 默认提示
     *
     * @param defaultHint
     * @return
     */
    public Builder defaultHint(int defaultHint) {
      this.defaultHint = defaultHint;
      return this;
    }

    /**
     * 自动取消
     *
     * @param autoCancel
     * @return
     */
    public Builder autoCancel(boolean autoCancel) {
      this.autoCancel = autoCancel;
      return this;
    }

    /**
     * 标题
     *
     * @param contentTitle
     * @return
     */
    public Builder contentTitle(String contentTitle) {
      this.contentTitle = contentTitle;
      return this;
    }

    /**
     * 额外内容
     *
     * @param contentInfo
     * @return
     */
    public Builder contentInfo(String contentInfo) {
      this.contentInfo = contentInfo;
      return this;
    }

    /**
     * 右下角图标
     *
     * @param smallIcon
     * @return
     */
    public Builder smallIcon(int smallIcon) {
      this.smallIcon = smallIcon;
      return this;
    }

    /**
     * 大图标
     *
     * @param largeIcon
     * @return
     */
    public Builder largeIcon(int largeIcon) {
      this.largeIcon = largeIcon;
      return this;
    }

    /**
     * 持续显示
     *
     * @param onGoing
     * @return
     */
    public Builder onGoing(boolean onGoing) {
      this.onGoing = onGoing;
      return this;
    }

    /**
     * sdk 5.0以下无效
     *
     * @param showWhen
     * @return
     */
    public Builder showWhen(boolean showWhen) {
      this.showWhen = showWhen;
      return this;
    }

    /**
     * 普通
     *
     * @param simple
     * @return
     */
    public Builder simple(Simple simple) {
      this.simple = simple;
      return this;
    }

    /**
     * 文本
     *
     * @param bigText
     * @return
     */
    public Builder bigText(BigText bigText) {
      this.bigText = bigText;
      return this;
    }

    /**
     * 图片
     *
     * @param bigPicture
     * @return
     */
    public Builder bigPicture(BigPicture bigPicture) {
      this.bigPicture = bigPicture;
      return this;
    }

    /**
     * 列表
     *
     * @param inBox
     * @return
     */
    public Builder inBox(InBox inBox) {
      this.inBox = inBox;
      return this;
    }

    /**
     * 消息数
     *
     * @param number
     * @return
     */
    public Builder number(int number) {
      this.number = number;
      return this;
    }

    /**
     * build Infomation
     *
     * @return
     */
    public NotificationOptions build() {
      // Style objects are kept by reference. Several may be set, and each NotificationHelper
      // method reads only the one it needs.
      return new NotificationOptions(this);
    }
  }


}
