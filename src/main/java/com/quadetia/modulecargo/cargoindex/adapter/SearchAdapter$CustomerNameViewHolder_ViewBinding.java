/*
 * Connects SearchAdapter.CustomerNameViewHolder's customer name field. The constructor finds the
 * required EditText, stores it in the holder and attaches a TextWatcher. That watcher passes every
 * finished edit to the holder, which copies the text into the shared request. unbind, which is
 * allowed once, nulls the holder field and removes that same watcher instance.
 */
package com.quadetia.modulecargo.cargoindex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

@SuppressWarnings("UnusedSymbol")
public class SearchAdapter$CustomerNameViewHolder_ViewBinding implements Unbinder {
    @SuppressWarnings("FieldCanBeLocal")
    private SearchAdapter.CustomerNameViewHolder target;

    private View etCustomerNameView;
    /**
     * The watcher instance is kept because removeTextChangedListener needs the exact object that
     * was added.
     */
    private TextWatcher etCustomerNameWatcher;

    @UiThread
    public SearchAdapter$CustomerNameViewHolder_ViewBinding(final SearchAdapter.CustomerNameViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.etCustomerName, "field 'etCustomerName' and method 'afterTextChanged'");
        target.etCustomerName = Utils.castView(view, R.id.etCustomerName, "field 'etCustomerName'", EditText.class);
        etCustomerNameView = view;
        etCustomerNameWatcher = new TextWatcher() {
            // Only the after-change callback is forwarded; the before and during callbacks are
            // empty.
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etCustomerNameWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAdapter.CustomerNameViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The watcher is then removed through the stored view, before both references are cleared.
        target.etCustomerName = null;

        ((TextView) etCustomerNameView).removeTextChangedListener(etCustomerNameWatcher);
        etCustomerNameWatcher = null;
        etCustomerNameView = null;
    }
}
