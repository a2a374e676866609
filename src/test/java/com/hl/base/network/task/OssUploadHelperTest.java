package com.hl.base.network.task;

import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.config.OSSInfo;
import com.hl.base.network.model.OSSImageUploadModel;
import com.hl.base.uitls.file.AppFileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.OssApi;
import standin.TestBackend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Images go to OSS with temporary STS credentials that the app server hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class OssUploadHelperTest {

    private static final String BUCKET = "example-bucket";

    private final List<String> heard = new ArrayList<>();
    private final UploadListener listener = new UploadListener() {
        @Override
        public void beforeUpload() {
            heard.add("before");
        }

        @Override
        public void updateProgress(ProgressModel progressModel) {
        }

        @Override
        public void uploadError(String exceptionMessage) {
            heard.add("error: " + exceptionMessage);
        }

        @Override
        public void uploadComplete() {
            heard.add("complete");
        }
    };

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    private static String image(String name, String content) throws IOException {
        File file = new File(BaseApplication.getInstance().getFilesDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file.getAbsolutePath();
    }

    @Test
    public void uploadsAnImageUnderItsKey() throws IOException {
        String path = image("head.jpg", "head image bytes");

        OssUploadHelper.getInstance().upload(path, "user-image/head.jpg", listener);
        TestBackend.waitUntil(() -> heard.size() == 2);

        assertEquals(Arrays.asList("before", "complete"), heard);
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), OssApi.object(BUCKET, "user-image/head.jpg"));
    }

    @Test
    public void afterUploadRunsOnceAllImagesAreStored() throws IOException {
        CurrentUser user = new CurrentUser();
        user.setUserId(42);
        BaseApplication.getInstance().setCurrentUser(user);
        String face = image("face.jpg", "id card face");
        String back = image("back.jpg", "id card back");
        String faceKey = OSSInfo.OBJECT_NAME_ID_IMAGE + "/" + AppFileUtil.getMD5FileName("42" + face);
        String backKey = OSSInfo.OBJECT_NAME_ID_IMAGE_BACK + "/" + AppFileUtil.getMD5FileName("42" + back);
        AtomicReference<Boolean> bothStoredFirst = new AtomicReference<>();

        OssUploadHelper.getInstance().upload(Arrays.asList(new OSSImageUploadModel(OSSInfo.OBJECT_NAME_ID_IMAGE, face),
                        new OSSImageUploadModel(OSSInfo.OBJECT_NAME_ID_IMAGE_BACK, back)),
                Observable.fromCallable(() -> {
                    bothStoredFirst.set(OssApi.object(BUCKET, faceKey) != null && OssApi.object(BUCKET, backKey) != null);
                    return true;
                }), listener);
        TestBackend.waitUntil(() -> heard.size() == 2);

        assertEquals(Arrays.asList("before", "complete"), heard);
        assertEquals(Boolean.TRUE, bothStoredFirst.get());
        assertEquals("id card back", new String(OssApi.object(BUCKET, backKey), StandardCharsets.UTF_8));
    }

    @Test
    public void refusedCredentialsReportTheReason() throws IOException {
        OssApi.refuseSts();

        OssUploadHelper.getInstance().upload(image("head.jpg", "head"), "user-image/head.jpg", listener);
        TestBackend.waitUntil(() -> heard.size() == 2);

        assertEquals(Arrays.asList("before", "error: STS 授权被拒绝"), heard);
        assertNull(OssApi.object(BUCKET, "user-image/head.jpg"));
    }
}
