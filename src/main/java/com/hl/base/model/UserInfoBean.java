/*
 * Holds a user's account, organization and phone details as plain fields with getters and setters,
 * and implements Serializable so an instance can be written out and read back whole with Java
 * serialization. No setter validates or converts its argument.
 */
package com.hl.base.model;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * Default Java serialization records fields by name, so renaming or retyping any of these
     * fields stops previously serialized instances from reading back into them.
     */
    protected int attCars;

    protected int attLines;

    /**
     * The integer counts and state codes are stored as given; setters accept any int, including
     * negative values.
     */
    protected int auth_state_o;

    protected int auth_state_u;

    /**
     * String fields start as null and setters store null or empty strings unchanged, so callers
     * must check before using them.
     */
    protected String avatarAddress;

    /**
     * Boolean flags default to false until set, so an instance built without them reads as false
     * for every flag.
     */
    protected boolean hasPaymentAccount;

    protected boolean isBindPhone;

    protected boolean isInitAccount;

    protected boolean isValiDatePhone;

    protected String mobileTicket;

    protected int organizationId;

    protected String organizationName;

    protected String phone;

    protected int userId;

    protected String userName;

    protected String fullName;

    /**
     * Fields are protected rather than private, so subclasses in other packages can read and
     * change them directly without the setters.
     */
    protected boolean forceChangePassword;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getAvatarAddress() {
        return avatarAddress;
    }

    public void setAvatarAddress(String avatarAddress) {
        this.avatarAddress = avatarAddress;
    }

    /**
     * For fields that already start with "is", the getter name keeps that prefix after the added
     * "is", giving names such as isIsBindPhone.
     */
    public boolean isIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(boolean isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public boolean isIsInitAccount() {
        return isInitAccount;
    }

    public void setIsInitAccount(boolean isInitAccount) {
        this.isInitAccount = isInitAccount;
    }

    public boolean isIsValiDatePhone() {
        return isValiDatePhone;
    }

    public void setIsValiDatePhone(boolean isValiDatePhone) {
        this.isValiDatePhone = isValiDatePhone;
    }

    public String getMobileTicket() {
        return mobileTicket;
    }

    public void setMobileTicket(String mobileTicket) {
        this.mobileTicket = mobileTicket;
    }

    public int getAttCars() {
        return attCars;
    }

    public void setAttCars(int attCars) {
        this.attCars = attCars;
    }

    public int getAttLines() {
        return attLines;
    }

    public void setAttLines(int attLines) {
        this.attLines = attLines;
    }

    /**
     * Getter and setter names keep the underscores of the field names.
     */
    public int getAuth_state_o() {
        return auth_state_o;
    }

    public void setAuth_state_o(int auth_state_o) {
        this.auth_state_o = auth_state_o;
    }

    public int getAuth_state_u() {
        return auth_state_u;
    }

    public void setAuth_state_u(int auth_state_u) {
        this.auth_state_u = auth_state_u;
    }

    public boolean isHasPaymentAccount() {
        return hasPaymentAccount;
    }

    public void setHasPaymentAccount(boolean hasPaymentAccount) {
        this.hasPaymentAccount = hasPaymentAccount;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean isForceChangePassword() {
        return forceChangePassword;
    }

    public void setForceChangePassword(boolean forceChangePassword) {
        this.forceChangePassword = forceChangePassword;
    }
}
