/*
 * Connects the bill detail layout to a BillDetailActivity. The constructor looks up forty-six
 * views by resource id and assigns them to the activity's fields. It also gives fourteen views a
 * click listener, and every one of those listeners forwards to the activity's single
 * onClick(View). The binding keeps its own references to the clickable views so unbind() can later
 * detach their listeners. unbind() reverses the work once, clearing the activity's fields and the
 * listeners, and a second call throws.
 */
package com.quadetia.modulebill.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulebill.R;

/**
 * Owns the link between one BillDetailActivity and its views. unbind() permanently clears target,
 * so each new bind needs a new instance.
 */
public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private BillDetailActivity target;

  /**
   * Each View field here holds one clickable view so its listener can be removed in unbind(). They
   * are needed because unbind() clears the activity's own fields first, and because ivGoBack,
   * clLocationLayout and llAgreementLayout have no activity field at all.
   */
  private View tvRightBtnView;

  private View tvRejectCompensationView;

  private View tvAgreeCompensationView;

  private View tvCancelDealView;

  private View tvApplyReceiveView;

  private View tvDepartureView;

  private View tvUploadBillView;

  private View tvRejectBillView;

  private View tvConfirmBillView;

  private View ivIconAgreementView;

  private View tvCommentView;

  private View ivGoBackView;

  private View clLocationLayoutView;

  private View llAgreementLayoutView;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // Searches the whole window from its decor view. It only finds the views once the activity's
    // layout is in the window, for example after setContentView, since every lookup below is
    // required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found as a plain View, cast for the
    // activity field, kept in a binding field and given a listener.
    View view;
    // Required lookup: a missing id or a view of another class makes the library throw. The quoted
    // description names the field in that error message.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRightBtn, "field 'tvRightBtn' and method 'onClick'");
    // castView checks the view already found against TextView. Its description names only the
    // field, while the lookup above also mentions onClick because both uses depend on the same id.
    target.tvRightBtn = Utils.castView(view, R.id.tvRightBtn, "field 'tvRightBtn'", TextView.class);
    tvRightBtnView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread pass. In ButterKnife that enabled flag is shared by all such listeners, so a
    // quick double tap, or taps on two bound views at once, reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through unchanged. The activity's onClick
        // therefore has to tell the fourteen sources apart from p0 itself, for example via its id.
        target.onClick(p0);
      }
    });
    // Display-only view: it is assigned to the activity with no listener and no binding-side
    // reference, so unbind() only has to null the activity field.
    target.tvBillState = Utils.findRequiredViewAsType(source, R.id.tvBillState, "field 'tvBillState'", TextView.class);
    target.llTransportFeeLayout = Utils.findRequiredViewAsType(source, R.id.llTransportFeeLayout, "field 'llTransportFeeLayout'", LinearLayout.class);
    target.tvChangeTransportFee = Utils.findRequiredViewAsType(source, R.id.tvChangeTransportFee, "field 'tvChangeTransportFee'", TextView.class);
    target.tvCurrentTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvCurrentTotalPrice, "field 'tvCurrentTotalPrice'", TextView.class);
    target.tvChangeReason = Utils.findRequiredViewAsType(source, R.id.tvChangeReason, "field 'tvChangeReason'", TextView.class);
    target.tvRequestStatus = Utils.findRequiredViewAsType(source, R.id.tvRequestStatus, "field 'tvRequestStatus'", TextView.class);
    target.tvPrePaymentTitle = Utils.findRequiredViewAsType(source, R.id.tvPrePaymentTitle, "field 'tvPrePaymentTitle'", TextView.class);
    target.ivPrePaymentTop = Utils.findRequiredViewAsType(source, R.id.ivPrePaymentTop, "field 'ivPrePaymentTop'", ImageView.class);
    target.tvTotalPrePayPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrePayPrice, "field 'tvTotalPrePayPrice'", TextView.class);
    target.llPrePaymentInfoLayout = Utils.findRequiredViewAsType(source, R.id.llPrePaymentInfoLayout, "field 'llPrePaymentInfoLayout'", LinearLayout.class);
    target.ivPrePaymentBottom = Utils.findRequiredViewAsType(source, R.id.ivPrePaymentBottom, "field 'ivPrePaymentBottom'", ImageView.class);
    target.tvPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tvPaymentTitle, "field 'tvPaymentTitle'", TextView.class);
    target.ivPaymentTop = Utils.findRequiredViewAsType(source, R.id.ivPaymentTop, "field 'ivPaymentTop'", ImageView.class);
    target.tvTotalReceivePrice = Utils.findRequiredViewAsType(source, R.id.tvTotalReceivePrice, "field 'tvTotalReceivePrice'", TextView.class);
    target.llPaymentInfoLayout = Utils.findRequiredViewAsType(source, R.id.llPaymentInfoLayout, "field 'llPaymentInfoLayout'", LinearLayout.class);
    target.ivPaymentBottom = Utils.findRequiredViewAsType(source, R.id.ivPaymentBottom, "field 'ivPaymentBottom'", ImageView.class);
    target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tvStartLocation, "field 'tvStartLocation'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tvEndLocation, "field 'tvEndLocation'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvCargoInfo = Utils.findRequiredViewAsType(source, R.id.tvCargoInfo, "field 'tvCargoInfo'", TextView.class);
    target.tvCargoName = Utils.findRequiredViewAsType(source, R.id.tvCargoName, "field 'tvCargoName'", TextView.class);
    target.tvLoadPartDate = Utils.findRequiredViewAsType(source, R.id.tvLoadPartDate, "field 'tvLoadPartDate'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tvOwnerName, "field 'tvOwnerName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tvBillNumber, "field 'tvBillNumber'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tvContract, "field 'tvContract'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tvReceiver, "field 'tvReceiver'", TextView.class);
    target.tvQuotation = Utils.findRequiredViewAsType(source, R.id.tvQuotation, "field 'tvQuotation'", TextView.class);
    target.tvVehicleNum = Utils.findRequiredViewAsType(source, R.id.tvVehicleNum, "field 'tvVehicleNum'", TextView.class);
    target.tvFinalUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvFinalUnitPrice, "field 'tvFinalUnitPrice'", TextView.class);
    target.tvFinalTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvFinalTotalPrice, "field 'tvFinalTotalPrice'", TextView.class);
    // Bound as a plain field. Clicks on it are not routed to onClick; only the clickable views
    // that follow are.
    target.llControlLayout = Utils.findRequiredViewAsType(source, R.id.llControlLayout, "field 'llControlLayout'", LinearLayout.class);
    // tvRejectCompensation through tvComment repeat the tvRightBtn pattern: find, cast into the
    // activity field, remember in a binding field, attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tvRejectCompensation, "field 'tvRejectCompensation' and method 'onClick'");
    target.tvRejectCompensation = Utils.castView(view, R.id.tvRejectCompensation, "field 'tvRejectCompensation'", TextView.class);
    tvRejectCompensationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreeCompensation, "field 'tvAgreeCompensation' and method 'onClick'");
    target.tvAgreeCompensation = Utils.castView(view, R.id.tvAgreeCompensation, "field 'tvAgreeCompensation'", TextView.class);
    tvAgreeCompensationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancelDeal, "field 'tvCancelDeal' and method 'onClick'");
    target.tvCancelDeal = Utils.castView(view, R.id.tvCancelDeal, "field 'tvCancelDeal'", TextView.class);
    tvCancelDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApplyReceive, "field 'tvApplyReceive' and method 'onClick'");
    target.tvApplyReceive = Utils.castView(view, R.id.tvApplyReceive, "field 'tvApplyReceive'", TextView.class);
    tvApplyReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeparture, "field 'tvDeparture' and method 'onClick'");
    target.tvDeparture = Utils.castView(view, R.id.tvDeparture, "field 'tvDeparture'", TextView.class);
    tvDepartureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUploadBill, "field 'tvUploadBill' and method 'onClick'");
    target.tvUploadBill = Utils.castView(view, R.id.tvUploadBill, "field 'tvUploadBill'", TextView.class);
    tvUploadBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRejectBill, "field 'tvRejectBill' and method 'onClick'");
    target.tvRejectBill = Utils.castView(view, R.id.tvRejectBill, "field 'tvRejectBill'", TextView.class);
    tvRejectBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirmBill, "field 'tvConfirmBill' and method 'onClick'");
    target.tvConfirmBill = Utils.castView(view, R.id.tvConfirmBill, "field 'tvConfirmBill'", TextView.class);
    tvConfirmBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivIconAgreement is the only clickable field cast to ImageView. If the layout declares it as
    // another class, castView throws during construction.
    view = Utils.findRequiredView(source, R.id.ivIconAgreement, "field 'ivIconAgreement' and method 'onClick'");
    target.ivIconAgreement = Utils.castView(view, R.id.ivIconAgreement, "field 'ivIconAgreement'", ImageView.class);
    ivIconAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tvComment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivGoBack, clLocationLayout and llAgreementLayout are click sources only. No activity field
    // is assigned, so the description mentions just the method, and the binding fields are the
    // sole references used to detach them.
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    ivGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clLocationLayout, "method 'onClick'");
    clLocationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAgreementLayout, "method 'onClick'");
    llAgreementLayoutView = view;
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
    // Copies target to a local before clearing the field. The rest of the method can still reach
    // the activity while the binding already counts as unbound.
    BillDetailActivity target = this.target;
    // On a second call target is already null, so this throws IllegalStateException instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned on the activity, releasing its hold on the view
    // tree. Any use of these fields after unbind() sees null.
    target.tvActionBarTitle = null;
    target.tvRightBtn = null;
    target.tvBillState = null;
    target.llTransportFeeLayout = null;
    target.tvChangeTransportFee = null;
    target.tvCurrentTotalPrice = null;
    target.tvChangeReason = null;
    target.tvRequestStatus = null;
    target.tvPrePaymentTitle = null;
    target.ivPrePaymentTop = null;
    target.tvTotalPrePayPrice = null;
    target.llPrePaymentInfoLayout = null;
    target.ivPrePaymentBottom = null;
    target.tvPaymentTitle = null;
    target.ivPaymentTop = null;
    target.tvTotalReceivePrice = null;
    target.llPaymentInfoLayout = null;
    target.ivPaymentBottom = null;
    target.tvStartLocation = null;
    target.ivArrow = null;
    target.tvEndLocation = null;
    target.tvDistance = null;
    target.tvCargoInfo = null;
    target.tvCargoName = null;
    target.tvLoadPartDate = null;
    target.tvOwnerName = null;
    target.tvPhone = null;
    target.tvBillNumber = null;
    target.tvContract = null;
    target.tvDriver = null;
    target.tvReceiver = null;
    target.tvQuotation = null;
    target.tvVehicleNum = null;
    target.tvFinalUnitPrice = null;
    target.tvFinalTotalPrice = null;
    target.llControlLayout = null;
    target.tvRejectCompensation = null;
    target.tvAgreeCompensation = null;
    target.tvCancelDeal = null;
    target.tvApplyReceive = null;
    target.tvDeparture = null;
    target.tvUploadBill = null;
    target.tvRejectBill = null;
    target.tvConfirmBill = null;
    target.ivIconAgreement = null;
    target.tvComment = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity through the captured final target. Without this, a view that outlives the
    // activity could still call onClick on it.
    tvRightBtnView.setOnClickListener(null);
    tvRightBtnView = null;
    tvRejectCompensationView.setOnClickListener(null);
    tvRejectCompensationView = null;
    tvAgreeCompensationView.setOnClickListener(null);
    tvAgreeCompensationView = null;
    tvCancelDealView.setOnClickListener(null);
    tvCancelDealView = null;
    tvApplyReceiveView.setOnClickListener(null);
    tvApplyReceiveView = null;
    tvDepartureView.setOnClickListener(null);
    tvDepartureView = null;
    tvUploadBillView.setOnClickListener(null);
    tvUploadBillView = null;
    tvRejectBillView.setOnClickListener(null);
    tvRejectBillView = null;
    tvConfirmBillView.setOnClickListener(null);
    tvConfirmBillView = null;
    ivIconAgreementView.setOnClickListener(null);
    ivIconAgreementView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    // The three click-only views are detached the same way. Their references live only in this
    // binding, so this is the only place their listeners are cleared.
    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
    clLocationLayoutView.setOnClickListener(null);
    clLocationLayoutView = null;
    llAgreementLayoutView.setOnClickListener(null);
    llAgreementLayoutView = null;
  }
}
