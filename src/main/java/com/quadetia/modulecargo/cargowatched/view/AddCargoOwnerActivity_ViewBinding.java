/*
 * Connects AddCargoOwnerActivity's annotated fields and handlers to views under a given root view,
 * and undoes that on unbind. The constructor looks up the no-result label, search field and result
 * list and stores them in the activity. It routes the search field's editor action and the clear
 * and right-button clicks to the activity's methods, keeping each view that got a listener so
 * unbind can remove it. After unbind the target is null, and a second call throws.
 */
package com.quadetia.modulecargo.cargowatched.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

public class AddCargoOwnerActivity_ViewBinding implements Unbinder {
  private AddCargoOwnerActivity target;

  private View view2131492942;

  private View view2131492993;

  private View view2131493210;

  @UiThread
  public AddCargoOwnerActivity_ViewBinding(AddCargoOwnerActivity target) {
    // Using the window's decor view as the root means views are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCargoOwnerActivity_ViewBinding(final AddCargoOwnerActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with the quoted description when an id is absent, so a layout
    // missing any of these ids breaks at binding time.
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tvNoResult, "field 'tvNoResult'", TextView.class);
    // The search field is also kept in a field because unbind must remove its editor-action
    // listener.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onEditorAction'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    view2131492942 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivIconClear, "method 'onClick'");
    view2131492993 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to onClick,
    // which tells the clear and right buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightBtn, "method 'onClick'");
    view2131493210 = view;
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
    AddCargoOwnerActivity target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and detaching the listeners means neither side still
    // references the other after unbind.
    target.tvNoResult = null;
    target.etSearch = null;
    target.rvSearchResult = null;

    ((TextView) view2131492942).setOnEditorActionListener(null);
    view2131492942 = null;
    view2131492993.setOnClickListener(null);
    view2131492993 = null;
    view2131493210.setOnClickListener(null);
    view2131493210 = null;
  }
}
