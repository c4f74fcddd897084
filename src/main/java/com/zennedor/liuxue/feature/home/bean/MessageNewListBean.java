/*
 * Holds one page of notices from the server: totalPage bounds paging, and each item in dataList is
 * an order notice extended with a type, time zone, text and redirect. None of the fields has a
 * setter, so values come in only by parsing a reply.
 */
package com.zennedor.liuxue.feature.home.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * One page of the user's notices: "old" ones are order notices like MessageListBean's, the
 * others carry a text and a redirect URI.
 */
public class MessageNewListBean extends BaseBean {
    /**
     * Number of pages the server holds, for bounding paged requests.
     */
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * An order notice's fields, plus the notice type, time zone, text and redirect URI.
     */
    public static class DataListBean extends MessageListBean.DataListBean {
        private String noticeType;
        private String timezone;
        private String content;
        private String redirect;

        public String getNoticeType() {
            return noticeType;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getContent() {
            return content;
        }

        public String getRedirect() {
            return redirect;
        }
    }
}
