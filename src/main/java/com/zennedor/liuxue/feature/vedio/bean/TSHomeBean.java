/*
 * Models the course home reply as three parts read from DataBean: bannerList, header for the
 * page's Chinese and English titles, and componentVoList for the sections. Each section has its
 * own names and its own courseList. Each CourseListBean gives an id, names, tag texts and a cover
 * URL. Reaching the courses therefore takes two levels of iteration: first the sections, then each
 * section's courseList.
 */
package com.zennedor.liuxue.feature.vedio.bean;

import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.feature.home.bean.HomeDataBean;

import java.util.List;

/**
 * The course home page (getTSHomeUI): banners, the page header and the course sections.
 */
public class TSHomeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Declared with the local BannerListBean subclass, so the parser builds that type. It
         * still fits wherever the home page's banner type is expected.
         */
        private List<BannerListBean> bannerList;
        private HeaderBean header;
        /**
         * Null if the reply omits it, and each section nests its own course list.
         */
        private List<ComponentVoListBean> componentVoList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public HeaderBean getHeader() {
            return header;
        }

        public List<ComponentVoListBean> getComponentVoList() {
            return componentVoList;
        }

        /**
         * The same banner as the home page's.
         */
        public static class BannerListBean extends HomeDataBean.DataBean.BannerListBean {
        }

        /**
         * Holds names only, with no image or link fields, so the header is text alone.
         */
        public static class HeaderBean {
            private String cnName;
            private String enName;

            public String getCnName() {
                return cnName;
            }

            public String getEnName() {
                return enName;
            }
        }

        public static class ComponentVoListBean {
            private String cnName;
            private String enName;
            private List<CourseListBean> courseList;

            public String getCnName() {
                return cnName;
            }

            public String getEnName() {
                return enName;
            }

            public List<CourseListBean> getCourseList() {
                return courseList;
            }

            public static class CourseListBean {
                /**
                 * The course id; it reads 0 when the reply lacks it.
                 */
                private int id;
                private String cnName;
                private String enName;
                private String cnTag;
                private String enTag;
                private String coverPicture;

                public int getId() {
                    return id;
                }

                public String getCnName() {
                    return cnName;
                }

                public String getEnName() {
                    return enName;
                }

                public String getCnTag() {
                    return cnTag;
                }

                public String getEnTag() {
                    return enTag;
                }

                public String getCoverPicture() {
                    return coverPicture;
                }
            }
        }
    }
}
