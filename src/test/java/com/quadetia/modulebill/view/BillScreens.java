package com.quadetia.modulebill.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.quadetia.modulebill.R;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.TestBackend;

import static com.quadetia.moduleuser.account.AccountScreens.dialogShows;
import static com.quadetia.moduleuser.account.AccountScreens.find;
import static com.quadetia.moduleuser.account.AccountScreens.open;
import static com.quadetia.moduleuser.account.AccountScreens.tapInDialog;
import static com.quadetia.moduleuser.account.AccountScreens.toast;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the waybill screens: signs in the seeded driver, opens the screens with the
 * extras their callers give, taps views and dialog buttons, and reads the list rows and toasts.
 */
final class BillScreens {

    private BillScreens() {
    }

    /** A fresh stand-in with driver_li (1001) signed in, location and storage permissions granted. */
    static void signedInDriver() {
        TestBackend.fresh();
        CurrentUser user = new CurrentUser();
        user.setUserId(1001);
        user.setMobileTicket("ticket-1001");
        BaseApplication.getInstance().setCurrentUser(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    /** The waybill detail as a list opens it: list -1 (unfinished) shows the action panel. */
    static BillDetailActivity openDetail(int waybillId, int listState) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class);
        intent.putExtra(BillDetailActivity.ARGS_NAME_WAY_BILL_ID, waybillId);
        intent.putExtra(BillDetailActivity.ARGS_NAME_WAY_BILL_STATE, listState);
        BillDetailActivity detail = open(BillDetailActivity.class, intent);
        TestBackend.waitUntil(() -> !text(detail, R.id.tvBillNumber).isEmpty());
        return detail;
    }

    /** The next activity the app asked for, which must be {@code screen}. */
    static Intent nextStarted(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getName() + " but got " + intent);
        }
        return intent;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Taps a view; the looper runs before and after, as ButterKnife lets one tap through per frame. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row views of a list, laid out for its current data. */
    static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100_000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
