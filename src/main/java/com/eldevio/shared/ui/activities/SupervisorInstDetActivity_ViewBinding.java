/*
 * Looks up SupervisorInstDetActivity's tabs, pager and toolbar by id and assigns them, then clears
 * them on unbind.
 */
package com.eldevio.shared.ui.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.eldevio.shared.R;

public class SupervisorInstDetActivity_ViewBinding implements Unbinder {
  private SupervisorInstDetActivity target;

  public SupervisorInstDetActivity_ViewBinding(SupervisorInstDetActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SupervisorInstDetActivity_ViewBinding(SupervisorInstDetActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, with the field name in the message.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SupervisorInstDetActivity target = this.target;
    // Clearing the target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}
