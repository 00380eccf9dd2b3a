/*
 * Holds a single activity-detail payload: one ActivityDetails object that groups a product record
 * with a list of image records. The nested types are non-static inner classes, so StoreProduct and
 * StoreProductImg instances belong to an ActivityDetails, which belongs to an ActivityDetail.
 * Every value is a string that defaults to "", and no method here derives or checks one field
 * against another.
 */
package com.valsano.smartbus.entity;

import java.util.List;

public class ActivityDetail extends Base {
    /**
     * Null until assigned, so callers must check it before reaching the product or the image list.
     */
    public ActivityDetails data;

    /**
     * Inner (non-static) class, so constructing one with new requires an enclosing ActivityDetail,
     * as in outer.new ActivityDetails().
     */
    public class ActivityDetails {
        /**
         * Public and uninitialised, so both this list and StoreProductModel stay null until set.
         * They are read directly as fields because no accessors exist for them.
         */
        public List<StoreProductImg> StoreProductImgModel;
        public StoreProduct StoreProductModel;

        /**
         * Inner class of ActivityDetails, so a standalone instance needs enclosing objects at both
         * levels. Every field starts as "", and the getters return the stored values unchanged.
         */
        public class StoreProduct {
            private String Number = "";
            /**
             * GetCount, UsedCount and RemainedCount are independent strings. Nothing here keeps
             * RemainedCount consistent with the other two, so a caller that derives one count from
             * another must parse and reconcile them itself.
             */
            private String GetCount = "";
            private String UsedCount = "";
            private String Guid = "";
            private String StoreGuid = "";
            private String ProductName = "";
            private String ProductDesc = "";
            private String ProductImage = "";
            private String CreateTime = "";
            private String StoreName = "";
            private String RuleDesc = "";
            private String ActiveDesc = "";
            private String ActiveTitle = "";
            private String BeginTime = "";
            private String EndTime = "";
            private String ActiveGuid = "";
            private String State = "";
            private String RemainedCount = "";

            public String getActiveDesc() {
                return ActiveDesc;
            }

            public String getActiveGuid() {
                return ActiveGuid;
            }

            public String getActiveTitle() {
                return ActiveTitle;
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

            public String getGetCount() {
                return GetCount;
            }

            public String getGuid() {
                return Guid;
            }

            public String getNumber() {
                return Number;
            }

            public String getProductDesc() {
                return ProductDesc;
            }

            public String getProductImage() {
                return ProductImage;
            }

            public String getProductName() {
                return ProductName;
            }

            public String getRemainedCount() {
                return RemainedCount;
            }

            public String getRuleDesc() {
                return RuleDesc;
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

            public String getUsedCount() {
                return UsedCount;
            }

            public void setActiveDesc(String activeDesc) {
                ActiveDesc = activeDesc;
            }

            public void setActiveGuid(String activeGuid) {
                ActiveGuid = activeGuid;
            }

            public void setActiveTitle(String activeTitle) {
                ActiveTitle = activeTitle;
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

            public void setGetCount(String getCount) {
                GetCount = getCount;
            }

            public void setGuid(String guid) {
                Guid = guid;
            }

            public void setNumber(String number) {
                Number = number;
            }

            public void setProductDesc(String productDesc) {
                ProductDesc = productDesc;
            }

            public void setProductImage(String productImage) {
                ProductImage = productImage;
            }

            public void setProductName(String productName) {
                ProductName = productName;
            }

            public void setRemainedCount(String remainedCount) {
                RemainedCount = remainedCount;
            }

            public void setRuleDesc(String ruleDesc) {
                RuleDesc = ruleDesc;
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

            public void setUsedCount(String usedCount) {
                UsedCount = usedCount;
            }
        }

        /**
         * PGuid and ImgUrl are public and also have getters and setters, so both paths reach the
         * same two fields.
         */
        public class StoreProductImg {
            public String PGuid = "";
            public String ImgUrl = "";

            public String getImgUrl() {
                return ImgUrl;
            }

            public String getPGuid() {
                return PGuid;
            }

            public void setImgUrl(String imgUrl) {
                ImgUrl = imgUrl;
            }

            public void setPGuid(String pGuid) {
                PGuid = pGuid;
            }

        }
    }
}
