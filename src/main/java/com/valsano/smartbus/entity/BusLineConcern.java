/*
 * Stores one bus line record as nine strings held directly on this Base subclass: an ID, name,
 * line info, station warning, station coordinates, a station, a creation time, a reminder and an
 * extra field. No field is parsed or validated here, and each starts as "" with a plain getter and
 * setter.
 */
package com.valsano.smartbus.entity;

public class BusLineConcern extends Base {

    private String LineID = "";

    private String LineName = "";

    private String LineInfo = "";

    private String LineStationWarn = "";

    /**
     * LineStationLatLng holds coordinates in a single string. Splitting it into latitude and
     * longitude, and choosing the separator, is left to callers.
     */
    private String LineStationLatLng = "";

    private String LineConcernStation = "";

    /**
     * CreateTime has no fixed format in this class, so sorting records by it needs parsing or a
     * format the callers agree on.
     */
    private String CreateTime = "";

    private String LineOther = "";

    private String LineRemind = "";

    public String getCreateTime() {
        return CreateTime;
    }

    public String getLineConcernStation() {
        return LineConcernStation;
    }

    public String getLineID() {
        return LineID;
    }

    public String getLineInfo() {
        return LineInfo;
    }

    public String getLineName() {
        return LineName;
    }

    public String getLineOther() {
        return LineOther;
    }

    public String getLineRemind() {
        return LineRemind;
    }

    public String getLineStationLatLng() {
        return LineStationLatLng;
    }

    public String getLineStationWarn() {
        return LineStationWarn;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setLineConcernStation(String lineConcernStation) {
        LineConcernStation = lineConcernStation;
    }

    public void setLineID(String lineID) {
        LineID = lineID;
    }

    public void setLineInfo(String lineInfo) {
        LineInfo = lineInfo;
    }

    public void setLineName(String lineName) {
        LineName = lineName;
    }

    public void setLineOther(String lineOther) {
        LineOther = lineOther;
    }

    public void setLineRemind(String lineRemind) {
        LineRemind = lineRemind;
    }

    public void setLineStationLatLng(String lineStationLatLng) {
        LineStationLatLng = lineStationLatLng;
    }

    public void setLineStationWarn(String lineStationWarn) {
        LineStationWarn = lineStationWarn;
    }

}
