/*
 * Generated ButterKnife binder for SettingsFragment. The constructor assigns the three count text
 * views and attaches debounced click listeners that call syncData and reviewApp. unbind clears the
 * fields and both listeners, and throws if called twice.
 */
package com.eldevio.shared.ui.fragments.installer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevio.shared.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners; they are never
   * assigned to fragment fields.
   */
  private View syncDataView;

  private View reviewAppView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.supervisorCount = Utils.findRequiredViewAsType(source, R.id.supervisorCount, "field 'supervisorCount'", TextView.class);
    target.installationCount = Utils.findRequiredViewAsType(source, R.id.installationCount, "field 'installationCount'", TextView.class);
    target.requestCount = Utils.findRequiredViewAsType(source, R.id.requestCount, "field 'requestCount'", TextView.class);
    // The description mentions only a method, because the view is used for its click and not
    // stored in a field.
    view = Utils.findRequiredView(source, R.id.syncData, "method 'syncData'");
    syncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncData();
      }
    });
    view = Utils.findRequiredView(source, R.id.reviewApp, "method 'reviewApp'");
    reviewAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reviewApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // Guards against a repeated unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supervisorCount = null;
    target.installationCount = null;
    target.requestCount = null;

    // Detaching both listeners drops the views' references to the fragment.
    syncDataView.setOnClickListener(null);
    syncDataView = null;
    reviewAppView.setOnClickListener(null);
    reviewAppView = null;
  }
}
