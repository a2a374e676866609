package com.quadetia.modulebill.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.hl.base.uitls.file.AppFileUtil;
import com.quadetia.modulebill.R;
import com.quadetia.moduleuser.account.AccountScreens;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.BillApi;
import standin.OssApi;
import standin.TestBackend;

import static com.quadetia.modulebill.view.BillScreens.click;
import static com.quadetia.modulebill.view.BillScreens.nextStarted;
import static com.quadetia.modulebill.view.BillScreens.rows;
import static com.quadetia.moduleuser.account.AccountScreens.tapInDialog;
import static com.quadetia.modulebill.view.BillScreens.text;
import static com.quadetia.moduleuser.account.AccountScreens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The receipt upload, opened from a waybill's card in the search list: a photo picked from the
 * album fills a slot and can be previewed; committing puts it on OSS and on the waybill, which
 * the list is told of and the state timeline then shows. Nothing picked sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadBillActivityTest {

    private BillSearchActivity search;
    private Intent opened;
    private UploadBillActivity upload;

    @After
    public void closeScreens() {
        AccountScreens.closeScreens();
    }

    @Before
    public void setUp() throws Exception {
        BillScreens.signedInDriver();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillSearchActivity.class);
        intent.putExtra(BillSearchActivity.ARGS_NAME_BILL_STATE, -1);
        search = AccountScreens.open(BillSearchActivity.class, intent);
        EditText field = search.findViewById(R.id.etSearch);
        field.setText("YD2026010004");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView list = search.findViewById(R.id.xrvBillList);
        TestBackend.waitUntil(() -> rows(list).get(0).findViewById(R.id.tvUploadBill) != null);
        click(rows(list).get(0).findViewById(R.id.tvUploadBill));
        opened = nextStarted(search, UploadBillActivity.class);
        upload = AccountScreens.open(UploadBillActivity.class, opened);
    }

    private List<View> slots() {
        return rows(upload.findViewById(R.id.rvUploadBill));
    }

    @Test
    public void uploadsThePickedPhotoToTheWaybill() throws Exception {
        assertEquals(3, slots().size());
        assertEquals("点击上传(回单一)", text(slots().get(0), R.id.tvUploadBill));
        click(slots().get(0).findViewById(R.id.llContainerLayout));
        tapInDialog("图库");
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = photo();
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(View.VISIBLE, slots().get(0).findViewById(R.id.ivUploadBill).getVisibility());
        assertEquals(View.GONE, slots().get(0).findViewById(R.id.tvUploadBill).getVisibility());

        click(slots().get(0).findViewById(R.id.ivUploadBill));
        assertEquals("1/1", shownTitle());
        upload.onBackPressed();
        assertEquals("上传回单", shownTitle());

        click(upload, R.id.tvCommit);
        TestBackend.waitUntil(upload::isFinishing);
        assertEquals("上传成功", toast());
        String key = "back-image/" + AppFileUtil.getMD5FileName("1001" + photo.getAbsolutePath());
        assertEquals(key, BillApi.waybill(3004).getString("backImg"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), OssApi.object("example-bucket", key));
        Intent result = shadowOf(upload).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());

        shadowOf(search).receiveResult(opened, Activity.RESULT_OK, result);
        BillStateActivity states = AccountScreens.open(BillStateActivity.class,
                new Intent(search, BillStateActivity.class).putExtra(BillStateActivity.WAY_BILL_ID, 3004));
        RecyclerView timeline = states.findViewById(R.id.rvStateList);
        TestBackend.waitUntil(() -> rows(timeline).size() == 4);
        assertEquals("上传回单", text(rows(timeline).get(0), R.id.tvBillState));
        assertTrue(rows(timeline).get(0).findViewById(R.id.ivImage1) != null);
    }

    @Test
    public void nothingPickedSendsNothing() {
        click(upload, R.id.tvCommit);

        assertEquals("请上传回单", toast());
        assertFalse(upload.isFinishing());
        assertNull(BillApi.waybill(3004).getString("backImg"));
    }

    @Test
    public void aScreenRecreatedOnThePreviewStartsAgainFromTheUploadPage() throws Exception {
        ActivityController<UploadBillActivity> screen = Robolectric.buildActivity(UploadBillActivity.class, opened).setup();
        upload = screen.get();
        click(slots().get(0).findViewById(R.id.llContainerLayout));
        tapInDialog("图库");
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        click(slots().get(0).findViewById(R.id.ivUploadBill));
        assertEquals("1/1", shownTitle());

        screen.recreate();
        upload = screen.get();
        ViewGroup holder = upload.findViewById(R.id.flFragmentHolder);
        assertEquals(1, holder.getChildCount());
        assertEquals("上传回单", shownTitle());
        assertEquals(3, slots().size());
        screen.destroy();
    }

    /** The title of the page (upload or preview) on screen. */
    private String shownTitle() {
        shadowOf(upload.getMainLooper()).idle();
        for (Fragment page : upload.getSupportFragmentManager().getFragments()) {
            if (!page.isHidden() && page.getView() != null) {
                return text(page.getView(), R.id.tvActionBarTitle);
            }
        }
        return null;
    }

    /** A small JPEG as the album would hand it over. */
    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3A7BD5);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
