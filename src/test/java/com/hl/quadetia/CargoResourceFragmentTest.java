package com.hl.quadetia;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import standin.StandIn;
import standin.TestBackend;

import static android.os.Looper.getMainLooper;
import static com.hl.quadetia.OlderScreens.htmlFolder;
import static com.hl.quadetia.OlderScreens.openTabs;
import static com.hl.quadetia.OlderScreens.page;
import static com.hl.quadetia.OlderScreens.prefs;
import static com.hl.quadetia.OlderScreens.versions;
import static com.hl.quadetia.OlderScreens.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The html update of the cargo tab: when the server has named a newer version than the html
 * folder holds (or none is held), the files changed since then are downloaded into the folder, the
 * version is saved and the cargo list is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CargoResourceFragmentTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /** Opens the tabs and answers the update dialog with {@code button}. */
    private TabMainActivity openAndAnswer(int button) {
        TabMainActivity tabs = openTabs();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("页面更新", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return tabs;
    }

    @Test
    public void downloadsTheNewerVersionIntoTheHtmlFolder() throws Exception {
        versions(11, 12);
        TabMainActivity tabs = openAndAnswer(DialogInterface.BUTTON_POSITIVE);
        TestBackend.waitUntil(() -> prefs().getInt("HtmlVersion", -1) == 12);
        TestBackend.waitUntil(() -> page("cargo-list.html").equals(web(tabs, R.id.wv_cargo).getLastLoadedUrl()));

        String my = new String(Files.readAllBytes(new File(htmlFolder(), "my.html").toPath()), Charset.forName("GBK"));
        assertTrue(my, my.contains("<h1>我的</h1>"));
        assertTrue(new File(htmlFolder(), "images/logo.png").length() > 0);
        // unchanged since 11
        assertFalse(new File(htmlFolder(), "cargo-list.html").exists());
    }

    @Test
    public void withNoVersionHeldEveryFileIsDownloaded() {
        openAndAnswer(DialogInterface.BUTTON_POSITIVE);
        TestBackend.waitUntil(() -> prefs().getInt("HtmlVersion", -1) == 12);

        assertTrue(new File(htmlFolder(), "cargo-list.html").exists());
        assertTrue(new File(htmlFolder(), "pipeline-list.html").exists());
    }

    @Test
    public void laterKeepsTheVersionAndShowsTheHeldPages() {
        versions(11, 12);
        TabMainActivity tabs = openAndAnswer(DialogInterface.BUTTON_NEGATIVE);

        assertEquals(page("cargo-list.html"), web(tabs, R.id.wv_cargo).getLastLoadedUrl());
        assertEquals(11, prefs().getInt("HtmlVersion", -1));
        assertFalse(new File(htmlFolder(), "my.html").exists());
    }

    @Test
    public void noUpdateIsOfferedWhenTheHeldVersionIsTheNewest() {
        versions(12, 12);
        TabMainActivity tabs = openTabs();

        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(page("cargo-list.html"), web(tabs, R.id.wv_cargo).getLastLoadedUrl());
    }

    @Test
    public void aFailedListKeepsTheVersion() {
        versions(11, 12);
        StandIn.store().remove("htmlResources");
        openAndAnswer(DialogInterface.BUTTON_POSITIVE);
        TestBackend.waitUntil(() -> "下载网络资源发生错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertEquals(11, prefs().getInt("HtmlVersion", -1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFileThatCannotBeSavedKeepsTheVersion() {
        versions(11, 12);
        StandIn.store().getJSONArray("htmlResources").add(JSONObject.parseObject(
                "{resourceId:5,resourcePath:'/images/banner.png',version:12,base64:'bm90IGFuIGltYWdl'}"));
        openAndAnswer(DialogInterface.BUTTON_POSITIVE);
        TestBackend.waitUntil(() -> "下载网络资源发生错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertEquals(11, prefs().getInt("HtmlVersion", -1));
    }
}
