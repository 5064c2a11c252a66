/*
 * Fills SupervisorHistoryFragment's list, refresh layout, empty message and search box fields from
 * a view tree, and sets all four back to null on unbind. The fragment's code in onViewCreated
 * relies on these fields being set first.
 */
package com.eldevio.shared.ui.fragments.supervisor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevio.shared.R;

public class SupervisorHistoryFragment_ViewBinding implements Unbinder {
  private SupervisorHistoryFragment target;

  @UiThread
  public SupervisorHistoryFragment_ViewBinding(SupervisorHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorHistoryFragment target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder holds nothing
    // afterwards.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.txtEmpty = null;
    target.txtSearch = null;
  }
}
