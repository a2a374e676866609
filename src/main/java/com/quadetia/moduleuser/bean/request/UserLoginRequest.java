package com.quadetia.moduleuser.bean.request;

/**
 * 登录请求参数
 */
public class UserLoginRequest {
    /**
     * 用户名
     */
    private String userName;
    /**
     * 密码
     */
    private String password;

}
