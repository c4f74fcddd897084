package com.zennedor.liuxue.feature.home.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * One page of the user's notices: "old" ones are order notices like MessageListBean's, the
 * others carry a text and a redirect URI.
 */
public class MessageNewListBean extends BaseBean {
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String noticeType;
        private String sourceCode;
        private int sourceId;
        private String noticeStatus;
        private String noticeStatusCnName;
        private String noticeStatusEnName;
        private String orderStatus;
        private String createTime;
        private String timezone;
        private String content;
        private String redirect;

        public String getNoticeType() {
            return noticeType;
        }

        public String getSourceCode() {
            return sourceCode;
        }

        public int getSourceId() {
            return sourceId;
        }

        public String getNoticeStatus() {
            return noticeStatus;
        }

        public String getNoticeStatusCnName() {
            return noticeStatusCnName;
        }

        public String getNoticeStatusEnName() {
            return noticeStatusEnName;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getCreateTime() {
            return createTime;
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
