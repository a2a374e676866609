/*
 * Binds a CityAdapter row holder. A single lookup of the location text view both fills
 * tvLocationData and receives the click listener that forwards to the holder's onClick. unbind
 * clears the field and detaches the listener, and throws if it is called a second time.
 */
package com.quadetia.modulecommon.widget.citypicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecommon.R;

public class CityAdapter$LocationViewHolder_ViewBinding implements Unbinder {
  private CityAdapter.LocationViewHolder target;

  private View view2131492985;

  @UiThread
  public CityAdapter$LocationViewHolder_ViewBinding(final CityAdapter.LocationViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row layout lacks this id; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.locationData_tv, "field 'tvLocationData' and method 'onClick'");
    target.tvLocationData = Utils.castView(view, R.id.locationData_tv, "field 'tvLocationData'", TextView.class);
    view2131492985 = view;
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
    CityAdapter.LocationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocationData = null;

    // Detaching the listener drops the anonymous class's reference to the holder.
    view2131492985.setOnClickListener(null);
    view2131492985 = null;
  }
}
