/*
 * Connects the fragment's annotated fields and handlers to the inflated layout: each required view
 * is looked up by id, the four fields are assigned, clicks on the back icon and re-select text go
 * to onClick, and page selections go to onPageSelected. unbind reverses every step, and a second
 * call throws.
 */
package com.quadetia.moduleuser.view;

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
import com.quadetia.moduleuser.R;

public class UploadImagePreviewFragment_ViewBinding implements Unbinder {
  private UploadImagePreviewFragment target;

  /**
   * View and listener references are kept only so unbind can detach exactly what the constructor
   * attached.
   */
  private View ivGoBackView;

  private View vpfImagePagerView;

  private ViewPager.OnPageChangeListener vpfImagePagerPageChangeListener;

  private View tvReSelectImageView;

  @UiThread
  public UploadImagePreviewFragment_ViewBinding(final UploadImagePreviewFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or of another type, and the quoted text
    // names the field in that error.
    target.clActionBarLayout = Utils.findRequiredViewAsType(source, R.id.clActionBarLayout, "field 'clActionBarLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ivGoBack, "field 'ivGoBack' and method 'onClick'");
    target.ivGoBack = Utils.castView(view, R.id.ivGoBack, "field 'ivGoBack'", ImageView.class);
    ivGoBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vpfImagePager, "field 'vpfImagePager' and method 'onPageSelected'");
    target.vpfImagePager = Utils.castView(view, R.id.vpfImagePager, "field 'vpfImagePager'", ViewPagerFixed.class);
    vpfImagePagerView = view;
    // Only page selection is forwarded; scroll and state callbacks are left empty.
    vpfImagePagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int p0) {
      }
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }
      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(vpfImagePagerPageChangeListener);
    // tvReSelectImage has no field, so only its view is kept for clearing its click listener.
    view = Utils.findRequiredView(source, R.id.tvReSelectImage, "method 'onClick'");
    tvReSelectImageView = view;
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
    UploadImagePreviewFragment target = this.target;
    // target is cleared before the fields, so any later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clActionBarLayout = null;
    target.ivGoBack = null;
    target.tvActionBarTitle = null;
    target.vpfImagePager = null;

    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
    ((ViewPager) vpfImagePagerView).removeOnPageChangeListener(vpfImagePagerPageChangeListener);
    vpfImagePagerPageChangeListener = null;
    vpfImagePagerView = null;
    tvReSelectImageView.setOnClickListener(null);
    tvReSelectImageView = null;
  }
}
