package com.hl.base.permission.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法执行前检查权限，由 PermissionRequestAspect 处理
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WithPermissionCheck {
    String[] value();

    String title() default "";

    String message() default "";

    int code() default 0;
}
