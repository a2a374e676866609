/*
 * AspectJ advice that reports a MobclickAgent event before any annotated method runs, using the
 * application context. OnMobClick sends its event id with an optional label, a single MobMapItem
 * sends one key-value pair, and OnMobMapClick merges all its items into one map sent under one
 * event id.
 */
package com.hl.base.third.umeng.aspectj;

import android.text.TextUtils;

import com.hl.base.config.BaseApplication;
import com.hl.base.third.umeng.annotations.MobMapItem;
import com.hl.base.third.umeng.annotations.OnMobClick;
import com.hl.base.third.umeng.annotations.OnMobMapClick;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

/**
 * 只需要给方法加上OnMobClick等注解即可使用统计功能
 */
@Aspect
public class MobclickAgentAspect {

    /**
     * One shared instance serves every advised join point and is returned by aspectOf.
     */
    private static final MobclickAgentAspect INSTANCE = new MobclickAgentAspect();

    public static MobclickAgentAspect aspectOf() {
        return INSTANCE;
    }

    @Before("execution(@com.hl.base.third.umeng.annotations.OnMobClick * *(..)) && @annotation(onMobClick)")
    public void mobEvent(final JoinPoint joinPoint,OnMobClick onMobClick){
        String label = onMobClick.label();
        // An empty label, the default, sends the event without a label.
        if(TextUtils.isEmpty(label)){
            MobclickAgent.onEvent(BaseApplication.getInstance(),onMobClick.value());
        }else{
            MobclickAgent.onEvent(BaseApplication.getInstance(),onMobClick.value(),label);
        }
    }

    @Before("execution(@com.hl.base.third.umeng.annotations.MobMapItem * *(..)) && @annotation(mobMapItem)")
    public void mobItemEvent(final JoinPoint joinPoint,MobMapItem mobMapItem){
        Map<String,String> map = new HashMap<>();
        map.put(mobMapItem.key(),mobMapItem.value());
        MobclickAgent.onEvent(BaseApplication.getInstance(),mobMapItem.event(),map);
    }

    @Before("execution(@com.hl.base.third.umeng.annotations.OnMobMapClick * *(..)) && @annotation(onMobMapClick)")
    public void mobMapEvent(final JoinPoint joinPoint,OnMobMapClick onMobMapClick){
        Map<String,String> map = new HashMap<>();
        String eventName = "";
        // The event id comes from the first item with a non-empty event and later ids are ignored,
        // while a repeated key keeps the last value; items (a,k1,1) and (b,k2,2) send event a with
        // {k1=1, k2=2}.
        for(final MobMapItem item : onMobMapClick.value()){
            if(TextUtils.isEmpty(eventName)){
                eventName = item.event();
            }
            map.put(item.key(),item.value());
        }
        MobclickAgent.onEvent(BaseApplication.getInstance(),eventName,map);
    }
}
