/*
 * Response bean for the home dashboard, read through getters only. Its data splits into four
 * independent parts: a banner list, a shortcut list, product components that each hold their own
 * products, and one class component with three sections. Every section has a name pair, a rank, a
 * num and its own item list. Getters return stored fields with no copy and no default, so readers
 * must check a missing part for null themselves. Most texts come as separate cn and en fields
 * rather than one value.
 */
package com.zennedor.liuxue.feature.home.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the home dashboard: banners, shortcut buttons, product components and the class
 * component with its three sections (class types, teachers, hot classes).
 */
public class HomeDataBean extends BaseBean {
    /**
     * A single object, not a list; all four parts hang below it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A plain List whose items, unlike those of shortcutList, are not Serializable.
         */
        private List<BannerListBean> bannerList;
        /**
         * Declared as ArrayList, a Serializable type, so the whole list can go into a Bundle as
         * one Serializable together with its Serializable items.
         */
        private ArrayList<ShortcutListBean> shortcutList;
        /**
         * One entry per product block, each with its own name pair and product list.
         */
        private List<ProductComponentsBean> productComponents;
        /**
         * There is one class component holding three fixed sections, not a list of components.
         */
        private ClassComponentBean classComponent;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public ArrayList<ShortcutListBean> getShortcutList() {
            return shortcutList;
        }

        public List<ProductComponentsBean> getProductComponents() {
            return productComponents;
        }

        public ClassComponentBean getClassComponent() {
            return classComponent;
        }

        /**
         * linkType "system" opens the screen its contentUri names, "h5"/"H5" the page cnh5/enh5.
         */
        public static class BannerListBean {
            /**
             * Pictures come as a cn and an en URL. This class is not Serializable; BannerBusBean
             * has a single imageUrl and single caption and h5 fields, so copying a banner into it
             * means choosing one language per pair.
             */
            private String cnPicture;
            private String enPicture;
            private String cnName;
            private String enName;
            private String cnh5;
            private String enh5;
            private String contentUri;
            /**
             * Compared as text; both "h5" and "H5" mean an H5 link, so a match has to accept
             * either case.
             */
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

        /**
         * A quick-entry button; travels to QuickBtnFragment in its arguments.
         */
        public static class ShortcutListBean implements Serializable {
            /**
             * Every field is a String, which keeps this Serializable for fragment arguments.
             * Unlike BannerListBean, it has a cn picture only, with no en one.
             */
            private String cnName;
            private String enName;
            private String cnPicture;
            /**
             * Same linkType, cnh5/enh5 and contentUri fields as BannerListBean.
             */
            private String linkType;
            private String cnh5;
            private String enh5;
            private String contentUri;

            public String getCnName() {
                return cnName;
            }

            public String getEnName() {
                return enName;
            }

            public String getCnPicture() {
                return cnPicture;
            }

            public String getLinkType() {
                return linkType;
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
        }

        public static class ProductComponentsBean {
            private String cnName;
            private String enName;
            /**
             * num is an int read as delivered; nothing here relates it to the size of productList.
             */
            private int num;
            private int productTypeId;
            private List<ProductListBean> productList;

            public String getCnName() {
                return cnName;
            }

            public String getEnName() {
                return enName;
            }

            public int getNum() {
                return num;
            }

            public int getProductTypeId() {
                return productTypeId;
            }

            public List<ProductListBean> getProductList() {
                return productList;
            }

            /**
             * One product: an int id, cn/en pairs for name, brief intro and label, and a single
             * bannerImageUrl with no language pair.
             */
            public static class ProductListBean {
                private int id;
                private String productCnName;
                private String productEnName;
                private String cnBriefIntro;
                private String enBriefIntro;
                private String cnLabel;
                private String enLabel;
                private String bannerImageUrl;

                public int getId() {
                    return id;
                }

                public String getProductCnName() {
                    return productCnName;
                }

                public String getProductEnName() {
                    return productEnName;
                }

                public String getCnBriefIntro() {
                    return cnBriefIntro;
                }

                public String getEnBriefIntro() {
                    return enBriefIntro;
                }

                public String getCnLabel() {
                    return cnLabel;
                }

                public String getEnLabel() {
                    return enLabel;
                }

                public String getBannerImageUrl() {
                    return bannerImageUrl;
                }
            }
        }

        /**
         * The three sections are shown as tabs ordered by rank; num caps the items shown.
         */
        public static class ClassComponentBean {
            /**
             * Each section is its own typed field rather than an entry in a list, so ordering them
             * by rank means the reader compares three ints itself.
             */
            private String cnName;
            private String enName;
            private ClassTypeBean classType;
            private TeacherBean teacher;
            private HotClassBean hotClass;

            public String getCnName() {
                return cnName;
            }

            public String getEnName() {
                return enName;
            }

            public ClassTypeBean getClassType() {
                return classType;
            }

            public TeacherBean getTeacher() {
                return teacher;
            }

            public HotClassBean getHotClass() {
                return hotClass;
            }

            /**
             * The same name, rank and num fields repeat in TeacherBean and HotClassBean; only the
             * item list type differs.
             */
            public static class ClassTypeBean {
                private String cnName;
                private String enName;
                private int rank;
                /**
                 * num caps the items shown: with num 4 and six entries in classTypeList, four are
                 * shown.
                 */
                private int num;
                private List<ClassTypeListBean> classTypeList;

                public String getCnName() {
                    return cnName;
                }

                public String getEnName() {
                    return enName;
                }

                public int getRank() {
                    return rank;
                }

                public int getNum() {
                    return num;
                }

                public List<ClassTypeListBean> getClassTypeList() {
                    return classTypeList;
                }

                /**
                 * Unlike ClassTypeRequestBean.DataBean, this has no id or parentId; it adds a
                 * backImg URL and keeps position.
                 */
                public static class ClassTypeListBean {
                    private String cnName;
                    private String enName;
                    private String backImg;
                    private int position;

                    public String getCnName() {
                        return cnName;
                    }

                    public String getEnName() {
                        return enName;
                    }

                    public String getBackImg() {
                        return backImg;
                    }

                    public int getPosition() {
                        return position;
                    }
                }
            }

            public static class TeacherBean {
                private String cnName;
                private String enName;
                private int rank;
                private int num;
                private List<TeacherListBean> teacherList;

                public String getCnName() {
                    return cnName;
                }

                public String getEnName() {
                    return enName;
                }

                public int getRank() {
                    return rank;
                }

                public int getNum() {
                    return num;
                }

                public List<TeacherListBean> getTeacherList() {
                    return teacherList;
                }

                /**
                 * One teacher: an int id, name and post as cn/en pairs, and three portrait URLs
                 * told apart only by the number in their names.
                 */
                public static class TeacherListBean {
                    private int id;
                    private String teacherCnName;
                    private String teacherEnName;
                    private String cnPost;
                    private String enPost;
                    /**
                     * Each portrait getter returns its own URL unchanged; when one is null, none
                     * falls back to another.
                     */
                    private String portalImg220;
                    private String portalImg320;
                    private String portalImg456;

                    public int getId() {
                        return id;
                    }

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

                    public String getPortalImg220() {
                        return portalImg220;
                    }

                    public String getPortalImg320() {
                        return portalImg320;
                    }

                    public String getPortalImg456() {
                        return portalImg456;
                    }
                }
            }

            /**
             * The items of this section are also the rows of the paged hot class list.
             */
            public static class HotClassBean {
                private String cnName;
                private String enName;
                private int rank;
                private int num;
                private List<HotClassListBean> hotClassList;

                public String getCnName() {
                    return cnName;
                }

                public String getEnName() {
                    return enName;
                }

                public int getRank() {
                    return rank;
                }

                public int getNum() {
                    return num;
                }

                public List<HotClassListBean> getHotClassList() {
                    return hotClassList;
                }

                /**
                 * HotClassRequestBean.DataListBean extends this class, so a field added or renamed
                 * here changes the paged hot class rows too.
                 */
                public static class HotClassListBean {
                    /**
                     * The id is the only field without a cn/en pair.
                     */
                    private int id;
                    private String cnName;
                    private String enName;
                    /**
                     * Both the info text and the image come per language, unlike the teacher
                     * portraits.
                     */
                    private String classCnInfo;
                    private String classEnInfo;
                    private String classCnImg;
                    private String classEnImg;

                    public int getId() {
                        return id;
                    }

                    public String getCnName() {
                        return cnName;
                    }

                    public String getEnName() {
                        return enName;
                    }

                    public String getClassCnInfo() {
                        return classCnInfo;
                    }

                    public String getClassEnInfo() {
                        return classEnInfo;
                    }

                    public String getClassCnImg() {
                        return classCnImg;
                    }

                    public String getClassEnImg() {
                        return classEnImg;
                    }
                }
            }
        }
    }
}
