/*
 * Connects a QuotationDetailActivity to its layout views. The constructors look up each required
 * view by resource id, store it in the activity's fields, and attach debounced click listeners
 * that all forward to the activity's single onClick method. The five clickable views are also kept
 * in this object's own fields so that unbind can detach their listeners later. unbind may run only
 * once after binding: it clears every activity field and listener, then refuses any second call.
 */
package com.quadetia.moduleQuotation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.moduleQuotation.R;

/**
 * Holds the bound activity from construction until unbind, where a null target marks the bindings
 * as already cleared.
 */
public class QuotationDetailActivity_ViewBinding implements Unbinder {
    private QuotationDetailActivity target;

    /**
     * Each of these five fields keeps one clickable view so unbind can remove the listener set on
     * it. In declaration order they hold ivRightIcon, tvCancelQuote, tvChangeQuote, ivGoBack and
     * clLocationLayout.
     */
    private View view2131492993;

    private View view2131493146;

    private View view2131493153;

    private View view2131492986;

    private View view2131492915;

    @UiThread
    public QuotationDetailActivity_ViewBinding(QuotationDetailActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // hierarchy can be found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuotationDetailActivity_ViewBinding(final QuotationDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
        // For a clickable view with a field, the raw View is fetched once and then cast for the
        // field, so one reference serves both the field and its listener.
        view = Utils.findRequiredView(source, R.id.ivRightIcon, "field 'ivRightIcon' and method 'onClick'");
        target.ivRightIcon = Utils.castView(view, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
        view2131492993 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the first one has
        // been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clickable views share target.onClick, which must tell them apart by the view
                // passed in.
                target.onClick(p0);
            }
        });
        target.tvTotalQuotationNum = Utils.findRequiredViewAsType(source, R.id.tvTotalQuotationNum, "field 'tvTotalQuotationNum'", TextView.class);
        target.tvQuoteUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvQuoteUnitPrice, "field 'tvQuoteUnitPrice'", TextView.class);
        target.tvQuoteTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvQuoteTotalPrice, "field 'tvQuoteTotalPrice'", TextView.class);
        target.tvQuoteVehicleNum = Utils.findRequiredViewAsType(source, R.id.tvQuoteVehicleNum, "field 'tvQuoteVehicleNum'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tvStartLocation, "field 'tvStartLocation'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tvEndLocation, "field 'tvEndLocation'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.tvCargoInfo = Utils.findRequiredViewAsType(source, R.id.tvCargoInfo, "field 'tvCargoInfo'", TextView.class);
        target.tvCargoName = Utils.findRequiredViewAsType(source, R.id.tvCargoName, "field 'tvCargoName'", TextView.class);
        target.tvLoadPartDate = Utils.findRequiredViewAsType(source, R.id.tvLoadPartDate, "field 'tvLoadPartDate'", TextView.class);
        target.tvPaymentWay = Utils.findRequiredViewAsType(source, R.id.tvPaymentWay, "field 'tvPaymentWay'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
        target.tvRemarkInfo = Utils.findRequiredViewAsType(source, R.id.tvRemarkInfo, "field 'tvRemarkInfo'", TextView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
        target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tvCustomerPhone, "field 'tvCustomerPhone'", TextView.class);
        target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tvPaymentTime, "field 'tvPaymentTime'", TextView.class);
        target.tvTotalDealNumber = Utils.findRequiredViewAsType(source, R.id.tvTotalDealNumber, "field 'tvTotalDealNumber'", TextView.class);
        target.tvTotalSendNumber = Utils.findRequiredViewAsType(source, R.id.tvTotalSendNumber, "field 'tvTotalSendNumber'", TextView.class);
        target.tvDealProbability = Utils.findRequiredViewAsType(source, R.id.tvDealProbability, "field 'tvDealProbability'", TextView.class);
        target.llQuoteEditLayout = Utils.findRequiredViewAsType(source, R.id.llQuoteEditLayout, "field 'llQuoteEditLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvCancelQuote, "field 'tvCancelQuote' and method 'onClick'");
        target.tvCancelQuote = Utils.castView(view, R.id.tvCancelQuote, "field 'tvCancelQuote'", TextView.class);
        view2131493146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChangeQuote, "field 'tvChangeQuote' and method 'onClick'");
        target.tvChangeQuote = Utils.castView(view, R.id.tvChangeQuote, "field 'tvChangeQuote'", TextView.class);
        view2131493153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivGoBack and clLocationLayout only get a listener. The activity has no field for them,
        // so unbind only clears their listeners.
        view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
        view2131492986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clLocationLayout, "method 'onClick'");
        view2131492915 = view;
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
        QuotationDetailActivity target = this.target;
        // Clearing target before anything else makes a second unbind fail here rather than run the
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout, so the activity
        // cannot reach these views after unbinding.
        target.tvActionBarTitle = null;
        target.ivRightIcon = null;
        target.tvTotalQuotationNum = null;
        target.tvQuoteUnitPrice = null;
        target.tvQuoteTotalPrice = null;
        target.tvQuoteVehicleNum = null;
        target.tvUnitPrice = null;
        target.tvTotalPrice = null;
        target.tvStartLocation = null;
        target.ivArrow = null;
        target.tvEndLocation = null;
        target.tvDistance = null;
        target.tvCargoInfo = null;
        target.tvCargoName = null;
        target.tvLoadPartDate = null;
        target.tvPaymentWay = null;
        target.tvCreateTime = null;
        target.tvRemarkInfo = null;
        target.tvCustomerName = null;
        target.tvCustomerPhone = null;
        target.tvPaymentTime = null;
        target.tvTotalDealNumber = null;
        target.tvTotalSendNumber = null;
        target.tvDealProbability = null;
        target.llQuoteEditLayout = null;
        target.tvCancelQuote = null;
        target.tvChangeQuote = null;

        // Removing each listener breaks the link from the view back to the activity, which every
        // anonymous listener holds through the captured target.
        view2131492993.setOnClickListener(null);
        view2131492993 = null;
        view2131493146.setOnClickListener(null);
        view2131493146 = null;
        view2131493153.setOnClickListener(null);
        view2131493153 = null;
        view2131492986.setOnClickListener(null);
        view2131492986 = null;
        view2131492915.setOnClickListener(null);
        view2131492915 = null;
    }
}
