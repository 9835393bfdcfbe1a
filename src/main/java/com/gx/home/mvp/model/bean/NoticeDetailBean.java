package com.gx.home.mvp.model.bean;

import java.util.List;

/**
 * One message: push time and its texts, one entry per language asked for.
 */
public class NoticeDetailBean {
    private String pushTime;
    private List<ListBean> list;

    public String getPushTime() {
        return pushTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
