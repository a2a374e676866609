// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2.RxPermissions): asks Android for
// permissions through a headless framework Fragment and reports one combined result.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits one Permission whose name joins all names with ", " and which is granted only if
     * every permission is granted. Nothing is asked when all are granted already.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        final String name = TextUtils.join(", ", permissions);
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(new Permission(name, true));
        }
        return Observable.create(emitter ->
                findFragment().request(missing.toArray(new String[0]), name, emitter));
    }

    private PermissionsFragment findFragment() {
        FragmentManager fragmentManager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * Headless fragment that sends the request and receives Android's answer.
     */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<ObservableEmitter<Permission>> emitters = new SparseArray<>();
        private final SparseArray<String> names = new SparseArray<>();
        private int nextRequestCode = 42;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        void request(String[] permissions, String name, ObservableEmitter<Permission> emitter) {
            int requestCode = nextRequestCode++;
            emitters.put(requestCode, emitter);
            names.put(requestCode, name);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Permission> emitter = emitters.get(requestCode);
            if (emitter == null) {
                return;
            }
            String name = names.get(requestCode);
            emitters.remove(requestCode);
            names.remove(requestCode);
            // An interrupted request comes back with no results and counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            emitter.onNext(new Permission(name, granted));
            emitter.onComplete();
        }
    }
}
