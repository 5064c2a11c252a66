/*
 * Attaches PictureUploadFragment's two image views and routes debounced clicks on four views to
 * its methods. The before and after layouts select a picture slot, cancel pops the screen, and
 * continue submits the entity. Each clicked view is kept in its own field so unbind can detach its
 * listener, while the two image fields are cleared on the fragment itself.
 */
package com.eldevio.shared.ui.fragments.installer;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevio.shared.R;

public class PictureUploadFragment_ViewBinding implements Unbinder {
  private PictureUploadFragment target;

  private View layoutBeforeView;

  private View layoutAfterView;

  private View btnCancelView;

  private View btnContinueView;

  @UiThread
  public PictureUploadFragment_ViewBinding(final PictureUploadFragment target, View source) {
    this.target = target;

    target.imageBefore = Utils.findRequiredViewAsType(source, R.id.imageBefore, "field 'imageBefore'", ImageView.class);
    target.imageAfter = Utils.findRequiredViewAsType(source, R.id.imageAfter, "field 'imageAfter'", ImageView.class);
    View view;
    // The four clickable views are looked up only for their clicks and never handed to the
    // fragment, yet each is required, so a missing id fails at bind time.
    view = Utils.findRequiredView(source, R.id.layoutBefore, "method 'selectImageBefore'");
    layoutBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImageBefore();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAfter, "method 'selectImageAfter'");
    layoutAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImageAfter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'uploadImage'");
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureUploadFragment target = this.target;
    // A second unbind throws here, because otherwise it would call setOnClickListener on view
    // fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBefore = null;
    target.imageAfter = null;

    layoutBeforeView.setOnClickListener(null);
    layoutBeforeView = null;
    layoutAfterView.setOnClickListener(null);
    layoutAfterView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
