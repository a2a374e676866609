package com.hl.quadetia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.hl.quadetia.config.SystemApplication;
import com.quadetia.moduleuser.account.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.TestBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the app as its users do, SystemApplication and then the
 * manifest's launcher, against the backend stand-in, with the location allowed; the services the
 * app starts run too. Optionally as a stored user (-Dstart.user=<stand-in user name>), as after an
 * earlier login. When the screen has settled it prints the texts shown (and those of a dialog on
 * top) and saves a PNG of it under target/screenshots (the texts also go to target/start.txt).
 * Not part of the test suite (no Test suffix); .ci/start runs it:
 * mvn test -Dtest=AppStart [-Dstart.user=driver_li]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestBackend.fresh();
        SystemApplication app = (SystemApplication) RuntimeEnvironment.getApplication();
        String userName = System.getProperty("start.user", "");
        if (!userName.isEmpty()) {
            AccountScreens.signIn(userName);
            app.onCreate();
        }
        AppScreens.allowLocation();

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        runAppServices();
        List<String> texts = settle(activity);

        File png = new File(System.getProperty("screenshot.dir", "target/screenshots"),
                "start" + (userName.isEmpty() ? "" : "-" + userName) + ".png");
        save(activity, png);
        StringBuilder report = new StringBuilder("== " + screen.getName() + (userName.isEmpty() ? " (no user)" : " (user " + userName + ")") + "\n");
        texts.forEach(text -> report.append(text).append('\n'));
        report.append("== PNG ").append(png.getAbsolutePath()).append('\n');
        System.out.print(report);
        Files.write(new File(png.getParentFile().getParentFile(), "start.txt").toPath(), report.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Runs each service of the app that was started (the SDKs' own services are not run here). */
    private static void runAppServices() {
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = service.getComponent().getClassName();
            if (name.startsWith("com.hl.") || name.startsWith("com.quadetia.")) {
                try {
                    Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Runs the main looper until the texts shown stay the same for a second (at most 15 s). */
    private static List<String> settle(Activity activity) {
        List<String> texts = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 15_000;
        long stableSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - stableSince < 1000) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            List<String> now = shownTexts(activity);
            if (!now.equals(texts)) {
                texts = now;
                stableSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return texts;
    }

    private static List<String> shownTexts(Activity activity) {
        List<String> texts = AppScreens.texts(activity.getWindow().getDecorView());
        Dialog dialog = shownDialog();
        if (dialog != null) {
            texts.add("-- dialog");
            texts.addAll(AppScreens.texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Draws the screen, and a dialog on top of it centred over a dimmed screen, into a PNG. */
    private static void save(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(0x80, 0, 0, 0));
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
