/*
 * Saves the latest successful AMap location fix on the application before any method annotated
 * with CurrentLocationChange runs, by scanning that method's arguments.
 */
package com.quadetia.moduleamap;

import com.amap.api.location.AMapLocation;
import com.hl.base.config.BaseApplication;
import com.quadetia.moduleamap.annotations.CurrentLocationChange;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class CurrentLocationChangeAspect {

    /**
     * aspectOf hands out this single instance, the static accessor AspectJ uses to obtain the
     * aspect.
     */
    private static final CurrentLocationChangeAspect INSTANCE = new CurrentLocationChangeAspect();

    public static CurrentLocationChangeAspect aspectOf() {
        return INSTANCE;
    }

    @Before("execution(@com.quadetia.moduleamap.annotations.CurrentLocationChange * *(..)) && @annotation(currentLocationChange)")
    public void saveCurrentLocation(final JoinPoint joinPoint, CurrentLocationChange currentLocationChange) {
        final Object[] objs = joinPoint.getArgs();
        for (Object obj :
                objs) {
            // Only the first AMapLocation argument whose error code is success is saved; failed
            // fixes are skipped, and the loop returns after one save.
            if (obj instanceof AMapLocation) {
                AMapLocation aMapLocation = (AMapLocation) obj;
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS){
                    BaseApplication.getInstance().setCurrentLocation(aMapLocation);
                    return;
                }
            }
        }
    }
}
