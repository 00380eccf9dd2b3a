/*
 * Holds a list of address records. Each Addresses item stores province, city, county and street
 * text, a recipient name and phone, and a state, all as strings that default to "".
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

public class Address extends Base {
    /**
     * Null until assigned, so callers must check it before iterating.
     */
    public List<Addresses> data;

    /**
     * Declared Serializable. Because it is an inner class, creating one needs an enclosing Address
     * instance.
     */
    public class Addresses implements Serializable {
        private String GUID = "";
        private String MemberGuid = "";
        private String ProvinceName = "";
        private String CityName = "";
        private String CountyName = "";
        /**
         * This field shares its name with the enclosing class. In expressions such as the one in
         * getAddress, the simple name resolves to the field, not the type.
         */
        private String Address = "";
        private String RName = "";
        private String RTel = "";
        private String State = "";

        public String getAddress() {
            return Address;
        }

        public String getCityName() {
            return CityName;
        }

        public String getCountyName() {
            return CountyName;
        }

        public String getGUID() {
            return GUID;
        }

        public String getMemberGuid() {
            return MemberGuid;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public String getRName() {
            return RName;
        }

        public String getRTel() {
            return RTel;
        }

        public String getState() {
            return State;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public void setCountyName(String countyName) {
            CountyName = countyName;
        }

        public void setGUID(String gUID) {
            GUID = gUID;
        }

        public void setMemberGuid(String memberGuid) {
            MemberGuid = memberGuid;
        }

        public void setProvinceName(String provinceName) {
            ProvinceName = provinceName;
        }

        public void setRName(String rName) {
            RName = rName;
        }

        public void setRTel(String rTel) {
            RTel = rTel;
        }

        public void setState(String state) {
            State = state;
        }

    }
}
