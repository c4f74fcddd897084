package com.zennedor.liuxue.feature.home.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * One page of hot classes, paged like TeacherRequestBean.
 */
public class HotClassRequestBean extends BaseBean {
    private int page;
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
