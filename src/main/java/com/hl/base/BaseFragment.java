package com.hl.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class BaseFragment extends Fragment {

    @Inject
    protected CompositeDisposable disposables;

    protected Context context;

    // the inflated view, kept across view recreation, and its last container
    protected View rootView;

    protected ViewGroup parent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
