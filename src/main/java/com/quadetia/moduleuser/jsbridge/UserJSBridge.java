/*
 * Exposes the logged-in user to WebView JavaScript, reading the current user afresh on each call.
 * One method returns that user as fastjson JSON with the ticket text removed, and the other
 * returns just the ticket.
 */
package com.quadetia.moduleuser.jsbridge;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;

public class UserJSBridge {

    /**
     * 获取用户信息的 json，
     * 方法名需要和前端js文件中一一对应
     * @return 返回用户信息的json(登录后的用户信息)
     */
    @JavascriptInterface
    public String getUserInfo() {
        //获取登录用户信息
        CurrentUser userInfo = BaseApplication.getInstance().getCurrentUser();
        //获取json信息
        String jsonString = JSON.toJSONString(userInfo);
        //去掉 json 中的 mobileTicket 值
        if (userInfo != null && userInfo.getMobileTicket() != null) {
            // String.replace strips every occurrence of the ticket text anywhere in the JSON, not
            // only in its own field.
            jsonString = jsonString.replace(userInfo.getMobileTicket(),"");
        }
        return jsonString;
    }

    /**
     * 获取用户 MobileTicket,
     * 方法名需要和前端js文件中一一对应
     * @return MobileTicket
     */
    @JavascriptInterface
    public String getMobileTicket() {
        //获取登录用户信息
        CurrentUser userInfo = BaseApplication.getInstance().getCurrentUser();
        return userInfo != null ? userInfo.getMobileTicket() : null;
    }
}
