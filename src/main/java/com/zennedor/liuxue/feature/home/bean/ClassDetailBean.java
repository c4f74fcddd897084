/*
 * Holds the reply of the hot class detail request. The outer bean adds one data object to whatever
 * BaseBean declares. DataBean keeps the class and its teacher as flat fields, most of them paired
 * as Cn and En variants. Nothing here validates or converts values; every getter returns its field
 * as stored.
 */
package com.zennedor.liuxue.feature.home.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Extends BaseBean, so whatever that base declares is read from the same reply alongside data.
 */
public class ClassDetailBean extends BaseBean {


    /**
     * Null until setData is called, so a caller that chains getData().getX() must handle the null
     * case first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Static nested, so instances exist without an outer ClassDetailBean.
     */
    public static class DataBean {

        /**
         * Class text comes in Cn/En pairs (info, img, intro, name). A caller picks one side of
         * each pair, and either side may be null independently of the other.
         */
        private String classCnInfo;
        private String classEnInfo;
        private String classCnImg;
        private String classCnIntro;
        private String classEnImg;
        private String classEnIntro;
        private String cnName;
        /**
         * Times are kept as raw strings and are never parsed here, so any format checks belong to
         * the code that displays or compares them.
         */
        private String createTime;
        private String enName;
        /**
         * id and courseId are separate ints that default to 0 when never set, so 0 cannot be told
         * apart from a missing value.
         */
        private int id;
        private String lastUpdateTime;
        /**
         * Teacher data is stored as flat fields on the class record rather than as a nested
         * TeacherDetailBean, and it follows the same Cn/En pairing.
         */
        private String teacherAvatar;
        private String teacherCnIntro;
        private String teacherCnName;
        private String teacherEnIntro;
        private String teacherEnName;
        private int courseId;

        /**
         * The accessors are declared in a different order from the fields; each one only reads or
         * writes its field, with no checks.
         */
        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getClassCnInfo() {
            return classCnInfo;
        }

        public void setClassCnInfo(String classCnInfo) {
            this.classCnInfo = classCnInfo;
        }

        public String getClassEnInfo() {
            return classEnInfo;
        }

        public void setClassEnInfo(String classEnInfo) {
            this.classEnInfo = classEnInfo;
        }

        public String getClassCnImg() {
            return classCnImg;
        }

        public void setClassCnImg(String classCnImg) {
            this.classCnImg = classCnImg;
        }

        public String getClassCnIntro() {
            return classCnIntro;
        }

        public void setClassCnIntro(String classCnIntro) {
            this.classCnIntro = classCnIntro;
        }

        public String getClassEnImg() {
            return classEnImg;
        }

        public void setClassEnImg(String classEnImg) {
            this.classEnImg = classEnImg;
        }

        public String getClassEnIntro() {
            return classEnIntro;
        }

        public void setClassEnIntro(String classEnIntro) {
            this.classEnIntro = classEnIntro;
        }

        public String getCnName() {
            return cnName;
        }

        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEnName() {
            return enName;
        }

        public void setEnName(String enName) {
            this.enName = enName;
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
