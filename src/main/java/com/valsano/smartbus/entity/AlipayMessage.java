/*
 * Carries payment configuration strings in one PayData object: a partner ID, a seller, key values
 * and an Addrres string, each with a plain getter and setter.
 */
package com.valsano.smartbus.entity;

public class AlipayMessage extends BaseResult {
    /**
     * Null until assigned, so check it before reading any PayData field.
     */
    public PayData data;

    /**
     * Static nested, so PayData can be created on its own. Its fields have no initialiser and
     * default to null, not "", so callers must null-check each value.
     */
    public static class PayData {

        public String Addrres;
        public String AlipayPubKey;
        public String MD5_KEY;
        public String PartnerID;

        public String PartnerPrivKey;

        public String Seller;

        public String getAddrres() {
            return Addrres;
        }

        public String getAlipayPubKey() {
            return AlipayPubKey;
        }

        public String getMD5_KEY() {
            return MD5_KEY;
        }

        public String getPartnerID() {
            return PartnerID;
        }

        public String getPartnerPrivKey() {
            return PartnerPrivKey;
        }

        public String getSeller() {
            return Seller;
        }

        public void setAddrres(String addrres) {
            Addrres = addrres;
        }

        public void setAlipayPubKey(String alipayPubKey) {
            AlipayPubKey = alipayPubKey;
        }

        public void setMD5_KEY(String mD5_KEY) {
            MD5_KEY = mD5_KEY;
        }

        public void setPartnerID(String partnerID) {
            PartnerID = partnerID;
        }

        public void setPartnerPrivKey(String partnerPrivKey) {
            PartnerPrivKey = partnerPrivKey;
        }

        public void setSeller(String seller) {
            Seller = seller;
        }
    }
}
