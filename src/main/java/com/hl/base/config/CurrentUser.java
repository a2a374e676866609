/*
 * Signed-in user built from a UserInfoBean, with checks over its two authentication states. The
 * copy constructor copies the fields one by one. The three checks combine auth_state_o and
 * auth_state_u, comparing them against the codes 1 to 4 declared here.
 */
package com.hl.base.config;

import com.hl.base.model.UserInfoBean;

public class CurrentUser extends UserInfoBean {

    public static final int AUTH_STATE_NOT_AUTHENTICATE = 1;
    public static final int AUTH_STATE_AUTHENTICATED = 2;
    public static final int AUTH_STATE_AUTHENTICATEING = 3;
    public static final int AUTH_STATE_RE_AUTHENTICATE = 4;

    public CurrentUser(){

    }

    public CurrentUser(UserInfoBean userInfo){
        this.userId = userInfo.getUserId();
        this.userName = userInfo.getUserName();
        this.phone = userInfo.getPhone();
        this.organizationName = userInfo.getOrganizationName();
        this.organizationId = userInfo.getOrganizationId();
        this.avatarAddress = userInfo.getAvatarAddress();
        this.isBindPhone = userInfo.isIsBindPhone();
        this.isInitAccount = userInfo.isIsInitAccount();
        this.isValiDatePhone = userInfo.isIsValiDatePhone();
        this.mobileTicket = userInfo.getMobileTicket();
        this.auth_state_o = userInfo.getAuth_state_o();
        this.auth_state_u = userInfo.getAuth_state_u();
        this.attLines = userInfo.getAttLines();
        this.attCars = userInfo.getAttCars();
        this.fullName = userInfo.getFullName();
        this.hasPaymentAccount = userInfo.isHasPaymentAccount();
        this.forceChangePassword = userInfo.isForceChangePassword();
    }

    public boolean isAuth() {
        return auth_state_o == AUTH_STATE_AUTHENTICATED || auth_state_u == AUTH_STATE_AUTHENTICATED;
    }

    /**
     * True only when neither state is AUTHENTICATED or AUTHENTICATEING: states 1 and 4 give true,
     * while 3 and 1 give false.
     */
    public boolean isNeedNotifyAuth() {
            return auth_state_o != AUTH_STATE_AUTHENTICATED && auth_state_o != AUTH_STATE_AUTHENTICATEING &&
                    auth_state_u != AUTH_STATE_AUTHENTICATED && auth_state_u != AUTH_STATE_AUTHENTICATEING;
    }

    /**
     * && binds tighter than ||, so this is true when one state is in progress and the other is not
     * authenticated; states 3 and 2 give false, and 3 and 4 give true.
     */
    public boolean isAuthing(){
        return auth_state_o == AUTH_STATE_AUTHENTICATEING && auth_state_u != AUTH_STATE_AUTHENTICATED ||
                auth_state_u == AUTH_STATE_AUTHENTICATEING && auth_state_o != AUTH_STATE_AUTHENTICATED;
    }
}
