/*
 * Holds the reply describing one appointment under data: the appointment itself, the cancel
 * request made for it if any, the completion note if any, and a list of added notes. The nested
 * classes only expose what the reply filled in and compute nothing. Any value absent from the
 * reply stays null for objects, lists and strings and 0 for numbers.
 */
package com.zennedor.liuxue.feature.my_service.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * description：预约详情 (SERVICE_DETAIL, HK_SERVICE_DETAIL, HK_CANCEL_DETAIL)
 */
public class MyServiceDetailBean extends BaseBean {
    /**
     * Null when the reply has no data object, so getData() needs a null check before any part is
     * read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** cancelRequest and completeMsg are null when there is none. */
    public static class DataBean {
        private AppointmentBean appointment;
        private CancelRequestBean cancelRequest;
        private CompleteMsgBean completeMsg;
        /**
         * Not created here, so it is null rather than empty when the reply gives no added notes.
         */
        private List<AdditionalListBean> additionalList;

        public AppointmentBean getAppointment() {
            return appointment;
        }

        public CancelRequestBean getCancelRequest() {
            return cancelRequest;
        }

        public CompleteMsgBean getCompleteMsg() {
            return completeMsg;
        }

        public List<AdditionalListBean> getAdditionalList() {
            return additionalList;
        }

        /** status: 0 reserved, 1 cancelled, 2 completed; serviceCancelLimit in hours; remainSeconds until that limit. */
        public static class AppointmentBean {
            /**
             * Numeric key of the appointment, kept separate from the appointmentNo string.
             */
            private int id;
            private String appointmentNo;
            /**
             * An int, not an enum, so a code other than 0, 1 or 2 from the reply is kept as is and
             * any branch on it needs a fallback.
             */
            private int status;
            private int isSelf;
            private String serviceCnName;
            private String serviceEnName;
            private String serviceCountryCnName;
            private String serviceCountryEnName;
            private String serviceCityCnName;
            private String serviceCityEnName;
            private String serviceCityTimezone;
            /**
             * Date and time strings are stored as the reply formats them; nothing here parses or
             * converts them between zones, so showing one in another zone means parsing it first.
             */
            private String appointDateByTimezone;
            private String createTimeByTimezone;
            private String timezone;
            private String lastUpdateTime;
            private String lastStateTimezone;
            /**
             * The person the service is for, with the name split into first and last and the phone
             * split into country code and number.
             */
            private String serveFirstName;
            private String serveLastName;
            private String servePhoneCountryCode;
            private String serveCellphone;
            private String relation;
            private String remarks;
            private int serviceUseCount;
            /**
             * Hours, while remainSeconds counts seconds: a limit of 24 is 86400 seconds, so the
             * two can be compared only after converting one of them.
             */
            private long serviceCancelLimit;
            /**
             * A snapshot taken from the reply; nothing here counts it down, so a live countdown
             * has to subtract the time passed since the reply arrived.
             */
            private long remainSeconds;

            public int getId() {
                return id;
            }

            public String getAppointmentNo() {
                return appointmentNo;
            }

            public int getStatus() {
                return status;
            }

            public int getIsSelf() {
                return isSelf;
            }

            public String getServiceCnName() {
                return serviceCnName;
            }

            public String getServiceEnName() {
                return serviceEnName;
            }

            public String getServiceCountryCnName() {
                return serviceCountryCnName;
            }

            public String getServiceCountryEnName() {
                return serviceCountryEnName;
            }

            public String getServiceCityCnName() {
                return serviceCityCnName;
            }

            public String getServiceCityEnName() {
                return serviceCityEnName;
            }

            public String getServiceCityTimezone() {
                return serviceCityTimezone;
            }

            public String getAppointDateByTimezone() {
                return appointDateByTimezone;
            }

            public String getCreateTimeByTimezone() {
                return createTimeByTimezone;
            }

            public String getTimezone() {
                return timezone;
            }

            public String getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getLastStateTimezone() {
                return lastStateTimezone;
            }

            public String getServeFirstName() {
                return serveFirstName;
            }

            public String getServeLastName() {
                return serveLastName;
            }

            public String getServePhoneCountryCode() {
                return servePhoneCountryCode;
            }

            public String getServeCellphone() {
                return serveCellphone;
            }

            public String getRelation() {
                return relation;
            }

            public String getRemarks() {
                return remarks;
            }

            public int getServiceUseCount() {
                return serviceUseCount;
            }

            public long getServiceCancelLimit() {
                return serviceCancelLimit;
            }

            public long getRemainSeconds() {
                return remainSeconds;
            }
        }

        /** status: 0 waiting for the housekeeper, 1 accepted, 2 rejected. */
        public static class CancelRequestBean {
            private int id;
            /**
             * Uses its own codes, separate from AppointmentBean.status: the same number means
             * different things in the two classes.
             */
            private int status;
            private String reason;
            private String timezone;
            private String lastUpdateTime;
            /**
             * Kept apart from reason: reason is the request's own text, while checkReason and the
             * check times belong to the answer to it.
             */
            private String checkReason;
            private String checkTime;
            private String checkTimeByTimezone;
            private String checkTimezone;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getReason() {
                return reason;
            }

            public String getTimezone() {
                return timezone;
            }

            public String getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getCheckReason() {
                return checkReason;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public String getCheckTimeByTimezone() {
                return checkTimeByTimezone;
            }

            public String getCheckTimezone() {
                return checkTimezone;
            }
        }

        /**
         * Completion note; its time is read with getCreateTimeByTimezone, while AdditionalListBean
         * uses getCreateTime, so code handling both kinds must call different getters.
         */
        public static class CompleteMsgBean {
            private String content;
            private String timezone;
            private String createTimeByTimezone;

            public String getContent() {
                return content;
            }

            public String getTimezone() {
                return timezone;
            }

            public String getCreateTimeByTimezone() {
                return createTimeByTimezone;
            }
        }

        /**
         * One added note; the list keeps the order in which the reply gives the notes.
         */
        public static class AdditionalListBean {
            private String content;
            private String timezone;
            private String createTime;

            public String getContent() {
                return content;
            }

            public String getTimezone() {
                return timezone;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
