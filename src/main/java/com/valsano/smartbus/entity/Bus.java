/*
 * Holds a BusesModel payload: a list of per-store Buses rows plus two summary strings, sumMacCount
 * and cost. Nothing here computes sumMacCount from the rows' MacCount values, so the summary and
 * the list can disagree unless whoever fills them keeps them aligned. Both nested levels are inner
 * classes, so a Buses instance needs a BusesModel, which in turn needs a Bus.
 */
package com.valsano.smartbus.entity;

import java.util.List;

public class Bus extends Base {
    /**
     * Null until assigned.
     */
    public BusesModel data;

    public class BusesModel {
        public List<Buses> list;
        /**
         * These fields are public and also have getters and setters. getList returns the stored
         * list reference itself, so changes made through it alter this model.
         */
        public String sumMacCount = "";
        public String cost = "";

        public String getCost() {
            return cost;
        }

        public List<Buses> getList() {
            return list;
        }

        public String getSumMacCount() {
            return sumMacCount;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setList(List<Buses> list) {
            this.list = list;
        }

        public void setSumMacCount(String sumMacCount) {
            this.sumMacCount = sumMacCount;
        }

        /**
         * Each row's ID, city, store name and counts are strings that default to "".
         */
        public class Buses {
            private String ID = "";
            private String City = "";
            private String StoreName = "";
            private String MacCount = "";
            private String BusCount = "";

            public String getBusCount() {
                return BusCount;
            }

            public String getCity() {
                return City;
            }

            public String getID() {
                return ID;
            }

            public String getMacCount() {
                return MacCount;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setBusCount(String busCount) {
                BusCount = busCount;
            }

            public void setCity(String city) {
                City = city;
            }

            public void setID(String iD) {
                ID = iD;
            }

            public void setMacCount(String macCount) {
                MacCount = macCount;
            }

            public void setStoreName(String storeName) {
                StoreName = storeName;
            }

        }
    }
}
