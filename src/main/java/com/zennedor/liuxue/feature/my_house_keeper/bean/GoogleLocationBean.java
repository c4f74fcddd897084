/*
 * Models a reverse-geocoding reply as a status string and a list of results, each carrying only a
 * formatted_address.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

import java.util.List;

/**
 * description：Google 逆地理编码结果 (status "OK")
 */
public class GoogleLocationBean {
    private String status;
    /**
     * Null or empty when never filled, so take an element only after checking the size.
     */
    private List<ResultsBean> results;

    public String getStatus() {
        return status;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }
    }
}
