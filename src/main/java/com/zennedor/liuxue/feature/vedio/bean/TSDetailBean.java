/*
 * Models a video course's detail reply. DataBean carries course and lecturer texts in Chinese and
 * English, cover and avatar URLs, a video count, 0/1 flags and prices. lessonList holds one
 * LessonListBean per lesson. Every field is read-only here and is set when the reply is parsed.
 */
package com.zennedor.liuxue.feature.vedio.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * One video course with its lessons (getTSDetaail). Flags are 0/1; prices are whole amounts;
 * memberGrade 0 or -1 means no member price applies. exper and videoLength are seconds.
 */
public class TSDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cnName;
        private String enName;
        private String cnLecturerName;
        private String enLecturerName;
        private String cnLecturerIntro;
        private String enLecturerIntro;
        private String lecturerAvatar;
        private String coverPicture;
        private int videoCount;
        private int isCollect;
        private int isOwned;
        private int isFree;
        private int oriPrice;
        private int memberPrice;
        /**
         * Check this before showing memberPrice: when memberGrade is 0 or -1, oriPrice is the
         * price that stands.
         */
        private int memberGrade;
        /**
         * Null when the reply omits lessons. videoCount is a separate field and is not derived
         * from this list's size.
         */
        private List<LessonListBean> lessonList;

        public String getCnName() {
            return cnName;
        }

        public String getEnName() {
            return enName;
        }

        public String getCnLecturerName() {
            return cnLecturerName;
        }

        public String getEnLecturerName() {
            return enLecturerName;
        }

        public String getCnLecturerIntro() {
            return cnLecturerIntro;
        }

        public String getEnLecturerIntro() {
            return enLecturerIntro;
        }

        public String getLecturerAvatar() {
            return lecturerAvatar;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getIsOwned() {
            return isOwned;
        }

        public int getIsFree() {
            return isFree;
        }

        public int getOriPrice() {
            return oriPrice;
        }

        public int getMemberPrice() {
            return memberPrice;
        }

        public int getMemberGrade() {
            return memberGrade;
        }

        /**
         * Returns the field itself, so any change a caller makes to the list is seen by every
         * other holder of this DataBean.
         */
        public List<LessonListBean> getLessonList() {
            return lessonList;
        }

        /**
         * signUrl is the playable address; exper is the trial length, 0 when the lesson has none.
         */
        public static class LessonListBean {
            private int id;
            /**
             * Links the lesson back to its course, since the parent DataBean has no id field of
             * its own.
             */
            private int courseId;
            private String cnName;
            private String enName;
            /**
             * Both this and videoLength are seconds. For example, exper 30 with videoLength 600
             * offers 30 of the lesson's 600 seconds as a trial.
             */
            private int exper;
            private int videoLength;
            private String signUrl;

            public int getId() {
                return id;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCnName() {
                return cnName;
            }

            public String getEnName() {
                return enName;
            }

            public int getExper() {
                return exper;
            }

            public int getVideoLength() {
                return videoLength;
            }

            public String getSignUrl() {
                return signUrl;
            }
        }
    }
}
