/*
 * Binds the fifteen view fields of an offer list row and attaches a debounced click listener to
 * each of the container, cancel and change views, all forwarding to the holder's onClick. The
 * three clickable views are also stored here so unbind can remove their listeners after nulling
 * the holder's fields.
 */
package com.quadetia.moduleQuotation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.moduleQuotation.R;

public class OfferAdapter$BillViewHolder_ViewBinding implements Unbinder {
    private OfferAdapter.BillViewHolder target;

    /**
     * Container view, kept so unbind can clear its click listener.
     */
    private View view2131492913;

    /**
     * Cancel-bid view, kept for the same reason.
     */
    private View view2131493145;

    /**
     * Change-bid view, kept for the same reason.
     */
    private View view2131493152;

    @UiThread
    public OfferAdapter$BillViewHolder_ViewBinding(final OfferAdapter.BillViewHolder target,
                                                   View source) {
        // Stored so unbind can later reach the same holder.
        this.target = target;

        View view;
        // findRequiredView assigns the found view to the local, then castView checks that it is a
        // ConstraintLayout, so one lookup serves as both the field and the click source.
        target.clContainerLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.clContainerLayout, "field 'clContainerLayout' and method 'onClick'"), R.id.clContainerLayout, "field 'clContainerLayout'", ConstraintLayout.class);
        view2131492913 = view;
        // Clicks go to the holder's onClick, which reads the cargo back from this view's tag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields: each lookup throws if its id is absent or the view type differs.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
        target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tvBillStatus, "field 'tvBillStatus'", TextView.class);
        target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tvStartLocation, "field 'tvStartLocation'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tvEndLocation, "field 'tvEndLocation'", TextView.class);
        target.tvCargoWeight = Utils.findRequiredViewAsType(source, R.id.tvCargoWeight, "field 'tvCargoWeight'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tvVolume, "field 'tvVolume'", TextView.class);
        target.tvVehicleSize = Utils.findRequiredViewAsType(source, R.id.tvVehicleSize, "field 'tvVehicleSize'", TextView.class);
        target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tvVehicleType, "field 'tvVehicleType'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        // Same pattern as the container: one lookup feeds both the field and the click listener.
        target.tvCancelBid = Utils.castView(view = Utils.findRequiredView(source, R.id.tvCancelBid, "field 'tvCancelBid' and method 'onClick'"), R.id.tvCancelBid, "field 'tvCancelBid'", TextView.class);
        view2131493145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvChangeBid = Utils.castView(view = Utils.findRequiredView(source, R.id.tvChangeBid, "field 'tvChangeBid' and method 'onClick'"), R.id.tvChangeBid, "field 'tvChangeBid'", TextView.class);
        view2131493152 = view;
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
        OfferAdapter.BillViewHolder target = this.target;
        // Calling unbind twice throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's view references.
        target.clContainerLayout = null;
        target.ivAvatar = null;
        target.tvCustomerName = null;
        target.tvBillStatus = null;
        target.tvStartLocation = null;
        target.ivArrow = null;
        target.tvEndLocation = null;
        target.tvCargoWeight = null;
        target.tvVolume = null;
        target.tvVehicleSize = null;
        target.tvVehicleType = null;
        target.tvUnitPrice = null;
        target.tvTotalPrice = null;
        target.tvCancelBid = null;
        target.tvChangeBid = null;

        // Listeners are removed from the stored views, not from the fields, since those were just
        // set to null.
        view2131492913.setOnClickListener(null);
        view2131492913 = null;
        view2131493145.setOnClickListener(null);
        view2131493145 = null;
        view2131493152.setOnClickListener(null);
        view2131493152 = null;
    }
}
