/*
 * Holds the response of the live-detail request: a BaseBean whose data field carries one live
 * session's record as a nested DataBean. The outer class adds only that field. DataBean is a plain
 * holder with a getter and setter per field and no logic, checks or conversions. Times, URLs and
 * ids are kept as the strings they were given, and flags such as isFree and isOwned are ints.
 * Until set, object fields are null and numeric ones are zero, so readers must allow for both.
 */
package com.zennedor.liuxue.feature.live.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

public class LiveDetail extends BaseBean {
    /**
     * Null until setData is called; every field of the record is reached through it, so callers
     * should check it before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built and filled on its own without an outer LiveDetail
     * instance.
     */
    public static class DataBean {
        private String cnIntro;
        private String cnName;
        private String createTime;
        private String enIntro;
        private String enName;
        private String exchangeCode;
        /**
         * expectStartTime and expectStartTimeByTimezone are independent fields, so setting one
         * leaves the other untouched.
         */
        private String expectStartTime;
        private String fileId;
        /**
         * The numeric id of the session, while roomId further down is a separate String field;
         * nothing here links the two.
         */
        private int id;
        /**
         * isFree and isOwned are plain ints rather than booleans, so callers test them against
         * numbers, and an unset field reads as 0.
         */
        private int isFree;
        private int isOwned;
        private String lastUpdateTime;
        private String lecturerAvatar;
        private String lecturerCnIntro;
        private String lecturerCnName;
        private String lecturerEnIntro;
        private String lecturerEnName;
        private int lecturerId;
        private String liveBroadcastThumbnail;
        /**
         * liveStatus and status are two separate int fields with no link in this class, and both
         * read 0 when unset.
         */
        private int liveStatus;
        /**
         * Held as a double, so a price such as 0.1 is stored as its nearest binary value;
         * formatting and comparing amounts is left to callers.
         */
        private double price;
        /**
         * pushUrl, signUrl and videoUrl are single strings, unlike playUrl below, which holds a
         * list.
         */
        private String pushUrl;
        private String signUrl;
        private int status;
        private String streamName;
        private String videoUrl;
        /**
         * The only collection field; getPlayUrl hands back the same list the setter received, so
         * changes made through either reference show in both.
         */
        private List<String> playUrl;
        /**
         * timezone sits beside the ByTimezone strings, but this class does no time conversion and
         * only stores whatever text each field was given.
         */
        private String timezone;
        private String expectStartTimeByTimezone;
        private String playStartTimeByTimezone;
        private String roomId;

        public String getCnIntro() {
            return cnIntro;
        }

        public void setCnIntro(String cnIntro) {
            this.cnIntro = cnIntro;
        }

        public String getCnName() {
            return cnName;
        }

        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEnIntro() {
            return enIntro;
        }

        public void setEnIntro(String enIntro) {
            this.enIntro = enIntro;
        }

        public String getEnName() {
            return enName;
        }

        public void setEnName(String enName) {
            this.enName = enName;
        }

        public String getExchangeCode() {
            return exchangeCode;
        }

        public void setExchangeCode(String exchangeCode) {
            this.exchangeCode = exchangeCode;
        }

        public String getExpectStartTime() {
            return expectStartTime;
        }

        public void setExpectStartTime(String expectStartTime) {
            this.expectStartTime = expectStartTime;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public int getIsOwned() {
            return isOwned;
        }

        public void setIsOwned(int isOwned) {
            this.isOwned = isOwned;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public String getLecturerAvatar() {
            return lecturerAvatar;
        }

        public void setLecturerAvatar(String lecturerAvatar) {
            this.lecturerAvatar = lecturerAvatar;
        }

        public String getLecturerCnIntro() {
            return lecturerCnIntro;
        }

        public void setLecturerCnIntro(String lecturerCnIntro) {
            this.lecturerCnIntro = lecturerCnIntro;
        }

        public String getLecturerCnName() {
            return lecturerCnName;
        }

        public void setLecturerCnName(String lecturerCnName) {
            this.lecturerCnName = lecturerCnName;
        }

        public String getLecturerEnIntro() {
            return lecturerEnIntro;
        }

        public void setLecturerEnIntro(String lecturerEnIntro) {
            this.lecturerEnIntro = lecturerEnIntro;
        }

        public String getLecturerEnName() {
            return lecturerEnName;
        }

        public void setLecturerEnName(String lecturerEnName) {
            this.lecturerEnName = lecturerEnName;
        }

        public int getLecturerId() {
            return lecturerId;
        }

        public void setLecturerId(int lecturerId) {
            this.lecturerId = lecturerId;
        }

        public String getLiveBroadcastThumbnail() {
            return liveBroadcastThumbnail;
        }

        public void setLiveBroadcastThumbnail(String liveBroadcastThumbnail) {
            this.liveBroadcastThumbnail = liveBroadcastThumbnail;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public String getSignUrl() {
            return signUrl;
        }

        public void setSignUrl(String signUrl) {
            this.signUrl = signUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStreamName() {
            return streamName;
        }

        public void setStreamName(String streamName) {
            this.streamName = streamName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public List<String> getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(List<String> playUrl) {
            this.playUrl = playUrl;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public String getExpectStartTimeByTimezone() {
            return expectStartTimeByTimezone;
        }

        public void setExpectStartTimeByTimezone(String expectStartTimeByTimezone) {
            this.expectStartTimeByTimezone = expectStartTimeByTimezone;
        }

        public String getPlayStartTimeByTimezone() {
            return playStartTimeByTimezone;
        }

        public void setPlayStartTimeByTimezone(String playStartTimeByTimezone) {
            this.playStartTimeByTimezone = playStartTimeByTimezone;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
