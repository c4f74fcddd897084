/*
 * Holds the app version reply as a BaseBean subtype whose nested DataBean carries the two version
 * thresholds, read only through getters.
 */
package com.zennedor.liuxue.feature.main.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Newest app versions: below forcedUpdate the app must update, below promptUpdate it is offered.
 */
public class AppVersionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both thresholds are strings, so any comparison with the running version happens outside
         * this class.
         */
        private String forcedUpdate;
        private String promptUpdate;

        public String getForcedUpdate() {
            return forcedUpdate;
        }

        public String getPromptUpdate() {
            return promptUpdate;
        }
    }
}
