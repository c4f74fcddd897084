/*
 * Models the teacher detail reply: data wraps one teacher's names, post, intro and avatar, plus a
 * list of hot classes, each with an id, two names and an icon. Each text comes as a Cn and an En
 * field, so the caller chooses one per language.
 */
package com.zennedor.liuxue.feature.home.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * One teacher with the hot classes he or she teaches.
 */
public class TeacherDetailBean extends BaseBean {
    /**
     * Stays null when the reply has no data object, so check it before reading the teacher or the
     * classes.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TeacherBean teacher;
        private List<HotClassListBean> hotClassList;

        public TeacherBean getTeacher() {
            return teacher;
        }

        public List<HotClassListBean> getHotClassList() {
            return hotClassList;
        }

        /**
         * Name, post and intro each come as a Chinese (Cn) and English (En) pair, while the avatar
         * is a single string shared by both languages.
         */
        public static class TeacherBean {
            private String teacherCnName;
            private String teacherEnName;
            private String cnPost;
            private String enPost;
            private String teacherCnIntro;
            private String teacherEnIntro;
            private String teacherAvatar;

            public String getTeacherCnName() {
                return teacherCnName;
            }

            public String getTeacherEnName() {
                return teacherEnName;
            }

            public String getCnPost() {
                return cnPost;
            }

            public String getEnPost() {
                return enPost;
            }

            public String getTeacherCnIntro() {
                return teacherCnIntro;
            }

            public String getTeacherEnIntro() {
                return teacherEnIntro;
            }

            public String getTeacherAvatar() {
                return teacherAvatar;
            }
        }

        public static class HotClassListBean {
            /**
             * The only numeric key of a class; the names and the icon are display values.
             */
            private int hotClassId;
            private String hotClassName;
            private String hotClassEnName;
            private String icon;

            public int getHotClassId() {
                return hotClassId;
            }

            public String getHotClassName() {
                return hotClassName;
            }

            public String getHotClassEnName() {
                return hotClassEnName;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
