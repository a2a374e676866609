/*
 * Connects CommentActivity's annotated fields to the views under a given root. It also routes
 * clicks on the four option views, the back button and the submit button to the activity's
 * onClick. The constructor looks up each required view and stores it in the activity's field.
 * Views that get a click listener are also kept in this object's own fields, so unbind can detach
 * those listeners. unbind clears both the activity fields and the listeners, and it may run only
 * once.
 */
package com.quadetia.modulebill.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulebill.R;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; a null value means the bindings were already
   * cleared.
   */
  private CommentActivity target;

  /**
   * Each of these fields holds a view that got a click listener, kept only so unbind can remove
   * it. The one assigned right after the tvComment1 lookup holds that option view, and the others
   * follow the same pattern.
   */
  private View view2131492980;

  private View view2131493233;

  private View view2131493172;

  private View view2131493173;

  private View view2131493174;

  private View view2131493175;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the field's description when the id is missing or the view has
    // another type. This makes layout mismatches fail at bind time rather than at first use.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tvCustomerPhone, "field 'tvCustomerPhone'", TextView.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tvPaymentTime, "field 'tvPaymentTime'", TextView.class);
    target.tvTotalDealNumber = Utils.findRequiredViewAsType(source, R.id.tvTotalDealNumber, "field 'tvTotalDealNumber'", TextView.class);
    target.tvTotalSendNumber = Utils.findRequiredViewAsType(source, R.id.tvTotalSendNumber, "field 'tvTotalSendNumber'", TextView.class);
    target.tvDealProbability = Utils.findRequiredViewAsType(source, R.id.tvDealProbability, "field 'tvDealProbability'", TextView.class);
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tvCommentTitle, "field 'tvCommentTitle'", TextView.class);
    // Option views are both stored in a field and given a click listener, so the lookup
    // description names the field and onClick.
    view = Utils.findRequiredView(source, R.id.tvComment1, "field 'tvComment1' and method 'onClick'");
    target.tvComment1 = Utils.castView(view, R.id.tvComment1, "field 'tvComment1'", TextView.class);
    view2131493172 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling onClick, so one
    // quick double tap toggles the option only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComment2, "field 'tvComment2' and method 'onClick'");
    target.tvComment2 = Utils.castView(view, R.id.tvComment2, "field 'tvComment2'", TextView.class);
    view2131493173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComment3, "field 'tvComment3' and method 'onClick'");
    target.tvComment3 = Utils.castView(view, R.id.tvComment3, "field 'tvComment3'", TextView.class);
    view2131493174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComment4, "field 'tvComment4' and method 'onClick'");
    target.tvComment4 = Utils.castView(view, R.id.tvComment4, "field 'tvComment4'", TextView.class);
    view2131493175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    // Back and submit are bound only for clicks; the activity keeps no fields for them.
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    view2131492980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    view2131493233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first so a second call throws. It then nulls every view field set in the
   * constructor and removes every click listener, so those views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvCustomerName = null;
    target.tvCustomerPhone = null;
    target.tvPaymentTime = null;
    target.tvTotalDealNumber = null;
    target.tvTotalSendNumber = null;
    target.tvDealProbability = null;
    target.tvCommentTitle = null;
    target.tvComment1 = null;
    target.tvComment2 = null;
    target.tvComment3 = null;
    target.tvComment4 = null;
    target.etComment = null;

    view2131493172.setOnClickListener(null);
    view2131493172 = null;
    view2131493173.setOnClickListener(null);
    view2131493173 = null;
    view2131493174.setOnClickListener(null);
    view2131493174 = null;
    view2131493175.setOnClickListener(null);
    view2131493175 = null;
    view2131492980.setOnClickListener(null);
    view2131492980 = null;
    view2131493233.setOnClickListener(null);
    view2131493233 = null;
  }
}
