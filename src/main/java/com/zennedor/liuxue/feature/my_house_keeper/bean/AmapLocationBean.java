/*
 * Models a reverse-geocoding reply down to one address string: status plus
 * regeocode.formatted_address. regeocode is null when never assigned, so check it before reading
 * the address.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

/**
 * description：高德逆地理编码结果 (status "1" = ok)
 */
public class AmapLocationBean {
    private String status;
    private RegeocodeBean regeocode;

    public String getStatus() {
        return status;
    }

    public RegeocodeBean getRegeocode() {
        return regeocode;
    }

    public static class RegeocodeBean {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }
    }
}
