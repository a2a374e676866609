/*
 * Connects the fragment's view fields and handlers to a root view. The constructor finds each
 * required view, casts it into the matching field, and attaches debouncing click listeners and a
 * page-change listener that forward to onClick and onPageSelected. unbind reverses this by nulling
 * the fields and detaching each listener, and it may run only once.
 */
package com.quadetia.modulebill.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hl.base.widget.ViewPagerFixed;
import com.quadetia.modulebill.R;

public class UploadBillPreviewFragment_ViewBinding implements Unbinder {
  private UploadBillPreviewFragment target;

  /**
   * Views kept so that unbind can detach the listeners set on them.
   */
  private View view2131492980;

  private View view2131493255;

  private ViewPager.OnPageChangeListener view2131493255PageChangeListener;

  private View view2131493223;

  @UiThread
  public UploadBillPreviewFragment_ViewBinding(final UploadBillPreviewFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.clActionBarLayout = Utils.findRequiredViewAsType(source, R.id.clActionBarLayout, "field 'clActionBarLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ivGoBack, "field 'ivGoBack' and method 'onClick'");
    target.ivGoBack = Utils.castView(view, R.id.ivGoBack, "field 'ivGoBack'", ImageView.class);
    view2131492980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vpfImagePager, "field 'vpfImagePager' and method 'onPageSelected'");
    target.vpfImagePager = Utils.castView(view, R.id.vpfImagePager, "field 'vpfImagePager'", ViewPagerFixed.class);
    view2131493255 = view;
    // Only page selection is forwarded; scroll callbacks are ignored.
    view2131493255PageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view2131493255PageChangeListener);
    view = Utils.findRequiredView(source, R.id.tvReSelectImage, "method 'onClick'");
    view2131493223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadBillPreviewFragment target = this.target;
    // A second unbind is an error because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clActionBarLayout = null;
    target.ivGoBack = null;
    target.tvActionBarTitle = null;
    target.vpfImagePager = null;

    // Listeners are removed so the views no longer reference the fragment through them.
    view2131492980.setOnClickListener(null);
    view2131492980 = null;
    ((ViewPager) view2131493255).removeOnPageChangeListener(view2131493255PageChangeListener);
    view2131493255PageChangeListener = null;
    view2131493255 = null;
    view2131493223.setOnClickListener(null);
    view2131493223 = null;
  }
}
