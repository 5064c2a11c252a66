/*
 * Attaches InstallerHistoryFragment's three view fields to views looked up by id in a root view,
 * and detaches them again on unbind. Each lookup is required, and its quoted description appears
 * in the error raised when the id is missing or the view has another type.
 */
package com.eldevio.shared.ui.fragments.installer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevio.shared.R;

public class InstallerHistoryFragment_ViewBinding implements Unbinder {
  private InstallerHistoryFragment target;

  @UiThread
  public InstallerHistoryFragment_ViewBinding(InstallerHistoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallerHistoryFragment target = this.target;
    // unbind works once: the target reference is cleared before the fields, so a second call
    // throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.txtEmpty = null;
  }
}
