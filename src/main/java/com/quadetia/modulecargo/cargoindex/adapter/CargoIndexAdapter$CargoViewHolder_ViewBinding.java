/*
 * Connects a CargoIndexAdapter.CargoViewHolder to its item layout. The constructor looks up each
 * required child view by id, casts it and stores it in the holder's fields. Clicks on the item
 * container and on the phone icon go through debounced listeners to the holder's single onClick.
 * unbind undoes all of this by nulling the holder fields and detaching both listeners. It may run
 * only once per binding: the first call clears target, so any later call throws. The two clickable
 * views are kept in their own fields so unbind can still reach them after the holder's references
 * are gone.
 */
package com.quadetia.modulecargo.cargoindex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

@SuppressWarnings("UnusedSymbol")
public class CargoIndexAdapter$CargoViewHolder_ViewBinding implements Unbinder {
    @SuppressWarnings("FieldCanBeLocal")
    private CargoIndexAdapter.CargoViewHolder target;

    /**
     * Kept apart from target.clItemContainer so unbind can still remove the click listener after
     * the holder fields have been nulled.
     */
    private View clItemContainerView;
    private View ivPhoneDialogView;

    @UiThread
    public CargoIndexAdapter$CargoViewHolder_ViewBinding(final CargoIndexAdapter.CargoViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description text if the id is not found under source,
        // so the inflated layout must contain every id bound in this constructor.
        view = Utils.findRequiredView(source, R.id.clItemContainer, "field 'clItemContainer' and method 'onClick'");
        target.clItemContainer = Utils.castView(view, R.id.clItemContainer, "field 'clItemContainer'", ConstraintLayout.class);
        clItemContainerView = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so
        // a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tvStartLocation, "field 'tvStartLocation'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tvEndLocation, "field 'tvEndLocation'", TextView.class);
        target.tvPaidWay = Utils.findRequiredViewAsType(source, R.id.tvPaidWay, "field 'tvPaidWay'", TextView.class);
        target.tvCargoDate = Utils.findRequiredViewAsType(source, R.id.tvCargoDate, "field 'tvCargoDate'", TextView.class);
        target.tvCargoTime = Utils.findRequiredViewAsType(source, R.id.tvCargoTime, "field 'tvCargoTime'", TextView.class);
        target.tvCargoName = Utils.findRequiredViewAsType(source, R.id.tvCargoName, "field 'tvCargoName'", TextView.class);
        target.tvCargoWeight = Utils.findRequiredViewAsType(source, R.id.tvCargoWeight, "field 'tvCargoWeight'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tvVolume, "field 'tvVolume'", TextView.class);
        target.tvVehicleSize = Utils.findRequiredViewAsType(source, R.id.tvVehicleSize, "field 'tvVehicleSize'", TextView.class);
        target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tvVehicleType, "field 'tvVehicleType'", TextView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        // The phone icon uses the same lookup-then-cast steps as the container, because the raw
        // view is needed to attach and later remove its click listener.
        view = Utils.findRequiredView(source, R.id.ivPhoneDialog, "field 'ivPhoneDialog' and method 'onClick'");
        target.ivPhoneDialog = Utils.castView(view, R.id.ivPhoneDialog, "field 'ivPhoneDialog'", ImageView.class);
        ivPhoneDialogView = view;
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
        CargoIndexAdapter.CargoViewHolder target = this.target;
        // Guards against a second unbind: target is cleared just below, so any repeat call lands
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clItemContainer = null;
        target.tvStartLocation = null;
        target.ivArrow = null;
        target.tvEndLocation = null;
        target.tvPaidWay = null;
        target.tvCargoDate = null;
        target.tvCargoTime = null;
        target.tvCargoName = null;
        target.tvCargoWeight = null;
        target.tvVolume = null;
        target.tvVehicleSize = null;
        target.tvVehicleType = null;
        target.tvCustomerName = null;
        target.ivAvatar = null;
        target.ivPhoneDialog = null;

        // Listeners are detached through the stored views, since the holder fields that pointed at
        // the same views were nulled above.
        clItemContainerView.setOnClickListener(null);
        clItemContainerView = null;
        ivPhoneDialogView.setOnClickListener(null);
        ivPhoneDialogView = null;
    }
}
