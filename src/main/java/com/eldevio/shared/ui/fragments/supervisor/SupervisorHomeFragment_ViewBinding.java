/*
 * Fills SupervisorHomeFragment's phone field and loading button from a view tree and clears both
 * on unbind.
 */
package com.eldevio.shared.ui.fragments.supervisor;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.eldevio.shared.R;

public class SupervisorHomeFragment_ViewBinding implements Unbinder {
  private SupervisorHomeFragment target;

  @UiThread
  public SupervisorHomeFragment_ViewBinding(SupervisorHomeFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted text names the
    // field in that error.
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", EditText.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", LoadingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorHomeFragment target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhone = null;
    target.btnContinue = null;
  }
}
