/*
 * Response whose data holds every class type in one list; the tree is rebuilt by linking each
 * entry's parentId to another entry's id.
 */
package com.zennedor.liuxue.feature.home.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * All class types as a flat list; parentId -1 marks a root type.
 */
public class ClassTypeRequestBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int parentId;
        /**
         * position is an int kept on each entry; ClassTypeListBean in the home reply carries one
         * too.
         */
        private int position;
        private String cnName;
        private String enName;

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public int getPosition() {
            return position;
        }

        public String getCnName() {
            return cnName;
        }

        public String getEnName() {
            return enName;
        }
    }
}
