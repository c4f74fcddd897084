/*
 * Holds one page of the teacher list reply: the paging counters plus dataList, a list of
 * DataListBean rows. Each row is a teacher with Cn/En names, intros and posts and several image
 * strings. HomeApi.getTeacherList returns this type, and TeacherCallBack.onGetTeacherListSuccess
 * passes it on. All members are plain fields with getters and setters and no checks.
 */
package com.zennedor.liuxue.feature.home.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * Unlike ClassDetailBean, the payload sits directly on this class rather than inside a data
 * wrapper.
 */
public class TeacherRequestBean extends BaseBean {


    /**
     * page, perPage, totalPage and totalSum are stored as received and are never related to one
     * another here. A caller that needs to know whether another page exists must compare page with
     * totalPage itself.
     */
    private int page;
    /**
     * The reply field is named perPage, while the request sends pageSize. They are separate values
     * on the two sides of the call.
     */
    private int perPage;
    private int totalPage;
    private int totalSum;
    /**
     * Null until set. getDataList returns the stored list itself, not a copy, so code that adds or
     * removes entries changes this bean's list.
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
     * Static nested row type. Its id is 0 and every String member is null until set.
     */
    public static class DataListBean {

        private String cnIntroImg;
        private String cnPost;
        private String createTime;
        private String enIntroImg;
        private String enPost;
        private int id;
        private String lastUpdateTime;
        /**
         * Three independent image strings whose names carry 220, 320 and 456; any of them may be
         * null while the others are set.
         */
        private String portalImg220;
        private String portalImg320;
        private String portalImg456;
        /**
         * position is a plain int that nothing here sorts by, so dataList keeps the order it was
         * given in whatever this value holds.
         */
        private int position;
        /**
         * Uses the same teacher field names as ClassDetailBean.DataBean: avatar, plus the Cn and
         * En name and intro.
         */
        private String teacherAvatar;
        private String teacherCnIntro;
        private String teacherCnName;
        private String teacherEnIntro;
        private String teacherEnName;

        public String getCnIntroImg() {
            return cnIntroImg;
        }

        public void setCnIntroImg(String cnIntroImg) {
            this.cnIntroImg = cnIntroImg;
        }

        public String getCnPost() {
            return cnPost;
        }

        public void setCnPost(String cnPost) {
            this.cnPost = cnPost;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEnIntroImg() {
            return enIntroImg;
        }

        public void setEnIntroImg(String enIntroImg) {
            this.enIntroImg = enIntroImg;
        }

        public String getEnPost() {
            return enPost;
        }

        public void setEnPost(String enPost) {
            this.enPost = enPost;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public String getPortalImg220() {
            return portalImg220;
        }

        public void setPortalImg220(String portalImg220) {
            this.portalImg220 = portalImg220;
        }

        public String getPortalImg320() {
            return portalImg320;
        }

        public void setPortalImg320(String portalImg320) {
            this.portalImg320 = portalImg320;
        }

        public String getPortalImg456() {
            return portalImg456;
        }

        public void setPortalImg456(String portalImg456) {
            this.portalImg456 = portalImg456;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

        public String getTeacherCnIntro() {
            return teacherCnIntro;
        }

        public void setTeacherCnIntro(String teacherCnIntro) {
            this.teacherCnIntro = teacherCnIntro;
        }

        public String getTeacherCnName() {
            return teacherCnName;
        }

        public void setTeacherCnName(String teacherCnName) {
            this.teacherCnName = teacherCnName;
        }

        public String getTeacherEnIntro() {
            return teacherEnIntro;
        }

        public void setTeacherEnIntro(String teacherEnIntro) {
            this.teacherEnIntro = teacherEnIntro;
        }

        public String getTeacherEnName() {
            return teacherEnName;
        }

        public void setTeacherEnName(String teacherEnName) {
            this.teacherEnName = teacherEnName;
        }
    }
}
