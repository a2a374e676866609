/*
 * Carries the inputs of a driver verification request as a serializable bean: the typed user name
 * and ID, the name and ID read by OCR, references to identity, licence, vehicle and face images,
 * and licence expiry times, all held as strings. Every field is private and has one plain getter
 * and setter with no validation, parsing or defaults, so a null that is set comes back as null.
 */
package com.quadetia.moduleuser.bean.request;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so Java derives the stream version from the
 * class shape, and adding, removing or retyping a field stops older serialized instances from
 * being read back.
 */
public class VerifyRequestVO implements Serializable {

    /**
     * 用户名
     */
    private String userName;

    /**
     * 司机实名认证二要素时传递的值
     */
    private String userID;
    /**
     * 识别结果中的姓名
     */
    private String userNameOCR;
    /**
     * 识别结果中的身份证号
     */
    private String userIDOCR;
    /**
     * 身份证正面
     */
    private String imgUrlOfIDFront;
    /**
     * 驾驶证图片
     */
    private String imgUrlOfDriverLicense;
    /**
     * 照片
     */
    private String imgUrlOfPhoto;
    /**
     * 从业资格证图片
     */
    private String imgUrlOfQualificationLicense;

    /**
     * 驾驶证有效期
     */
    private String licenseExpireTime;

    /**
     * 从业资格证过期时间
     */
    private String qualificationLicenseExpireTime;

    /**
     * 运输证过期时间
     */
    private String permitLicenseExpireTime;

    /**
     * 车牌号
     */
    private String vehicleNo;

    /**
     * 行驶证图片引用
     */
    private String drivingImg;

    /**
     * 运输证图片引用
     */
    private String transportImg;

    /**
     * 运输证图片引用
     */
    private String permitLicenseImg;

    /**
     * 行驶证过期时间
     */
    private String drivingExpireTime;

    /**
     * 运输证过期时间
     */
    private String transportEndDate;

    /**
     * 人脸识别拍摄的图片
     */
    private String faceImageUrl;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * The OCR name is stored apart from userName, and neither setter copies into or checks against
     * the other, so any comparison between typed and recognized values happens outside this class.
     */
    public String getUserNameOCR() {
        return userNameOCR;
    }

    public void setUserNameOCR(String userNameOCR) {
        this.userNameOCR = userNameOCR;
    }

    public String getUserIDOCR() {
        return userIDOCR;
    }

    public void setUserIDOCR(String userIDOCR) {
        this.userIDOCR = userIDOCR;
    }

    public String getImgUrlOfIDFront() {
        return imgUrlOfIDFront;
    }

    public void setImgUrlOfIDFront(String imgUrlOfIDFront) {
        this.imgUrlOfIDFront = imgUrlOfIDFront;
    }

    public String getImgUrlOfDriverLicense() {
        return imgUrlOfDriverLicense;
    }

    public void setImgUrlOfDriverLicense(String imgUrlOfDriverLicense) {
        this.imgUrlOfDriverLicense = imgUrlOfDriverLicense;
    }

    public String getImgUrlOfPhoto() {
        return imgUrlOfPhoto;
    }

    public void setImgUrlOfPhoto(String imgUrlOfPhoto) {
        this.imgUrlOfPhoto = imgUrlOfPhoto;
    }

    public String getImgUrlOfQualificationLicense() {
        return imgUrlOfQualificationLicense;
    }

    public void setImgUrlOfQualificationLicense(String imgUrlOfQualificationLicense) {
        this.imgUrlOfQualificationLicense = imgUrlOfQualificationLicense;
    }

    /**
     * Expiry values are plain strings with no format enforced here, so sender and receiver must
     * agree on the date format, because nothing parses or checks it.
     */
    public String getLicenseExpireTime() {
        return licenseExpireTime;
    }

    public void setLicenseExpireTime(String licenseExpireTime) {
        this.licenseExpireTime = licenseExpireTime;
    }

    public String getQualificationLicenseExpireTime() {
        return qualificationLicenseExpireTime;
    }

    public void setQualificationLicenseExpireTime(String qualificationLicenseExpireTime) {
        this.qualificationLicenseExpireTime = qualificationLicenseExpireTime;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getDrivingImg() {
        return drivingImg;
    }

    public void setDrivingImg(String drivingImg) {
        this.drivingImg = drivingImg;
    }

    public String getDrivingExpireTime() {
        return drivingExpireTime;
    }

    public void setDrivingExpireTime(String drivingExpireTime) {
        this.drivingExpireTime = drivingExpireTime;
    }

    /**
     * transportImg and permitLicenseImg carry the same description but are separate fields, and
     * setting one leaves the other unchanged, so a reader must check whichever one the sender
     * filled.
     */
    public String getTransportImg() {
        return transportImg;
    }

    public void setTransportImg(String transportImg) {
        this.transportImg = transportImg;
    }

    /**
     * transportEndDate and permitLicenseExpireTime likewise both describe the transport permit
     * expiry and are set independently of each other.
     */
    public String getTransportEndDate() {
        return transportEndDate;
    }

    public void setTransportEndDate(String transportEndDate) {
        this.transportEndDate = transportEndDate;
    }

    public String getPermitLicenseImg() {
        return permitLicenseImg;
    }

    public void setPermitLicenseImg(String permitLicenseImg) {
        this.permitLicenseImg = permitLicenseImg;
    }

    public String getPermitLicenseExpireTime() {
        return permitLicenseExpireTime;
    }

    public void setPermitLicenseExpireTime(String permitLicenseExpireTime) {
        this.permitLicenseExpireTime = permitLicenseExpireTime;
    }

    /**
     * Holds the reference to the face-recognition photo exactly as given, and no fetch or check of
     * the image happens here.
     */
    public String getFaceImageUrl() {
        return faceImageUrl;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        this.faceImageUrl = faceImageUrl;
    }
}
