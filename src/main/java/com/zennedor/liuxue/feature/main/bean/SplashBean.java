/*
 * Wraps the splash reply: data holds an int status and an image url, both exposed read-only
 * through getters.
 */
package com.zennedor.liuxue.feature.main.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Splash image answer: status 1 shows the image at url with the skip countdown.
 */
public class SplashBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A plain int that reads 0 when never assigned.
         */
        private int status;
        private String url;

        public int getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }
    }
}
