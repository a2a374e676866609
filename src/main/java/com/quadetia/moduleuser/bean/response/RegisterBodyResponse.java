package com.quadetia.moduleuser.bean.response;

/**
 * 注册返回参数：注册后的用户，与登录返回相同
 */
public class RegisterBodyResponse extends UserLoginResponse {

}
