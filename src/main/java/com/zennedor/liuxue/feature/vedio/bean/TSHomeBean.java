package com.zennedor.liuxue.feature.vedio.bean;

import com.zennedor.liuxue.base.BaseBean;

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
        private List<BannerListBean> bannerList;
        private HeaderBean header;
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
         * linkType is "system" (contentUri names a screen) or "h5"/"H5" (cnh5/enh5 is a page).
         */
        public static class BannerListBean {
            private String cnPicture;
            private String enPicture;
            private String cnName;
            private String enName;
            private String cnh5;
            private String enh5;
            private String contentUri;
            private String linkType;

            public String getCnPicture() {
                return cnPicture;
            }

            public String getEnPicture() {
                return enPicture;
            }

            public String getCnName() {
                return cnName;
            }

            public String getEnName() {
                return enName;
            }

            public String getCnh5() {
                return cnh5;
            }

            public String getEnh5() {
                return enh5;
            }

            public String getContentUri() {
                return contentUri;
            }

            public String getLinkType() {
                return linkType;
            }
        }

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
