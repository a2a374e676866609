package com.hl.quadetia;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static com.hl.quadetia.OlderScreens.page;
import static com.hl.quadetia.OlderScreens.prefs;
import static com.hl.quadetia.OlderScreens.received;
import static com.hl.quadetia.OlderScreens.versions;
import static com.hl.quadetia.OlderScreens.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older app's start: three welcome pages, the last one entering the three web tabs, whose
 * pages load from the app's html folder.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void welcomePagesLeadToTheThreeWebTabs() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        View enter = pager.findViewById(R.id.button1);
        enter.performClick();

        assertFalse(prefs().getBoolean("isFirstLogin", true));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(TabMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        versions(12, 12);
        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class, next).setup().get();
        assertEquals(page("cargo-list.html"), web(tabs, R.id.wv_cargo).getLastLoadedUrl());
        assertTrue(tabs.findViewById(R.id.lay_cargo_resource).isSelected());

        tabs.findViewById(R.id.lay_specialline).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(page("pipeline-list.html"), web(tabs, R.id.wv_pipeline).getLastLoadedUrl());
        assertFalse(tabs.findViewById(R.id.lay_cargo_resource).isSelected());
        assertTrue(tabs.findViewById(R.id.lay_specialline).isSelected());

        tabs.findViewById(R.id.lay_myself).performClick();
        shadowOf(getMainLooper()).idle();
        // my.html is loaded first; the page is then asked for its role
        assertEquals("getCurrentRole", received(web(tabs, R.id.wv_my)).getString("actionResult"));
        assertTrue(tabs.findViewById(R.id.lay_myself).isSelected());
    }
}
