/*
 * Connects SearchAdapter.ConditionItemViewHolder's single condition label. The constructor finds
 * the required view, stores it in the holder and sends debounced clicks to the holder's onClick.
 * unbind, which is allowed once, nulls the field and removes the listener through the view kept in
 * tvConditionNameView.
 */
package com.quadetia.modulecargo.cargoindex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

@SuppressWarnings("UnusedSymbol")
public class SearchAdapter$ConditionItemViewHolder_ViewBinding implements Unbinder {
    @SuppressWarnings("FieldCanBeLocal")
    private SearchAdapter.ConditionItemViewHolder target;

    /**
     * Stored apart from the holder field so the listener can still be detached after that field is
     * cleared.
     */
    private View tvConditionNameView;

    @UiThread
    public SearchAdapter$ConditionItemViewHolder_ViewBinding(final SearchAdapter.ConditionItemViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvConditionName, "field 'tvConditionName' and method 'onClick'");
        target.tvConditionName = Utils.castView(view, R.id.tvConditionName, "field 'tvConditionName'", TextView.class);
        tvConditionNameView = view;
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
        SearchAdapter.ConditionItemViewHolder target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvConditionName = null;

        tvConditionNameView.setOnClickListener(null);
        tvConditionNameView = null;
    }
}
