/*
 * Holds one product's detail under data, and in the same DataBean the values the order screens add
 * as the user fills in an order, so one object can carry the whole order between screens in a
 * Parcel. The reply sets the product text, prices, countries and share fields; the setters fill in
 * product id, buyers, amount, hint, total price and order number. DataBean writes its nineteen
 * values, including two nested typed lists, in one order, and its Parcel constructor reads them
 * back in that order; CountriesBean does the same for its own seven values.
 */
package com.zennedor.liuxue.feature.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * One product's detail (PRODUCT_DETAIL). DataBean also carries what the order screens add to it:
 * product id, buyers, amount, remark, total price and order number.
 */
public class ProductDetailBean extends BaseBean {

    /**
     * Null until the reply or setData fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        /**
         * One image address per banner page; if the reply omits the list, writeStringList writes a
         * null list and createStringArrayList gives null back.
         */
        private List<String> bannerImageUrls;
        private String bannerCnIntro;
        private String bannerEnIntro;
        private String productCnName;
        private String productEnName;
        private String cnBriefIntro;
        private String enBriefIntro;
        /** 0 = no fixed price (custom price) */
        private long price;
        /** "1" = a country must be chosen */
        private String isCountry;
        /**
         * Countries offered for the product, each with its own price, which can differ from the
         * product's price.
         */
        private List<CountriesBean> countries;
        /** number of buyers so far */
        private String time;
        private String shareUrl;
        private String shareContent;
        // filled in by the app
        private int productId;
        /**
         * Null until setUserInfoBeans is called; the list passed in is held, not copied, so later
         * edits to it show here.
         */
        private List<ProductBillUserInfoBean> userInfoBeans;
        /**
         * Number of items as set by the screens; nothing here ties it to the size of
         * userInfoBeans.
         */
        private int amount;
        private String hint;
        /**
         * Stored as given: DataBean does not compute it from price and amount, so if amount goes
         * from 2 to 3 at price 100, totalPrice stays 200 until it is set to 300.
         */
        private long totalPrice;
        /**
         * Null until setOrderNumber is called.
         */
        private String orderNumber;

        /**
         * Builds a DataBean without a Parcel; every field starts null or 0.
         */
        public DataBean() {
        }

        /**
         * Reads all nineteen values in exactly the order writeToParcel writes them. The typed
         * lists need the matching CREATOR, and a field added to one method but not the other
         * shifts every later read.
         */
        protected DataBean(Parcel in) {
            bannerImageUrls = in.createStringArrayList();
            bannerCnIntro = in.readString();
            bannerEnIntro = in.readString();
            productCnName = in.readString();
            productEnName = in.readString();
            cnBriefIntro = in.readString();
            enBriefIntro = in.readString();
            price = in.readLong();
            isCountry = in.readString();
            // A null countries list written by writeTypedList comes back null, not empty.
            countries = in.createTypedArrayList(CountriesBean.CREATOR);
            time = in.readString();
            shareUrl = in.readString();
            shareContent = in.readString();
            productId = in.readInt();
            // Buyers are rebuilt through ProductBillUserInfoBean's own Parcel code, so any change
            // in that order breaks this read as well.
            userInfoBeans = in.createTypedArrayList(ProductBillUserInfoBean.CREATOR);
            amount = in.readInt();
            hint = in.readString();
            totalPrice = in.readLong();
            orderNumber = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must match the Parcel constructor field for field.
            dest.writeStringList(bannerImageUrls);
            dest.writeString(bannerCnIntro);
            dest.writeString(bannerEnIntro);
            dest.writeString(productCnName);
            dest.writeString(productEnName);
            dest.writeString(cnBriefIntro);
            dest.writeString(enBriefIntro);
            dest.writeLong(price);
            dest.writeString(isCountry);
            // writeTypedList calls each country's writeToParcel in turn.
            dest.writeTypedList(countries);
            dest.writeString(time);
            dest.writeString(shareUrl);
            dest.writeString(shareContent);
            dest.writeInt(productId);
            dest.writeTypedList(userInfoBeans);
            dest.writeInt(amount);
            dest.writeString(hint);
            dest.writeLong(totalPrice);
            dest.writeString(orderNumber);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets the platform rebuild a DataBean when it is read back from an Intent or Bundle.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public List<String> getBannerImageUrls() {
            return bannerImageUrls;
        }

        public String getBannerCnIntro() {
            return bannerCnIntro;
        }

        public String getBannerEnIntro() {
            return bannerEnIntro;
        }

        public String getProductCnName() {
            return productCnName;
        }

        public void setProductCnName(String productCnName) {
            this.productCnName = productCnName;
        }

        public String getProductEnName() {
            return productEnName;
        }

        public void setProductEnName(String productEnName) {
            this.productEnName = productEnName;
        }

        public String getCnBriefIntro() {
            return cnBriefIntro;
        }

        public String getEnBriefIntro() {
            return enBriefIntro;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public String getIsCountry() {
            return isCountry;
        }

        public List<CountriesBean> getCountries() {
            return countries;
        }

        public String getTime() {
            return time;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareContent() {
            return shareContent;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public List<ProductBillUserInfoBean> getUserInfoBeans() {
            return userInfoBeans;
        }

        public void setUserInfoBeans(List<ProductBillUserInfoBean> userInfoBeans) {
            this.userInfoBeans = userInfoBeans;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public long getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(long totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        /**
         * One country a product can be bought for, with its own price and image; it is Parcelable
         * so it can travel inside DataBean's countries list.
         */
        public static class CountriesBean implements Parcelable {
            private String countryCode;
            private String countryCnName;
            private String countryEnName;
            private String countryImageUrl;
            /** "1" = show the custom-price text instead of the price */
            private String showCustomPrize;
            /**
             * A long like DataBean.price; nothing here chooses which of the two applies.
             */
            private long price;
            // set by the app when the country is chosen
            private String selectedCountryCode;

            public CountriesBean() {
            }

            /**
             * Reads its seven values in the order writeToParcel writes them: four name and image
             * strings, showCustomPrize, the long price, then selectedCountryCode.
             */
            protected CountriesBean(Parcel in) {
                countryCode = in.readString();
                countryCnName = in.readString();
                countryEnName = in.readString();
                countryImageUrl = in.readString();
                showCustomPrize = in.readString();
                price = in.readLong();
                selectedCountryCode = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(countryCode);
                dest.writeString(countryCnName);
                dest.writeString(countryEnName);
                dest.writeString(countryImageUrl);
                dest.writeString(showCustomPrize);
                dest.writeLong(price);
                dest.writeString(selectedCountryCode);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by DataBean's createTypedArrayList to rebuild each country in turn.
             */
            public static final Creator<CountriesBean> CREATOR = new Creator<CountriesBean>() {
                @Override
                public CountriesBean createFromParcel(Parcel in) {
                    return new CountriesBean(in);
                }

                @Override
                public CountriesBean[] newArray(int size) {
                    return new CountriesBean[size];
                }
            };

            public String getCountryCode() {
                return countryCode;
            }

            public String getCountryCnName() {
                return countryCnName;
            }

            public String getCountryEnName() {
                return countryEnName;
            }

            public String getCountryImageUrl() {
                return countryImageUrl;
            }

            public String getShowCustomPrize() {
                return showCustomPrize;
            }

            public long getPrice() {
                return price;
            }

            public String getSelectedCountryCode() {
                return selectedCountryCode;
            }

            public void setSelectedCountryCode(String selectedCountryCode) {
                this.selectedCountryCode = selectedCountryCode;
            }
        }
    }
}
