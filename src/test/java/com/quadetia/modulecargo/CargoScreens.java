package com.quadetia.modulecargo;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.model.UserInfoBean;
import com.quadetia.modulecargo.cargoindex.view.CargoIndexFragment;
import com.quadetia.modulecargo.cargoindex.view.CargoIndexSearchDialogFragment;
import com.quadetia.modulecargo.cargowatched.view.CargoWatchedFragment;
import com.quadetia.modulecargo.eventbus.MessageSearchEventBus;
import com.quadetia.modulecargo.network.model.CargoIndexRequest;
import com.quadetia.modulecommon.widget.citypicker.CitySelectorDialogFragment;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.UserApi;

import static com.quadetia.moduleuser.account.AccountScreens.find;
import static com.quadetia.moduleuser.account.AccountScreens.toast;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the cargo screens: a host for the cargo fragments that answers their listeners
 * as the main page does, the signed-in user, taps, pulls and what the screens show.
 */
public final class CargoScreens {

    private CargoScreens() {
    }

    /** Hosts one cargo fragment; opens the city picker and the search dialog as the main page does. */
    public static class Host extends AppCompatActivity implements CargoIndexFragment.CargoListener,
            CargoWatchedFragment.CargoWatchedListener {

        public int watchedClicks;
        public int indexClicks;
        private CitySelectorDialogFragment cityPicker;
        private CargoIndexSearchDialogFragment searchDialog;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(android.R.id.custom);
            setContentView(content);
        }

        @Override
        public void showCityPicker(SelectLocation location) {
            if (cityPicker == null) {
                cityPicker = CitySelectorDialogFragment.newInstance(this, location, false, new CitySelectorDialogFragment.DialogCallback() {
                    @Override
                    public void selectConfirm(SelectLocation cityBean) {
                        EventBus.getDefault().post(new MessageSearchEventBus(cityBean));
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            } else {
                cityPicker.setSelectLocation(location);
            }
            cityPicker.show(getSupportFragmentManager(), "CitySelectorDialogFragment");
        }

        @Override
        public void showSearchDialog(CargoIndexRequest request) {
            if (searchDialog == null) {
                searchDialog = CargoIndexSearchDialogFragment.newInstance(this, request);
            }
            searchDialog.show(getSupportFragmentManager(), "SearchDialogFragment");
        }

        @Override
        public void onCargoWatchedClick() {
            watchedClicks++;
        }

        @Override
        public void onCargoIndexClick() {
            indexClicks++;
        }
    }

    /** A host showing {@code fragment}, resumed. */
    public static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        idle();
        return host;
    }

    /** Restores a stand-in account as the signed-in user, as the app start does from USER_INFO. */
    public static void signIn(String userName) {
        JSONObject account = (JSONObject) UserApi.user(userName).clone();
        account.remove("password");
        BaseApplication.getInstance().setCurrentUser(new CurrentUser(JSON.parseObject(account.toJSONString(), UserInfoBean.class)));
    }

    public static void signOut() {
        BaseApplication.getInstance().setCurrentUser(null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view; the looper runs before and after, as ButterKnife lets one tap through per frame. */
    public static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /** Drags a finger over {@code view} from y {@code from} to y {@code to} and lifts it. */
    public static void pull(View view, float from, float to) {
        idle();
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, x, to, 0));
        idle();
    }

    /** Scrolls {@code list} to its end, as the user does before pulling up to load more. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** Lays {@code list} out tall enough to hold all its rows, as if the user scrolled through it. */
    public static void showAll(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
    }

    /** The rows a list shows, each as the texts of its TextViews joined by "|". */
    public static List<String> rows(RecyclerView list) {
        showAll(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** The shown texts of the TextViews under {@code view}, joined by "|". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.length() == 0 ? "" : out.substring(1);
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('|').append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Picks {@code names} one after another in the city picker that {@code host} shows. */
    public static void pickCity(AppCompatActivity host, String... names) {
        idle();
        android.support.v4.app.DialogFragment picker = (android.support.v4.app.DialogFragment)
                host.getSupportFragmentManager().findFragmentByTag("CitySelectorDialogFragment");
        standin.TestBackend.waitUntil(() -> picker.getDialog() != null);
        // A picker opened on an earlier pick starts at its districts: go back to the provinces.
        click(picker.getDialog().findViewById(R.id.provinceSelector_tv));
        for (String name : names) {
            standin.TestBackend.waitUntil(() -> find(picker.getDialog().getWindow().getDecorView(), name) != null);
            tap(picker.getDialog().getWindow().getDecorView(), name);
        }
    }

    /** The latest dialog while it shows, else null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the view with {@code text} under {@code root}. */
    public static void tap(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError(text + " not shown");
        }
        click(found);
    }

}
