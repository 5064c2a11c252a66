/*
 * Generated ButterKnife binder for ValidateOfflineRecFragment. It assigns the meter number field
 * and the loading button, and routes a debounced button click to validate. unbind clears both
 * fields and the listener, and throws if called twice.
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

public class ValidateOfflineRecFragment_ViewBinding implements Unbinder {
  private ValidateOfflineRecFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View btnContinueView;

  @UiThread
  public ValidateOfflineRecFragment_ViewBinding(final ValidateOfflineRecFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtMeterNumber = Utils.findRequiredViewAsType(source, R.id.txtMeterNumber, "field 'txtMeterNumber'", EditText.class);
    // One lookup serves as both the button field and the click source.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'validate'");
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
    ValidateOfflineRecFragment target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMeterNumber = null;
    target.btnContinue = null;

    // Removes the anonymous listener that holds a reference to the fragment.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
