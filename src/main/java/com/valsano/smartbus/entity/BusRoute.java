/*
 * Stores one route entry: a title, an id, a long Time, a float Distance and a double Steps, each
 * with a getter and setter.
 */
package com.valsano.smartbus.entity;

public class BusRoute extends Base {
    /**
     * Time has no initialiser and defaults to 0, and Distance and Steps are explicitly 0, so an
     * unset route reports zero for all three.
     */
    private long Time;
    private float Distance = 0.00f;
    private double Steps = 0.00;
    private String RouteTitle = "";
    /**
     * The setter for id uses this. because its parameter has the same name.
     */
    private String id = "";

    public float getDistance() {
        return Distance;
    }

    public String getId() {
        return id;
    }

    public String getRouteTitle() {
        return RouteTitle;
    }

    public double getSteps() {
        return Steps;
    }

    public long getTime() {
        return Time;
    }

    public void setDistance(float distance) {
        Distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRouteTitle(String routeTitle) {
        RouteTitle = routeTitle;
    }

    public void setSteps(double steps) {
        Steps = steps;
    }

    public void setTime(long time) {
        Time = time;
    }
}
