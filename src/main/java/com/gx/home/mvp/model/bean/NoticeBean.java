package com.gx.home.mvp.model.bean;

import java.util.List;

/**
 * One page of the message list. Each row holds its texts in list, one entry per language asked
 * for (the screens show entry 0).
 */
public class NoticeBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private Integer id;
        private String pushTime;
        /**
         * 0 = unread, 1 = read.
         */
        private int read;
        private List<ListBean> list;

        public Integer getId() {
            return id;
        }

        public String getPushTime() {
            return pushTime;
        }

        public int getRead() {
            return read;
        }

        public List getList() {
            return list;
        }

        public static class ListBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
