/*
 * Connects SearchAdapter.TextItemViewHolder's heading label by finding the required TextView under
 * source and storing it in the holder. unbind clears that field and throws if called again,
 * because the first call nulls target. No listeners are attached, so nothing else needs detaching.
 */
package com.quadetia.modulecargo.cargoindex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

@SuppressWarnings("UnusedSymbol")
public class SearchAdapter$TextItemViewHolder_ViewBinding implements Unbinder {
    @SuppressWarnings("FieldCanBeLocal")
    private SearchAdapter.TextItemViewHolder target;

    @UiThread
    public SearchAdapter$TextItemViewHolder_ViewBinding(SearchAdapter.TextItemViewHolder target, View source) {
        this.target = target;

        target.tvConditionTypeName = Utils.findRequiredViewAsType(source, R.id.tvConditionTypeName, "field 'tvConditionTypeName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAdapter.TextItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvConditionTypeName = null;
    }
}
