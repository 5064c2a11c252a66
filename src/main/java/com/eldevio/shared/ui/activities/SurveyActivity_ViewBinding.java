/*
 * Connects SurveyActivity's view fields and click handlers to the views of its layout, and later
 * detaches them. The constructor looks up each required view by id under a root view and stores it
 * in the activity's matching field. For the previous, done and next buttons and the image area, it
 * also attaches a debounced listener that forwards to the activity's method. The four View fields
 * keep those clicked views only so unbind can remove their listeners. unbind is called once after
 * construction and clears every field set here along with the listeners.
 */
package com.eldevio.shared.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.kofigyan.stateprogressbar.StateProgressBar;
import com.eldevio.shared.R;

public class SurveyActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets it to null, and that is how a second
     * unbind is detected.
     */
    private SurveyActivity target;

    /**
     * Holds the btn_prev view so unbind can remove its listener.
     */
    private View view7f0b0047;

    /**
     * Holds the btn_done view so unbind can remove its listener.
     */
    private View view7f0b004a;

    /**
     * Holds the btn_next view so unbind can remove its listener.
     */
    private View view7f0b0049;

    /**
     * Holds the imageLayout view, which gets a click handler but no activity field.
     */
    private View view7f0b006e;

    /**
     * Binds against the window's decor view, so every id below is searched across the whole
     * activity window; the content view must already be set or the required lookups fail.
     */
    public SurveyActivity_ViewBinding(SurveyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SurveyActivity_ViewBinding(final SurveyActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws IllegalStateException when the id is missing
        // under source or the view has another type, and the quoted description names the field in
        // that message, so a layout lacking any of these ids fails at binding time.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        // This button needs both a field and a click handler, so the view is fetched untyped
        // first, then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn_prev, "field 'btn_prev' and method 'prevClicked'");
        target.btn_prev = Utils.castView(view, R.id.btn_prev, "field 'btn_prev'", ImageView.class);
        view7f0b0047 = view;
        // The debouncing listener ignores a click that arrives before the main thread has run its
        // re-enable step after an earlier click, so a fast double tap calls prevClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.prevClicked();
            }
        });
        // Same pattern as btn_prev: typed field, stored view, and a debounced call to doneClicked.
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'btn_done' and method 'doneClicked'");
        target.btn_done = Utils.castView(view, R.id.btn_done, "field 'btn_done'", ImageView.class);
        view7f0b004a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doneClicked();
            }
        });
        // Same pattern again, forwarding to nextClicked.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'nextClicked'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", ImageView.class);
        view7f0b0049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextClicked();
            }
        });
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // survey1 through survey5 are five separate LinearLayouts, and each one must exist in the
        // layout.
        target.survey1 = Utils.findRequiredViewAsType(source, R.id.survey1, "field 'survey1'", LinearLayout.class);
        target.survey2 = Utils.findRequiredViewAsType(source, R.id.survey2, "field 'survey2'", LinearLayout.class);
        target.survey3 = Utils.findRequiredViewAsType(source, R.id.survey3, "field 'survey3'", LinearLayout.class);
        target.survey4 = Utils.findRequiredViewAsType(source, R.id.survey4, "field 'survey4'", LinearLayout.class);
        target.survey5 = Utils.findRequiredViewAsType(source, R.id.survey5, "field 'survey5'", LinearLayout.class);
        target.stateProgressBar = Utils.findRequiredViewAsType(source, R.id.stateProgressBar, "field 'stateProgressBar'", StateProgressBar.class);
        target.txtLightPoint = Utils.findRequiredViewAsType(source, R.id.txtLightPoint, "field 'txtLightPoint'", EditText.class);
        target.txtCeilingfan = Utils.findRequiredViewAsType(source, R.id.txtCeilingfan, "field 'txtCeilingfan'", EditText.class);
        target.txtSocketOutlet = Utils.findRequiredViewAsType(source, R.id.txtSocketOutlet, "field 'txtSocketOutlet'", EditText.class);
        target.txtCookerNo = Utils.findRequiredViewAsType(source, R.id.txtCookerNo, "field 'txtCookerNo'", EditText.class);
        target.txtWaterHeater = Utils.findRequiredViewAsType(source, R.id.txtWaterHeater, "field 'txtWaterHeater'", EditText.class);
        target.txtAirCon = Utils.findRequiredViewAsType(source, R.id.txtAirCon, "field 'txtAirCon'", EditText.class);
        target.txtOther = Utils.findRequiredViewAsType(source, R.id.txtOther, "field 'txtOther'", EditText.class);
        target.rdgNatureProperty = Utils.findRequiredViewAsType(source, R.id.rdgNatureProperty, "field 'rdgNatureProperty'", RadioGroup.class);
        target.rdgTypeProperty = Utils.findRequiredViewAsType(source, R.id.rdgTypeProperty, "field 'rdgTypeProperty'", RadioGroup.class);
        target.txtOtherProperty = Utils.findRequiredViewAsType(source, R.id.txtOtherProperty, "field 'txtOtherProperty'", EditText.class);
        target.txtOtherPropTypeLayout = Utils.findRequiredViewAsType(source, R.id.txtOtherPropTypeLayout, "field 'txtOtherPropTypeLayout'", TextInputLayout.class);
        target.rdgPropPlanningPermission = Utils.findRequiredViewAsType(source, R.id.rdgPropPlanningPermission, "field 'rdgPropPlanningPermission'", RadioGroup.class);
        target.rdgPropertyMeter = Utils.findRequiredViewAsType(source, R.id.rdgPropertyMeter, "field 'rdgPropertyMeter'", RadioGroup.class);
        target.propertyMeterLayout = Utils.findRequiredViewAsType(source, R.id.propertyMeterLayout, "field 'propertyMeterLayout'", LinearLayout.class);
        target.txtMeterNumber = Utils.findRequiredViewAsType(source, R.id.txtMeterNumber, "field 'txtMeterNumber'", EditText.class);
        target.txtAcctNumber = Utils.findRequiredViewAsType(source, R.id.txtAcctNumber, "field 'txtAcctNumber'", EditText.class);
        target.rdgMeterType = Utils.findRequiredViewAsType(source, R.id.rdgMeterType, "field 'rdgMeterType'", RadioGroup.class);
        target.meterTypeLayout = Utils.findRequiredViewAsType(source, R.id.meterTypeLayout, "field 'meterTypeLayout'", LinearLayout.class);
        target.txtMaxLoad = Utils.findRequiredViewAsType(source, R.id.txtMaxLoad, "field 'txtMaxLoad'", EditText.class);
        target.txtReqVolt = Utils.findRequiredViewAsType(source, R.id.txtReqVolt, "field 'txtReqVolt'", EditText.class);
        target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txtFullName, "field 'txtFullName'", EditText.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", EditText.class);
        target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", EditText.class);
        target.txtLicenseNo = Utils.findRequiredViewAsType(source, R.id.txtLicenseNo, "field 'txtLicenseNo'", EditText.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        // The field progress is filled from the loading_layout id, so the field name and the id
        // differ here.
        target.progress = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progress'", RelativeLayout.class);
        // imageLayout is bound only for its click and has no activity field, so its description
        // names just the method.
        view = Utils.findRequiredView(source, R.id.imageLayout, "method 'imageUpload'");
        view7f0b006e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageUpload();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the rest of unbind can still
        // reach the activity.
        SurveyActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor assigned, so the activity stops holding the views
        // after unbinding; any field added to the constructor needs a matching line here.
        target.txtTitle = null;
        target.btn_prev = null;
        target.btn_done = null;
        target.btn_next = null;
        target.tvDetail = null;
        target.toolbar = null;
        target.survey1 = null;
        target.survey2 = null;
        target.survey3 = null;
        target.survey4 = null;
        target.survey5 = null;
        target.stateProgressBar = null;
        target.txtLightPoint = null;
        target.txtCeilingfan = null;
        target.txtSocketOutlet = null;
        target.txtCookerNo = null;
        target.txtWaterHeater = null;
        target.txtAirCon = null;
        target.txtOther = null;
        target.rdgNatureProperty = null;
        target.rdgTypeProperty = null;
        target.txtOtherProperty = null;
        target.txtOtherPropTypeLayout = null;
        target.rdgPropPlanningPermission = null;
        target.rdgPropertyMeter = null;
        target.propertyMeterLayout = null;
        target.txtMeterNumber = null;
        target.txtAcctNumber = null;
        target.rdgMeterType = null;
        target.meterTypeLayout = null;
        target.txtMaxLoad = null;
        target.txtReqVolt = null;
        target.txtFullName = null;
        target.txtAddress = null;
        target.txtCategory = null;
        target.txtLicenseNo = null;
        target.imageView = null;
        target.progress = null;

        // Removing each listener drops the anonymous listener, and with it the view's reference to
        // the activity.
        view7f0b0047.setOnClickListener(null);
        view7f0b0047 = null;
        view7f0b004a.setOnClickListener(null);
        view7f0b004a = null;
        view7f0b0049.setOnClickListener(null);
        view7f0b0049 = null;
        view7f0b006e.setOnClickListener(null);
        view7f0b006e = null;
    }
}
