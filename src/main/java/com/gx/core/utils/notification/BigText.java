/*
 * Immutable expanded-text notification style, filled in through Builder. bigTextNotify copies the
 * long text, the expanded title and the summary into a NotificationCompat.BigTextStyle, attaches
 * it to the caller's builder and returns that builder for chaining.
 */
package com.gx.core.utils.notification;

import android.support.v4.app.NotificationCompat;

/**
 * 文字样式
 */
public class BigText {
  /**
   * 内容文字
   */
  private String bigText;
  /**
   * 展开视图标题
   */
  private String bigContentTitle;
  /**
   * 展开视图摘要文字
   */
  private String summaryText;

  /**
   * @param builder
   */
  private BigText(Builder builder) {
    this.bigText = builder.bigText;
    this.bigContentTitle = builder.bigContentTitle;
    this.summaryText = builder.summaryText;
  }

  public NotificationCompat.Builder bigTextNotify(NotificationCompat.Builder builder) {
    // The local name shadows the bigText field, which is why the next line uses this.bigText.
    NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
    bigText.bigText(this.bigText);
    bigText.setBigContentTitle(bigContentTitle);
    bigText.setSummaryText(summaryText);
    // Replaces any style already on the builder, so only the last style applied is shown.
    builder.setStyle(bigText);
    return builder;
  }


  /**
   * 使用Builder模式
   */
  public static final class Builder {

    private String bigText;//内容文字
    private String bigContentTitle;//展开视图标题
    private String summaryText;//展开视图摘要文字

    /**
     * bigText(String)加入文字内容
     *
     * @param bigText
     * @return
     */
    public Builder bigText(String bigText) {
      this.bigText = bigText;
      return this;
    }

    /**
     * bigContentTitle(String)加入展开标题
     *
     * @param bigContentTitle
     * @return
     */
    public Builder bigContentTitle(String bigContentTitle) {
      this.bigContentTitle = bigContentTitle;
      return this;
    }

    /**
     * summaryText(String)加入文字摘要
     *
     * @param summaryText
     * @return
     */
    public Builder summaryText(String summaryText) {
      this.summaryText = summaryText;
      return this;
    }

    /**
     * BigText
     * build BigText
     */
    public BigText build() {
      // Fields left unset reach the style as null.
      return new BigText(this);
    }

  }

}
