/*
 * Holds the authentication details returned for a user: account and identity data, verification
 * state and method, the fleet or company a driver is bound to, and driver licence, vehicle and
 * transport document images with their expiry times. It is a plain bean whose private fields each
 * have one getter and setter with no logic, so values come back exactly as they were set. Numeric
 * fields are primitives that start at 0, and reference fields start as null.
 */
package com.quadetia.moduleuser.bean.response;

/**
 * 认证信息，返回对象
 */
public class AuthenRespVO {
    private int userId;//用户ID
    private String userName;//用户名
    private String password;//密码
    private String fullname;//姓名
    private String photo;//照片地址
    private String idcard;//身份证ID
    private String idcardImg;//身份证照片地址
    private long regDatetime;//注册时间
    private Object lastLogin;//上次登录时间
    private int validateState;//验证状态
    private int state;//用户状态
    private String validateDatetime;//验证时间
    private int type;// 类型(1,二要素；2，三要素；3，人脸)
    private String idcardImgTwo;//二要素时传递Base64之后的身份证背面照片
    private String parentId;//司机绑定车队或货主公司证件号(车队或公司的idcard)
    private String relevanceDatetime;//绑定车队或货主公司证件时间
    private String roleType;//平台用户角色
    private String userType;//1:司机,2:货主
    private String authenticationFailledRemark ;//身份认证失败原因
    private String validateType;//三要素认证类型,2:二要素,3:人脸,4:三要素,5:司机认证非其它方(如货主)认证的三要素或人脸
    private String registerFrom;//注册来源
    /**
     * 司机驾驶证有效期
     */
    private String licenseExpireTime;
    /**
     * 司机驾驶证照片
     */
    private String driverLicenseImg;
    /**
     * 司机上岗证照片
     */
    private String qualificationLicenseImg;
    /**
     * 司机运输证照片
     */
    private String permitLicenseImg;
    /**
     * 司机的车头信息行驶证照片
     */
    private String drivingImg;
    /**
     * 声明链接
     */
    private String affiliationAgreementImg;
    /**
     * 驾驶证到期时间
     */
    private String driverLicenseExpireTime;

    /**
     * 从业资格证到期时间
     */
    private String qualificationLicenseExpireTime;

    /**
     * 运输证到期时间
     */
    private String permitLicenseExpireTime;
    /**
     * 行驶证到期时间
     */
    private String drivingExpireTime;

    /**
     * 证件隶属的个人或公司到期时间
     */
    private String affiliatedExpireTime;

    /**
     * 车牌号
     */
    private String vehicleNo;

    /**
     * 运输证图片引用
     */
    private String transportImg;

    /**
     * 运输证过期时间
     */
    private String transportEndDate;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    /**
     * transportImg and permitLicenseImg are independent fields with overlapping meaning, and
     * nothing keeps them in step, so code that reads one must know which one the producer filled.
     */
    public String getTransportImg() {
        return transportImg;
    }

    public void setTransportImg(String transportImg) {
        this.transportImg = transportImg;
    }

    /**
     * transportEndDate and permitLicenseExpireTime are likewise unrelated in this class, so
     * setting either leaves the other as it was.
     */
    public String getTransportEndDate() {
        return transportEndDate;
    }

    public void setTransportEndDate(String transportEndDate) {
        this.transportEndDate = transportEndDate;
    }

    /**
     * userId is a primitive int, so an object whose id was never set reports 0, which cannot be
     * told apart from a real id of 0.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcardImg() {
        return idcardImg;
    }

    public void setIdcardImg(String idcardImg) {
        this.idcardImg = idcardImg;
    }

    /**
     * regDatetime is a long while validateDatetime and relevanceDatetime are strings, so the time
     * fields need different handling, and an unset regDatetime reads as 0.
     */
    public long getRegDatetime() {
        return regDatetime;
    }

    public void setRegDatetime(long regDatetime) {
        this.regDatetime = regDatetime;
    }

    /**
     * lastLogin is typed Object, so callers get no type guarantee and must check the runtime type
     * before casting, and it may be null.
     */
    public Object getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(Object lastLogin) {
        this.lastLogin = lastLogin;
    }

    /**
     * validateState and state are separate ints with no constants defined here, and both read 0
     * until set.
     */
    public int getValidateState() {
        return validateState;
    }

    public void setValidateState(int validateState) {
        this.validateState = validateState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getValidateDatetime() {
        return validateDatetime;
    }

    public void setValidateDatetime(String validateDatetime) {
        this.validateDatetime = validateDatetime;
    }

    /**
     * type is an int coded 1 to 3, while validateType is a String with its own codes from 2 to 5.
     * Neither is derived from the other here, so do not convert between them by value.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * idcardImgTwo carries the Base64 image text itself, unlike idcardImg and photo, which hold
     * addresses.
     */
    public String getIdcardImgTwo() {
        return idcardImgTwo;
    }

    public void setIdcardImgTwo(String idcardImgTwo) {
        this.idcardImgTwo = idcardImgTwo;
    }

    /**
     * parentId holds the bound fleet or company idcard, and relevanceDatetime records when that
     * binding was made. The class does not keep them consistent, so one may be set without the
     * other.
     */
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getRelevanceDatetime() {
        return relevanceDatetime;
    }

    public void setRelevanceDatetime(String relevanceDatetime) {
        this.relevanceDatetime = relevanceDatetime;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    /**
     * userType is a String, so its codes must be compared as text, for example "1" for a driver,
     * and not as the int 1.
     */
    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAuthenticationFailledRemark() {
        return authenticationFailledRemark;
    }

    public void setAuthenticationFailledRemark(String authenticationFailledRemark) {
        this.authenticationFailledRemark = authenticationFailledRemark;
    }

    public String getValidateType() {
        return validateType;
    }

    public void setValidateType(String validateType) {
        this.validateType = validateType;
    }

    public String getRegisterFrom() {
        return registerFrom;
    }

    public void setRegisterFrom(String registerFrom) {
        this.registerFrom = registerFrom;
    }

    /**
     * licenseExpireTime and driverLicenseExpireTime both describe the driver licence expiry but
     * are separate fields, so a value set through one accessor is not visible through the other.
     */
    public String getLicenseExpireTime() {
        return licenseExpireTime;
    }

    public void setLicenseExpireTime(String licenseExpireTime) {
        this.licenseExpireTime = licenseExpireTime;
    }

    public String getDriverLicenseImg() {
        return driverLicenseImg;
    }

    public void setDriverLicenseImg(String driverLicenseImg) {
        this.driverLicenseImg = driverLicenseImg;
    }

    public String getQualificationLicenseImg() {
        return qualificationLicenseImg;
    }

    public void setQualificationLicenseImg(String qualificationLicenseImg) {
        this.qualificationLicenseImg = qualificationLicenseImg;
    }

    public String getPermitLicenseImg() {
        return permitLicenseImg;
    }

    public void setPermitLicenseImg(String permitLicenseImg) {
        this.permitLicenseImg = permitLicenseImg;
    }

    public String getDrivingImg() {
        return drivingImg;
    }

    public void setDrivingImg(String drivingImg) {
        this.drivingImg = drivingImg;
    }

    public String getAffiliationAgreementImg() {
        return affiliationAgreementImg;
    }

    public void setAffiliationAgreementImg(String affiliationAgreementImg) {
        this.affiliationAgreementImg = affiliationAgreementImg;
    }

    public String getDriverLicenseExpireTime() {
        return driverLicenseExpireTime;
    }

    public void setDriverLicenseExpireTime(String driverLicenseExpireTime) {
        this.driverLicenseExpireTime = driverLicenseExpireTime;
    }

    public String getQualificationLicenseExpireTime() {
        return qualificationLicenseExpireTime;
    }

    public void setQualificationLicenseExpireTime(String qualificationLicenseExpireTime) {
        this.qualificationLicenseExpireTime = qualificationLicenseExpireTime;
    }

    public String getPermitLicenseExpireTime() {
        return permitLicenseExpireTime;
    }

    public void setPermitLicenseExpireTime(String permitLicenseExpireTime) {
        this.permitLicenseExpireTime = permitLicenseExpireTime;
    }

    public String getDrivingExpireTime() {
        return drivingExpireTime;
    }

    public void setDrivingExpireTime(String drivingExpireTime) {
        this.drivingExpireTime = drivingExpireTime;
    }

    /**
     * affiliatedExpireTime, like the other expiry fields, is kept as an unparsed string with no
     * format enforced here.
     */
    public String getAffiliatedExpireTime() {
        return affiliatedExpireTime;
    }

    public void setAffiliatedExpireTime(String affiliatedExpireTime) {
        this.affiliatedExpireTime = affiliatedExpireTime;
    }
}
