/*
 * Holds one recorded point with latitude, longitude and a time string, and converts it into an
 * AMap LatLng or a TraceLocation.
 */
package com.quadetia.moduleamap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LocationModel {
    private double lat;
    private double lng;
    /**
     * Must follow the MM/dd/yyyy HH:mm:ss pattern that parseToTraceLocation parses.
     */
    private String operate_time;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getOperate_time() {
        return operate_time;
    }

    public void setOperate_time(String operate_time) {
        this.operate_time = operate_time;
    }


    public TraceLocation parseToTraceLocation() {
        TraceLocation traceLocation = new TraceLocation();
        traceLocation.setLatitude(lat);
        traceLocation.setLongitude(lng);
        // Bearing and speed are not stored here, so both are set to zero.
        traceLocation.setBearing(0);
        traceLocation.setSpeed(0);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        final Calendar calendar = Calendar.getInstance();
        // If parsing fails, as with a wrong format or a null time, the exception is only printed
        // and the calendar keeps the current time, so the point gets the moment of conversion.
        try {
            calendar.setTime(simpleDateFormat.parse(operate_time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        traceLocation.setTime(calendar.getTimeInMillis());

        return traceLocation;
    }

    public LatLng parseTOLatLng() {
        return new LatLng(lat, lng);
    }
}
