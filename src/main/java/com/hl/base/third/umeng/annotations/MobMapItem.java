/*
 * Marks a method with one key-value pair for an analytics event; two or more on one method are
 * wrapped by Java into OnMobMapClick, which the aspect handles separately.
 */
package com.hl.base.third.umeng.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 多元素统计,要结合AspectJ使用
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Repeatable(OnMobMapClick.class)
public @interface MobMapItem {

    /**
     * 事件唯一标识字符串；即，友盟后台注册后的eventId
     */
    public String event();

    String key();

    String value();

}
