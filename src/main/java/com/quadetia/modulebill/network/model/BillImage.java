/*
 * Holds up to three receipt image URLs together with the uploader's longitude and latitude, all
 * kept as strings. It implements Serializable so it can go through Java serialization whole. Each
 * slot is independent, so unused slots stay null.
 */
package com.quadetia.modulebill.network.model;

import java.io.Serializable;

public class BillImage implements Serializable{
    /**
     * Three fixed slots rather than a list, so there is no place for a fourth image.
     */
    private String backImgUrl1;
    private String backImgUrl2;
    private String backImgUrl3;

    private String lng;//上传者所在地经度
    private String lat;//上传者所在地纬度



    public String getBackImgUrl1() {
        return backImgUrl1;
    }

    public void setBackImgUrl1(String backImgUrl1) {
        this.backImgUrl1 = backImgUrl1;
    }

    public String getBackImgUrl2() {
        return backImgUrl2;
    }

    public void setBackImgUrl2(String backImgUrl2) {
        this.backImgUrl2 = backImgUrl2;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getBackImgUrl3() {
        return backImgUrl3;
    }

    public void setBackImgUrl3(String backImgUrl3) {
        this.backImgUrl3 = backImgUrl3;
    }
}
