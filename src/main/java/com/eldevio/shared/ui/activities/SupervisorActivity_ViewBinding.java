/*
 * Binds SupervisorActivity's three view fields by id and wires the txtClose view to its close
 * method, undoing both on unbind.
 */
package com.eldevio.shared.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevio.shared.R;

public class SupervisorActivity_ViewBinding implements Unbinder {
  private SupervisorActivity target;

  private View closeView;

  public SupervisorActivity_ViewBinding(SupervisorActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SupervisorActivity_ViewBinding(final SupervisorActivity target, View source) {
    this.target = target;

    target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txtFullName, "field 'txtFullName'", TextView.class);
    target.txtIcon = Utils.findRequiredViewAsType(source, R.id.txtIcon, "field 'txtIcon'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Kept in a field so that unbind can detach the listener later.
    closeView = Utils.findRequiredView(source, R.id.txtClose, "method 'close'");
    // The debouncing listener ignores repeat clicks that arrive before it re-enables, so a quick
    // double tap calls close once.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    SupervisorActivity target = this.target;
    // Nulling the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFullName = null;
    target.txtIcon = null;
    target.toolbar = null;

    // Removing the listener stops later taps from reaching a finished activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
