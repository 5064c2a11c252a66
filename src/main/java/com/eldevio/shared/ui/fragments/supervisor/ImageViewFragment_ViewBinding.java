/*
 * Fills ImageViewFragment's two image fields from a view tree and clears them again on unbind.
 */
package com.eldevio.shared.ui.fragments.supervisor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevio.shared.R;

public class ImageViewFragment_ViewBinding implements Unbinder {
  private ImageViewFragment target;

  @UiThread
  public ImageViewFragment_ViewBinding(ImageViewFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView; the quoted text names the field
    // in that error.
    target.imageBefore = Utils.findRequiredViewAsType(source, R.id.imageBefore, "field 'imageBefore'", ImageView.class);
    target.imageAfter = Utils.findRequiredViewAsType(source, R.id.imageAfter, "field 'imageAfter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewFragment target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBefore = null;
    target.imageAfter = null;
  }
}
