/*
 * Models one page of a course search. totalPage tells a pager how many pages exist, and dataList
 * holds the hits. Each hit is a DataListBean with an id, a type string, Chinese and English names
 * for the course, lecturer and tag, a cover URL and a liveStatus. Callers tell entries apart by
 * type, because lives and video courses share one list.
 */
package com.zennedor.liuxue.feature.vedio.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * One page of search hits (getCourseByKeyword): lives (type "live") and video courses together.
 */
public class ClassQueryListBean extends BaseBean {
    /**
     * Defaults to 0 when the reply omits it.
     */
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
        private String type;
        private String cnName;
        private String enName;
        private String lecturerCnName;
        private String lecturerEnName;
        private String coverPicture;
        private String cnTag;
        private String enTag;
        /**
         * An int code read as-is; it is also 0 when the reply leaves the field out.
         */
        private int liveStatus;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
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

        public String getCoverPicture() {
            return coverPicture;
        }

        public String getCnTag() {
            return cnTag;
        }

        public String getEnTag() {
            return enTag;
        }

        public int getLiveStatus() {
            return liveStatus;
        }
    }
}
