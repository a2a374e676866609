package com.quadetia.moduleQuotation.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quadetia.moduleQuotation.R;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.TestBackend;

import static com.quadetia.moduleuser.account.AccountScreens.dialogShows;
import static com.quadetia.moduleuser.account.AccountScreens.find;
import static com.quadetia.moduleuser.account.AccountScreens.open;
import static com.quadetia.moduleuser.account.AccountScreens.tapInDialog;
import static com.quadetia.moduleuser.account.AccountScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the quotation screens: opens them, taps, types, pulls a list
 * for more, and reads cards, toasts and dialogs.
 */
final class QuotationScreens {

    private QuotationScreens() {
    }

    /** Opens my quotes' search for {@code state} as the quotation tab does. */
    static QuotationSearchActivity openSearch(int state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotationSearchActivity.class)
                .putExtra(QuotationSearchActivity.ARGS_NAME_QUOTATION_STATE, state);
        return open(QuotationSearchActivity.class, intent);
    }

    /** Types {@code keyword} into a search field and presses Done. */
    static void searchFor(Activity screen, String keyword) {
        EditText etSearch = screen.findViewById(R.id.etSearch);
        etSearch.setText(keyword);
        etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The next activity the app asked for, which must be {@code screen}. */
    static Intent nextStarted(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view; the looper runs before and after, as ButterKnife lets one tap through per frame. */
    static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The number of rows a list shows. */
    static int rows(RecyclerView list) {
        idle();
        return list.getAdapter().getItemCount();
    }

    /** The laid-out row at {@code position}, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls a refresh layout's list up at its end and lets go, as a finger asking for more does. */
    static void pullUp(ViewGroup refreshLayout) {
        RecyclerView list = (RecyclerView) refreshLayout.getChildAt(0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        float step = 30 * refreshLayout.getResources().getDisplayMetrics().density;
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() * 0.8f;
        long time = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y - i * step, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y - 10 * step, 0));
        idle();
    }

    /**
     * Waits for {@code text} in a dialog that shows after the server's answer and a delay: the main
     * looper's clock moves on while the answer is awaited.
     */
    static void waitForDialog(String text) {
        TestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return dialogShows(text);
        });
    }

    /** Types into the latest dialog's input field. */
    static void typeInDialog(String text) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(com.quadetia.modulecommon.R.id.etInputText)).setText(text);
    }

}
