package com.hl.base.third.umeng.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件统计,用于标记方法,要结合AspectJ使用
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMobClick {
    /**
     * 事件唯一标识字符串；即，友盟后台注册后的eventId
     */
    public String value();

    /**
     * 事件标签
     */
    public String label() default "";
}
