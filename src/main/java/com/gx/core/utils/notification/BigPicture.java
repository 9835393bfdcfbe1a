/*
 * Immutable big-picture notification style settings, filled in through Builder. bigPictureNotify
 * turns them into a NotificationCompat.BigPictureStyle on a builder the caller supplies. It copies
 * the title and summary, decodes the image resource id into a Bitmap from the given context's
 * resources, and attaches the style. The same builder is returned so calls can be chained, as
 * NotificationHelper does.
 */
package com.gx.core.utils.notification;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

/**
 * BigPicture
 */
public class BigPicture {

  /**
   * 位图
   */
  private int bigPicture;
  /**
   * 展开视图标题
   */
  private String bigContentTitle;
  /**
   * 展开视图摘要文字
   */
  private String summaryText;

  /**
   * BigPicture
   *
   * @param builder
   */
  private BigPicture(Builder builder) {
    this.bigPicture = builder.bigPicture;
    this.bigContentTitle = builder.bigContentTitle;
    this.summaryText = builder.summaryText;
  }


  /**
   * 大图样式
   *
   * @param builder
   * @return
   */
  public NotificationCompat.Builder bigPictureNotify(Context context, NotificationCompat.Builder builder) {
    NotificationCompat.BigPictureStyle bigPictureTest = new NotificationCompat.BigPictureStyle();
    bigPictureTest.setBigContentTitle(bigContentTitle);
    bigPictureTest.setSummaryText(summaryText);
    // The image is decoded on each call, so reusing one BigPicture decodes it again for every
    // notification.
    bigPictureTest.bigPicture(BitmapFactory.decodeResource(context.getResources(), bigPicture));
    // setStyle replaces any style already set on this builder.
    builder.setStyle(bigPictureTest);
    return builder;
  }

  /**
   * 使用Builder模式
   */
  public static final class Builder {
    private int bigPicture;//位图
    private String bigContentTitle;//展开视图标题
    private String summaryText;//展开视图摘要文字

    /***
     * bigPicture(int)加入图片资源
     * @param bigPicture
     * @return
     */
    public Builder bigPicture(int bigPicture) {
      this.bigPicture = bigPicture;
      return this;
    }

    /***
     * bigContentTitle(string)加入展开标题
     * @param bigContentTitle
     * @return
     */
    public Builder bigContentTitle(String bigContentTitle) {
      this.bigContentTitle = bigContentTitle;
      return this;
    }

    /***
     * summaryText(string)加入文字描述
     * @param summaryText
     * @return
     */
    public Builder summaryText(String summaryText) {
      this.summaryText = summaryText;
      return this;
    }

    /***build
     *
     * @return BigPicture
     */
    public BigPicture build() {
      return new BigPicture(this);
    }

  }

}
