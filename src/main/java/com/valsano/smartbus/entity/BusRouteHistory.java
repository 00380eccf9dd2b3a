/*
 * Stores one route history record as eight strings: start and end names with their coordinates, a
 * city, route info, an extra field and a creation time. All of them start as "", and the getters
 * return them unchanged.
 */
package com.valsano.smartbus.entity;

public class BusRouteHistory extends Base {

    private String StartName = "";

    /**
     * StartLatLng and EndLatLng keep coordinates as single strings. Callers must split and parse
     * them and handle the empty default when no coordinates were stored.
     */
    private String StartLatLng = "";

    private String EndName = "";

    private String EndLatLng = "";

    private String RouteCity = "";

    /**
     * RouteInfo and RouteOther are free text with no structure enforced here.
     */
    private String RouteInfo = "";

    private String RouteOther = "";

    private String CreateTime = "";

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndLatLng() {
        return EndLatLng;
    }

    public String getEndName() {
        return EndName;
    }

    public String getRouteCity() {
        return RouteCity;
    }

    public String getRouteInfo() {
        return RouteInfo;
    }

    public String getRouteOther() {
        return RouteOther;
    }

    public String getStartLatLng() {
        return StartLatLng;
    }

    public String getStartName() {
        return StartName;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setEndLatLng(String endLatLng) {
        EndLatLng = endLatLng;
    }

    public void setEndName(String endName) {
        EndName = endName;
    }

    public void setRouteCity(String routeCity) {
        RouteCity = routeCity;
    }

    public void setRouteInfo(String routeInfo) {
        RouteInfo = routeInfo;
    }

    public void setRouteOther(String routeOther) {
        RouteOther = routeOther;
    }

    public void setStartLatLng(String startLatLng) {
        StartLatLng = startLatLng;
    }

    public void setStartName(String startName) {
        StartName = startName;
    }

}
