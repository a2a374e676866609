package com.quadetia.moduleuser.bean.response;

import com.hl.base.model.UserInfoBean;

/**
 * 登录返回参数
 */
public class UserLoginResponse extends UserInfoBean {

}
