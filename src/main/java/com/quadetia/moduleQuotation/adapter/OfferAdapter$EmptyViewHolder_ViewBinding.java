/*
 * Binds the empty-state icon and message fields of the offer list's empty holder and clears them
 * again on unbind; no click listeners are involved.
 */
package com.quadetia.moduleQuotation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadetia.moduleQuotation.R;

public class OfferAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    private OfferAdapter.EmptyViewHolder target;

    @UiThread
    public OfferAdapter$EmptyViewHolder_ViewBinding(OfferAdapter.EmptyViewHolder target,
                                                    View source) {
        // Stored so unbind can null the same holder's fields.
        this.target = target;

        // Both lookups throw if the id is missing or the view has another type.
        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.ivEmptyIcon, "field 'ivEmptyIcon'", ImageView.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tvEmptyData, "field 'tvEmptyData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfferAdapter.EmptyViewHolder target = this.target;
        // Unbinding an already unbound instance throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivEmptyIcon = null;
        target.tvEmptyData = null;
    }
}
