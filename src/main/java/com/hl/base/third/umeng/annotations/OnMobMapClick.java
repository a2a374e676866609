/*
 * Container that holds repeated MobMapItem annotations; MobclickAgentAspect reports them as one
 * event with all pairs.
 */
package com.hl.base.third.umeng.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 多元素统计,用于标记方法,要结合AspectJ使用
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMobMapClick {
    MobMapItem[] value();
}
