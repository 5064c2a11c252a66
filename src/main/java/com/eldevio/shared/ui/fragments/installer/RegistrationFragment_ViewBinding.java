/*
 * Generated ButterKnife binder for RegistrationFragment. The constructor looks up each annotated
 * view in the fragment's root view by id, assigns it to the matching field, and routes the
 * Continue button's click to continueRequest. unbind undoes the assignments and detaches the click
 * listener, and may be called only once.
 */
package com.eldevio.shared.ui.fragments.installer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.eldevio.shared.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null value is what marks the bindings as cleared.
   */
  private RegistrationFragment target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View btnContinueView;

  @UiThread
  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    // Throws if a view with this id is missing or has the wrong type. The quoted text names the
    // field in that exception's message.
    target.txtMeterNumber = Utils.findRequiredViewAsType(source, R.id.txtMeterNumber, "field 'txtMeterNumber'", EditText.class);
    target.txtFullname = Utils.findRequiredViewAsType(source, R.id.txtFullName, "field 'txtFullname'", EditText.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", EditText.class);
    target.txtAcctNumber = Utils.findRequiredViewAsType(source, R.id.txtAcctNumber, "field 'txtAcctNumber'", EditText.class);
    target.spRegion = Utils.findRequiredViewAsType(source, R.id.spRegion, "field 'spRegion'", Spinner.class);
    target.txtAreaOffice = Utils.findRequiredViewAsType(source, R.id.txtAreaOffice, "field 'txtAreaOffice'", EditText.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", EditText.class);
    target.txtInstallerName = Utils.findRequiredViewAsType(source, R.id.txtInstallerName, "field 'txtInstallerName'", EditText.class);
    target.txtSealNumber = Utils.findRequiredViewAsType(source, R.id.txtSealNumber, "field 'txtSealNumber'", EditText.class);
    // One lookup serves both the field and the click handler, so the view is cast separately.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'continueRequest'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", LoadingButton.class);
    btnContinueView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one quick
    // double tap does not run continueRequest twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueRequest();
      }
    });
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", EditText.class);
    target.spSupervisor = Utils.findRequiredViewAsType(source, R.id.spSupervisor, "field 'spSupervisor'", Spinner.class);
    target.approvedLayout = Utils.findRequiredViewAsType(source, R.id.approvedLayout, "field 'approvedLayout'", LinearLayout.class);
    target.approvedLayout2 = Utils.findRequiredViewAsType(source, R.id.approvedLayout2, "field 'approvedLayout2'", LinearLayout.class);
    target.spMeterType = Utils.findRequiredViewAsType(source, R.id.spMeterType, "field 'spMeterType'", Spinner.class);
    target.spMeterStatus = Utils.findRequiredViewAsType(source, R.id.spMeterStatus, "field 'spMeterStatus'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationFragment target = this.target;
    // A second call fails here instead of nulling fields on an unrelated instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field so the fragment holds no references to a destroyed view.
    target.txtMeterNumber = null;
    target.txtFullname = null;
    target.txtPhone = null;
    target.txtAcctNumber = null;
    target.spRegion = null;
    target.txtAreaOffice = null;
    target.txtAddress = null;
    target.txtInstallerName = null;
    target.txtSealNumber = null;
    target.btnContinue = null;
    target.txtEmail = null;
    target.spSupervisor = null;
    target.approvedLayout = null;
    target.approvedLayout2 = null;
    target.spMeterType = null;
    target.spMeterStatus = null;

    // Removing the listener breaks the view's reference back to the fragment through the anonymous
    // class.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
