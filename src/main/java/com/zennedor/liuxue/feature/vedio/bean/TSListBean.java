/*
 * Holds one page of a course list response: paging counters plus a list of course entries, each
 * with Chinese and English names, lecturer, tags, category, prices, video count and times. The
 * history, keyword search, category and collection endpoints all return this type. It is plain
 * getter and setter state with no checks and no derived values. It is read after the JSON
 * converter fills it or a setter changes it.
 */
package com.zennedor.liuxue.feature.vedio.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 *
 * 培训列表数据返回Bean
 */
public class TSListBean extends BaseBean {


    /**
     * page : 1
     * perPage : 20
     * totalPage : 1
     * totalSum : 4
     */

    private int page;
    /**
     * perPage is the page size as the server reports it, and the requests name this same value
     * pageSize.
     */
    private int perPage;
    /**
     * No code here ties totalPage to totalSum and perPage. It holds whatever the server sent, so a
     * caller loading more pages can compare page against it.
     */
    private int totalPage;
    private int totalSum;
    /**
     * Has no initial value, so getDataList returns null until the list is set. Callers must handle
     * null as well as an empty list.
     */
    private List<DataListBean> dataList;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(int totalSum) {
        this.totalSum = totalSum;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * A static nested class, so entries can be created without an enclosing TSListBean instance.
     */
    public static class DataListBean {
        /**
         * cnLecturerName : 授课老师
         * cnName : 澳洲QS体验课
         * cnTag : 科目
         * courseTypeCnName : 课程分类
         * courseTypeEnName : Course Type EN Name
         * courseTypeId : 1
         * createTime : 2019-01-01 00:00:00
         * enLecturerName : Eng Lecturer Name
         * enName : Uni6 QS tutorial
         * enTag : subject
         * id : 22
         * isFree : 0
         * lastUpdateTime : 2019-01-02 00:00:00
         * memberPrice : 330
         * oriPrice : 220
         * videoCount : 20
         */

        private String cnLecturerName;
        private String cnName;
        private String cnTag;
        private String courseTypeCnName;
        private String courseTypeEnName;
        private int courseTypeId;
        private String coverPicture;
        /**
         * Times are kept as the raw strings received, and nothing in this class parses or converts
         * them.
         */
        private String createTime;
        private String enLecturerName;
        private String enName;
        private String enTag;
        private int id;
        /**
         * isFree is kept as the int it was received as, not converted to a boolean.
         */
        private int isFree;
        private String lastUpdateTime;
        /**
         * Both prices are whole ints, with no unit or conversion applied here.
         */
        private int memberPrice;
        private int oriPrice;
        private int videoCount;
        /**
         * These three timezone strings are not among the sample keys above, and they are stored
         * exactly as given.
         */
        private String timezone;
        private String viewTimeByTimezone;
        private String collectTimeByTimezone;
        /**
         * Starts false until setShowTime or deserialization changes it.
         */
        private boolean isShowTime = false;

        public String getViewTimeByTimezone() {
            return viewTimeByTimezone;
        }

        public void setViewTimeByTimezone(String viewTimeByTimezone) {
            this.viewTimeByTimezone = viewTimeByTimezone;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public String getCollectTimeByTimezone() {
            return collectTimeByTimezone;
        }

        public void setCollectTimeByTimezone(String collectTimeByTimezone) {
            this.collectTimeByTimezone = collectTimeByTimezone;
        }
        /**
         * The accessors drop the is prefix in the JavaBean way for a boolean property:
         * isShowTime() reads it and setShowTime(boolean) writes it.
         */
        public boolean isShowTime() {
            return isShowTime;
        }

        public void setShowTime(boolean showTime) {
            isShowTime = showTime;
        }
        public String getCnLecturerName() {
            return cnLecturerName;
        }

        public void setCnLecturerName(String cnLecturerName) {
            this.cnLecturerName = cnLecturerName;
        }

        public String getCnName() {
            return cnName;
        }

        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        public String getCnTag() {
            return cnTag;
        }

        public void setCnTag(String cnTag) {
            this.cnTag = cnTag;
        }

        public String getCourseTypeCnName() {
            return courseTypeCnName;
        }

        public void setCourseTypeCnName(String courseTypeCnName) {
            this.courseTypeCnName = courseTypeCnName;
        }

        public String getCourseTypeEnName() {
            return courseTypeEnName;
        }

        public void setCourseTypeEnName(String courseTypeEnName) {
            this.courseTypeEnName = courseTypeEnName;
        }

        public int getCourseTypeId() {
            return courseTypeId;
        }

        public void setCourseTypeId(int courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEnLecturerName() {
            return enLecturerName;
        }

        public void setEnLecturerName(String enLecturerName) {
            this.enLecturerName = enLecturerName;
        }

        public String getEnName() {
            return enName;
        }

        public void setEnName(String enName) {
            this.enName = enName;
        }

        public String getEnTag() {
            return enTag;
        }

        public void setEnTag(String enTag) {
            this.enTag = enTag;
        }

        /**
         * id is an int, the same type the course endpoints take for courseId.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public int getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(int memberPrice) {
            this.memberPrice = memberPrice;
        }

        public int getOriPrice() {
            return oriPrice;
        }

        public void setOriPrice(int oriPrice) {
            this.oriPrice = oriPrice;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }
    }
}
