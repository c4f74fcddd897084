/*
 * Holds one page of messages. totalPage bounds paging, and each entry carries content, a creation
 * time with its timezone, and a redirect link.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * description：管家消息列表 (HK_MESSAGE_LIST)
 */
public class HKMessageListBean extends BaseBean {
    /**
     * Only the total is kept, not the current page, so a pager must track the page it asked for
     * itself.
     */
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /** redirect is a push-style link opened by OpenActivityTaskUtils.goToActivity. */
    public static class DataListBean {
        private String timezone;
        private String createTime;
        private String content;
        private String redirect;

        public String getTimezone() {
            return timezone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getRedirect() {
            return redirect;
        }
    }
}
