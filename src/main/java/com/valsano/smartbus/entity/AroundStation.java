/*
 * Stores one bus line's name, title, time and site number as four strings held directly on this
 * Base subclass, not in a nested data list. Each starts as "" and has a plain getter and setter.
 */
package com.valsano.smartbus.entity;

public class AroundStation extends Base {

    private String BusLineName = "";

    private String BusLineTitle = "";

    private String BusLineTime = "";

    /**
     * BusLineSiteNum is text, not a number, so any arithmetic on it needs parsing that handles the
     * empty default.
     */
    private String BusLineSiteNum = "";

    public String getBusLineName() {
        return BusLineName;
    }

    public String getBusLineSiteNum() {
        return BusLineSiteNum;
    }

    public String getBusLineTime() {
        return BusLineTime;
    }

    public String getBusLineTitle() {
        return BusLineTitle;
    }

    public void setBusLineName(String busLineName) {
        BusLineName = busLineName;
    }

    public void setBusLineSiteNum(String busLineSiteNum) {
        BusLineSiteNum = busLineSiteNum;
    }

    public void setBusLineTime(String busLineTime) {
        BusLineTime = busLineTime;
    }

    public void setBusLineTitle(String busLineTitle) {
        BusLineTitle = busLineTitle;
    }

}
