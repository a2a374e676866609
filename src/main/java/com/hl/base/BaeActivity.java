/*
 * Base activity that locks portrait orientation, applies a density setting, reports resume and
 * pause to the MobclickAgent analytics agent, and detects the soft keyboard from the window's
 * visible area. onCreate installs a global-layout listener on the content view that calls
 * onShowKeyboard or onHideKeyboard once per transition. In translucent mode the same listener also
 * resizes the first content child, whose layout params setContentView captures. For that reason
 * setTranslucent_2 must be called after super.onCreate and before setContentView.
 */
package com.hl.base;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hl.base.config.BaseApplication;
import com.hl.base.uitls.BackHandlerHelper;
import com.hl.base.uitls.DynamicDennsityUtil;
import com.hl.base.widget.WidgetUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@SuppressLint("Registered")
public class BaeActivity extends AppCompatActivity {

    /**
     * Last keyboard state the layout listener saw; callbacks fire only when a measurement flips
     * it.
     */
    protected boolean isShowKeyboard;
    /**
     * Keyboard height without the status and navigation bars. It is recorded on the first
     * detection and never reset, so later resizes reuse that first value.
     */
    protected int keyboardHeight;
    protected int statusBarHeight;
    protected int virtualKeyboardHeight;
    protected ViewGroup rootViewGroup;
    protected ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Filled by a members injector; it can still be null when no injection ran, which onDestroy
     * checks.
     */
    @Inject
    protected CompositeDisposable disposables;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        DynamicDennsityUtil.setCustomDensity(this, BaseApplication.getInstance());

        // Translucent mode starts off; a subclass turns it on with setTranslucent_2 before calling
        // setContentView.
        isTranslucent = false;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        rootViewGroup = findViewById(android.R.id.content);
        statusBarHeight = WidgetUtils.getStatusBarHeight();
        virtualKeyboardHeight = WidgetUtils.getNavigationBarHeight();

        // Example with root height 1920, status bar 60 and navigation bar 120: a visible frame
        // from 60 to 1060 gives a difference of 920. That is above the 180 threshold, so the
        // keyboard counts as shown and its recorded height is 740.
        globalLayoutListener = () -> {
            Rect rectangle = new Rect();
            rootViewGroup.getWindowVisibleDisplayFrame(rectangle);
            int screenHeight = rootViewGroup.getRootView().getHeight();
            int usableHeight = rectangle.bottom - rectangle.top;
            int keyboardHeight = screenHeight - usableHeight;
            if (this.keyboardHeight == 0 && keyboardHeight > statusBarHeight + virtualKeyboardHeight) {
                this.keyboardHeight = keyboardHeight - statusBarHeight - virtualKeyboardHeight;
            }
            if (isShowKeyboard) {
                if (keyboardHeight <= statusBarHeight + virtualKeyboardHeight) {
                    if (isTranslucent) {
                        frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        mChildOfContent.requestLayout();
                    }
                    isShowKeyboard = false;
                    onHideKeyboard();
                }
            } else {
                if (keyboardHeight > statusBarHeight + virtualKeyboardHeight) {
                    if (isTranslucent) {
                        // Shrinks the content to the space above the keyboard; with the numbers
                        // above, 1920 - 740 - 60 - 120 = 1000 pixels plus the translucent padding.
                        frameLayoutParams.height = screenHeight - this.keyboardHeight - statusBarHeight - virtualKeyboardHeight + translucentHeight;
                        mChildOfContent.requestLayout();
                    }
                    isShowKeyboard = true;
                    onShowKeyboard();
                }
            }
        };

        rootViewGroup.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Keeps the first child of the content frame; its params are cast to FrameLayout params,
        // which the listener resizes in translucent mode.
        mChildOfContent = rootViewGroup.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        // The padding is read only when translucent mode is already on at this call; otherwise it
        // stays 0.
        translucentHeight = isTranslucent ? getResources().getDimensionPixelSize(R.dimen.translucent_top_padding) : 0;
        setStatusBarTranslucent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WidgetUtils.hideFocusKeyBroad(this);
        if (disposables != null) {
            disposables.dispose();
        }
        rootViewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when the helper reports that nothing handled the press.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    private boolean isTranslucent;  // if is translucent
    private int translucentHeight;  // translucent padding
    private View mChildOfContent;   // first child of the content view
    private FrameLayout.LayoutParams frameLayoutParams; // frame params

    protected void setStatusBarTranslucent() {
        Window window = getWindow();
        // On Lollipop and later both blocks run, and the flag added here is cleared again below in
        // favour of a full-screen layout under a transparent status bar.
        if (isTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //actually set status bar transparent
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (isTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //give status bar a background
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Drops the translucent padding for later keyboard resizes and restores an opaque status bar.
     * isTranslucent stays set, so the listener still resizes the content.
     */
    protected void resetStatusBar() {
        translucentHeight = 0;
        if (isTranslucent) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }
    }

    /**
     * Affects padding and window flags only when called before setContentView; the keyboard
     * listener reads the flag on every layout pass.
     */
    public void setTranslucent_2(boolean isTranslucent) {
        this.isTranslucent = isTranslucent;
    }

    public void onShowKeyboard() {
    }

    public void onHideKeyboard() {
    }

    /**
     * Removes the fragments that a recreation restored, for screens that add their pages afresh in
     * onCreate or once their data is back.
     */
    protected void removeRestoredFragments(@Nullable Bundle savedInstanceState) {
        // Runs only on recreation; a null bundle means a fresh start with no restored fragments.
        if (savedInstanceState != null) {
            FragmentTransaction restoredTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                restoredTransaction.remove(fragment);
            }
            // Commits synchronously, so the restored fragments are gone before the caller adds new
            // ones; the commit is allowed even after state was saved.
            restoredTransaction.commitNowAllowingStateLoss();
        }
    }
}
