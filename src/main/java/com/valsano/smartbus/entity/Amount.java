/*
 * Holds a list of Amounts items, each pairing Score and Diamonds strings with two integer caps.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

public class Amount extends Base {
    /**
     * Null until assigned.
     */
    public List<Amounts> data;

    public static class Amounts implements Serializable {
        private String Score = "";
        private String Diamonds = "";
        /**
         * MaxNum starts at 100 and MaxMoney at 100000. Each keeps that value unless its setter
         * replaces it, so an item with no explicit caps reports these defaults.
         */
        private int MaxNum = 100;
        private int MaxMoney = 100000;

        public String getDiamonds() {
            return Diamonds;
        }

        public int getMaxMoney() {
            return MaxMoney;
        }

        public int getMaxNum() {
            return MaxNum;
        }

        public String getScore() {
            return Score;
        }

        public void setDiamonds(String diamonds) {
            Diamonds = diamonds;
        }

        public void setMaxMoney(int maxMoney) {
            MaxMoney = maxMoney;
        }

        public void setMaxNum(int maxNum) {
            MaxNum = maxNum;
        }

        public void setScore(String score) {
            Score = score;
        }

    }
}
