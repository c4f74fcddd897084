/*
 * Models a reverse-geocoding reply that is read only down to the country: status, then
 * regeocode.addressComponent.country. Any level can be null when never assigned, so a reader
 * checks status and every step on the way down.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

/**
 * description：高德逆地理编码结果中的国家 (status "1" = ok)
 */
public class AmapIsCHINALocationBean {
    private String status;
    private RegeocodeBean regeocode;

    public String getStatus() {
        return status;
    }

    public RegeocodeBean getRegeocode() {
        return regeocode;
    }

    public static class RegeocodeBean {
        private AddressComponentBean addressComponent;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public static class AddressComponentBean {
            private String country;

            public String getCountry() {
                return country;
            }
        }
    }
}
