/*
 * AspectJ around-closure whose run ignores its argument and passes the constructor state (two
 * MainActivity slots, then a JoinPoint) to MainActivity.checkGpsStatusAroundBody, returning null.
 */
package com.hl.quadetia.mainpage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 权限检查切面用于继续执行 checkGPSStatus 调用的闭包
 */
public class CheckGpsStatusClosure extends AroundClosure {

    public CheckGpsStatusClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MainActivity.checkGpsStatusAroundBody((MainActivity)state[0], (MainActivity)state[1], (JoinPoint)state[2]);
        return null;
    }

}
