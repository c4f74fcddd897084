/*
 * One page of notices. totalPage is the only paging value the reply exposes, so the caller has to
 * track which page it requested, and dataList holds that page's notices.
 */
package com.zennedor.liuxue.feature.home.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * One page of the user's order notices; sourceId is the order the notice is about.
 */
public class MessageListBean extends BaseBean {
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String sourceCode;
        private int sourceId;
        /**
         * noticeStatus is a code with ready cn and en display names beside it, so the shown text
         * needs no lookup of its own.
         */
        private String noticeStatus;
        private String noticeStatusCnName;
        private String noticeStatusEnName;
        /**
         * orderStatus is separate from noticeStatus and has no display names of its own.
         */
        private String orderStatus;
        private String createTime;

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
    }
}
