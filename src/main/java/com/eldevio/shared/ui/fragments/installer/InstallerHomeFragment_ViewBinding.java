/*
 * Attaches InstallerHomeFragment's meter-number field and continue button to views in a root view,
 * and routes debounced clicks on that button to validate(). The button view is also kept on its
 * own so that unbind can remove its click listener after clearing the fragment's fields. Unbinding
 * twice throws.
 */
package com.eldevio.shared.ui.fragments.installer;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.eldevio.shared.R;

public class InstallerHomeFragment_ViewBinding implements Unbinder {
  private InstallerHomeFragment target;

  private View btnContinueView;

  @UiThread
  public InstallerHomeFragment_ViewBinding(final InstallerHomeFragment target, View source) {
    this.target = target;

    target.txtMeterNumber = Utils.findRequiredViewAsType(source, R.id.txtMeterNumber, "field 'txtMeterNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'validate'");
    // The view is looked up once and then cast, because it serves both as the btnContinue field
    // and as the click source for validate.
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", LoadingButton.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallerHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMeterNumber = null;
    target.btnContinue = null;

    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
