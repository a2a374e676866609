/*
 * Wraps every call to a method annotated with WithPermissionCheck and asks for the listed
 * permissions through RxPermissions on the caller's activity. The call runs only once they are all
 * granted; otherwise a PermissionEventBus event with a title and message is posted. The wrapped
 * call runs later, when the answer arrives. The advice itself always returns null, so the method's
 * return value never reaches the caller.
 */
package com.hl.base.permission;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.hl.base.permission.annotations.WithPermissionCheck;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.greenrobot.eventbus.EventBus;

/**
 * 权限请求切面动作
 */
@Aspect
public class PermissionRequestAspect {

    private static final PermissionRequestAspect INSTANCE = new PermissionRequestAspect();

    /**
     * AspectJ-woven code obtains the single aspect instance through this method.
     */
    public static PermissionRequestAspect aspectOf() {
        return INSTANCE;
    }

    @Around("call(@com.hl.base.permission.annotations.WithPermissionCheck * *(..)) && @annotation(withPermissionCheck)")
    public Object checkPermissions(final ProceedingJoinPoint joinPoint, WithPermissionCheck withPermissionCheck) {
        String[] permissions = withPermissionCheck.value();

        Activity activity = null;
        Object callObj = joinPoint.getTarget();
        if (callObj instanceof Activity) {
            activity = (Activity) callObj;
        } else if (callObj instanceof Fragment) {
            activity = ((Fragment) callObj).getActivity();
        } else if (callObj instanceof android.app.Fragment) {
            activity = ((android.app.Fragment) callObj).getActivity();
        } else {
            // A target that is neither an activity nor a fragment skips the method altogether. So
            // does a static call, which has no target.
            return null;
        }

        RxPermissions rxPermissions = new RxPermissions(activity);
        // requestEachCombined emits one result for the whole set, granted only when every listed
        // permission is granted.
        rxPermissions.requestEachCombined(permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        try {
                            // A failure thrown by the method is printed and swallowed rather than
                            // passed back.
                            joinPoint.proceed();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An empty annotation title falls back to the permission name plus a fixed
                        // suffix, and an empty message falls back to a fixed prompt.
                        String title = TextUtils.isEmpty(withPermissionCheck.title()) ? permission.name + "不可用" : withPermissionCheck.title();
                        String content = TextUtils.isEmpty(withPermissionCheck.message()) ? "为保证功能正常使用，请允许权限" : withPermissionCheck.message();
                        // The caller's toString (the fragment's for a fragment) lets subscribers
                        // tell which screen raised the denial.
                        EventBus.getDefault().post(new PermissionEventBus(callObj.toString(), title, content));
                    }
                });

        return null;
    }
}
