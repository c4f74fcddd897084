/*
 * Carries one page of lives and replays: totalPage bounds paging, and each item holds an id, a
 * title and a lecturer name in two languages, a thumbnail and the liveStatus code.
 */
package com.zennedor.liuxue.feature.live.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * One page of lives and replays (getLiveList); liveStatus 0 not started, 1 live, 2 ended.
 */
public class LiveListBean extends BaseBean {
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private int id;
        private String cnName;
        private String enName;
        private String lecturerCnName;
        private String lecturerEnName;
        private String liveBroadcastThumbnail;
        /**
         * A primitive int, so a reply that lacks it leaves 0, which is the not-started code.
         */
        private int liveStatus;

        public int getId() {
            return id;
        }

        public String getCnName() {
            return cnName;
        }

        public String getEnName() {
            return enName;
        }

        public String getLecturerCnName() {
            return lecturerCnName;
        }

        public String getLecturerEnName() {
            return lecturerEnName;
        }

        public String getLiveBroadcastThumbnail() {
            return liveBroadcastThumbnail;
        }

        public int getLiveStatus() {
            return liveStatus;
        }
    }
}
