/*
 * Receipt images attached to a waybill's state history: a list of image URLs and the upload time
 * as a long. It is carried inside BillStateResponse as backImgMap.
 */
package com.quadetia.modulebill.network.model;

import java.util.List;

public class BillStateBackImage {


    private List<String> backImgUrlList;
    private long uploadImageTime;



    public long getUploadImageTime() {
        return uploadImageTime;
    }

    public void setUploadImageTime(long uploadImageTime) {
        this.uploadImageTime = uploadImageTime;
    }

    public List<String> getBackImgUrlList() {
        return backImgUrlList;
    }

    public void setBackImgUrlList(List<String> backImgUrlList) {
        this.backImgUrlList = backImgUrlList;
    }
}
