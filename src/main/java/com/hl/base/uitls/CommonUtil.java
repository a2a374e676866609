/*
 * Validates strings as digit-only numbers or as 11-digit numbers starting with 1, using regular
 * expressions.
 */
package com.hl.base.uitls;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 普通的工具类
 */
public class CommonUtil {


    /**
     * 判断是字符串是否为数字
     */
    public static boolean isNumberString(String str){
        Pattern pattern = Pattern.compile("[0-9]{1,}");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()){
            return true;
        }
        return false;
    }

    /**
     * 是否为有效的手机号码
     */
    public static boolean isValidPhoneNumber(String num){
        // Accepts 13812345678, or it with a two-digit prefix such as +86 or 86; empty or null
        // returns false.
        return !TextUtils.isEmpty(num) && (num.matches("[1]\\d{10}") || num.matches("(\\+?[0-9]{2})?[1]\\d{10}"));
    }

}
