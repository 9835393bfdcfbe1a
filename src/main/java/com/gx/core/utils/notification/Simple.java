/*
 * Holds optional content text and sub text for a notification and copies them onto a
 * NotificationCompat.Builder. The nested Builder collects the two strings, build() copies them
 * into a Simple whose fields are set only at construction, and simpleNotify applies just the
 * values that were given.
 */
package com.gx.core.utils.notification;

import android.support.v4.app.NotificationCompat;

public class Simple {
    /**
     * 详细内容
     */
    private String contentText;
    /**
     * 信息
     */
    private String subText;

    private Simple(Builder builder) {
        this.contentText = builder.contentText;
        this.subText = builder.subText;
    }

    /**
     * A null field is skipped, so the builder keeps whatever text it already had. The same builder
     * is returned so calls can be chained.
     */
    public NotificationCompat.Builder simpleNotify(NotificationCompat.Builder builder) {
        if (contentText != null)
            builder.setContentText(contentText);
        if (subText != null) {
            builder.setSubText(subText);
        }
        return builder;
    }


    public static final class Builder {
        /**
         * 详细内容
         */
        private String contentText;
        /**
         * 信息
         */
        private String subText;

        public Builder() {
        }

        public Builder contentText(String val) {
            contentText = val;
            return this;
        }

        public Builder subText(String val) {
            subText = val;
            return this;
        }

        public Simple build() {
            return new Simple(this);
        }
    }
}
