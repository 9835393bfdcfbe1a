/*
 * Immutable inbox-style notification settings, filled in through Builder: a list of lines plus an
 * expanded title and a summary. inboxNotify builds a NotificationCompat.InboxStyle, adds each line
 * in list order, sets the summary and attaches the style to the caller's builder, returning that
 * builder for chaining.
 */
package com.gx.core.utils.notification;

import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;

/**
 * 折叠列表
 */
public class InBox {

  /**
   * 展开内容
   */
  private ArrayList<String> lines;
  /**
   * 展开标题
   */
  private String bigContentTitle;
  /**
   * 展开摘要内容
   */
  private String summaryText;

  private InBox(final Builder builder) {
    // The list is stored by reference, not copied, so changes made to it before inboxNotify show
    // up in the notification.
    lines = builder.lines;
    bigContentTitle = builder.bigContentTitle;
    summaryText = builder.summaryText;
  }

  /**
   * 折叠列表
   * inbox
   *
   * @param builder
   * @return
   */
  public NotificationCompat.Builder inboxNotify(NotificationCompat.Builder builder) {
    NotificationCompat.InboxStyle inbox = new NotificationCompat.InboxStyle();
    // setBigContentTitle returns the same style object, so inboxStyle and inbox are one instance.
    final NotificationCompat.InboxStyle inboxStyle = inbox.setBigContentTitle(bigContentTitle);
    // A null or empty list just yields a style with a title and summary and no lines.
    if (lines != null && !lines.isEmpty()) {
      for (String text : lines) {
        inboxStyle.addLine(text);
      }
    }
    inboxStyle.setSummaryText(summaryText);
    builder.setStyle(inbox);
    return builder;
  }

  /**
   * 使用Builder模式
   */
  public static final class Builder {
    private ArrayList<String> lines;//ArrayList<String>
    private String bigContentTitle;//展开标题
    private String summaryText;//展开摘要内容

    /**
     * lines(ArrayList<String>)加入展开内容
     *
     * @param lines
     * @return
     */
    public Builder lines(ArrayList<String> lines) {
      this.lines = lines;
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
     * summaryText(String)加入展开摘要内容
     *
     * @param summaryText
     * @return
     */
    public Builder summaryText(String summaryText) {
      this.summaryText = summaryText;
      return this;
    }

    /**
     * InBox
     * build InBox
     *
     * @return InBox
     */
    public InBox build() {
      return new InBox(this);
    }

  }

}
