/*
 * Holds a response payload of activity records in three public lists of Activitys items. Each item
 * is a flat set of string properties with a getter and setter apiece. Nothing here parses,
 * validates or links the records, so any number, time or state value must be interpreted by the
 * code that reads it.
 */
package com.valsano.smartbus.entity;

import java.util.List;

public class Activity extends Base {
    /**
     * Public and uninitialised, so this is null until assigned and callers must null-check it
     * before iterating; data1 and data2 behave the same way.
     */
    public List<Activitys> data;
    
    /**
     * Holds the same element type as data. Nothing in this class tells the three lists apart, so
     * which one a caller reads is decided outside it.
     */
    public List<Activitys> data1;
    public List<Activitys> data2;

    /**
     * Static nested class, so items can be created without an enclosing Activity instance. Every
     * field starts as an empty string, so a getter returns "" rather than null unless a setter was
     * given null.
     */
    public static class Activitys {
        private String Guid = "";
        private String random = "";
        // 门店Guid
        private String StoreGuid = "";
        private String StoreName = "";
        // 文字简介
        private String ActiveDesc = "";
        // 活动类型
        private String ActiveType = "";
        // 标题
        private String ActiveTitle = "";
        // 图片地址
        private String ActiveImageUrl = "";
        // 链接地址
        private String ActiveLinkUrl = "";
        private String CreateTime = "";
        private String State = "";
        /**
         * BeginTime and EndTime are plain strings with no format enforced here, so comparing or
         * ordering them needs parsing by the caller.
         */
        private String BeginTime = "";
        private String EndTime = "";
        private String ActiveGuid = "";
        // 单人限领次数
        private String PersonLimit = "";
        /**
         * Quantity and SumCount, like PersonLimit, are stored as text. Comparing or adding them
         * needs parsing that also handles the empty-string default.
         */
        private String Quantity = "";
        private String SumCount = "";
        private String Islogistics = "";
        private String PresentState = "";

        public String getActiveDesc() {
            return ActiveDesc;
        }

        public String getActiveGuid() {
            return ActiveGuid;
        }

        public String getActiveImageUrl() {
            return ActiveImageUrl;
        }

        public String getActiveLinkUrl() {
            return ActiveLinkUrl;
        }

        public String getActiveTitle() {
            return ActiveTitle;
        }

        public String getActiveType() {
            return ActiveType;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getGuid() {
            return Guid;
        }

        public String getIslogistics() {
            return Islogistics;
        }

        public String getPersonLimit() {
            return PersonLimit;
        }

        public String getPresentState() {
            return PresentState;
        }

        public String getQuantity() {
            return Quantity;
        }

        public String getRandom() {
            return random;
        }

        public String getState() {
            return State;
        }

        public String getStoreGuid() {
            return StoreGuid;
        }

        public String getStoreName() {
            return StoreName;
        }

        public String getSumCount() {
            return SumCount;
        }

        public void setActiveDesc(String activeDesc) {
            ActiveDesc = activeDesc;
        }

        public void setActiveGuid(String activeGuid) {
            ActiveGuid = activeGuid;
        }

        public void setActiveImageUrl(String activeImageUrl) {
            ActiveImageUrl = activeImageUrl;
        }

        public void setActiveLinkUrl(String activeLinkUrl) {
            ActiveLinkUrl = activeLinkUrl;
        }

        public void setActiveTitle(String activeTitle) {
            ActiveTitle = activeTitle;
        }

        public void setActiveType(String activeType) {
            ActiveType = activeType;
        }

        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public void setGuid(String guid) {
            Guid = guid;
        }

        public void setIslogistics(String islogistics) {
            Islogistics = islogistics;
        }

        public void setPersonLimit(String personLimit) {
            PersonLimit = personLimit;
        }

        public void setPresentState(String presentState) {
            PresentState = presentState;
        }

        public void setQuantity(String quantity) {
            Quantity = quantity;
        }

        /**
         * Uses this. because the parameter has the same lowercase name as the field; the other
         * setters assign to capitalised fields whose names differ from their parameters.
         */
        public void setRandom(String random) {
            this.random = random;
        }

        public void setState(String state) {
            State = state;
        }

        public void setStoreGuid(String storeGuid) {
            StoreGuid = storeGuid;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public void setSumCount(String sumCount) {
            SumCount = sumCount;
        }
    }
}
