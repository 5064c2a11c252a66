/*
 * Connects OnboardingActivity's three view fields to views found by id, and clears them again on
 * unbind.
 */
package com.eldevio.shared.ui.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.eldevio.shared.R;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // Uses the activity window's decor view as the root that is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, if the id is missing or the view has
    // another type.
    target.slideChanger = Utils.findRequiredViewAsType(source, R.id.slideChanger, "field 'slideChanger'", LinearLayout.class);
    target.slideViewPager = Utils.findRequiredViewAsType(source, R.id.slideViewPager, "field 'slideViewPager'", ViewPager.class);
    target.btnGetStarted = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnGetStarted'", LoadingButton.class);
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    // The target is nulled first, so a second unbind call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideChanger = null;
    target.slideViewPager = null;
    target.btnGetStarted = null;
  }
}
