/*
 * Runs a five-page survey wizard for one service request, then submits it. onCreate reads a
 * RequestEntity from the launching intent and hooks up the radio groups and the presenter. The
 * next and prev buttons move currentPosition between 0 and 4, and showPage validates the fields
 * for that position, copying them into surveyEntity, before it slides the matching page in. The
 * done button sends the filled entity, the picked image path, the last known location and the
 * device MAC through SurveyPresenter. The presenter answers through the SurveyListener callbacks
 * at the bottom.
 */
package com.eldevio.shared.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alterel.widerpay.myutils.ImageUtils;
import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.activities.ImagePickerActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.kofigyan.stateprogressbar.StateProgressBar;
import com.eldevio.shared.R;
import com.eldevio.shared.data.MySharedPreference;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.data.model.SurveyEntity;
import com.eldevio.shared.ui.fragments.ResponseDialogFragment;
import com.eldevio.shared.ui.presenters.SurveyPresenter;
import com.eldevio.shared.ui.views.SurveyListener;
import com.eldevio.shared.utils.LatLong;
import com.eldevio.shared.utils.Repository;

/**
 * Listens to three of the radio groups so it can show or hide the extra inputs that a particular
 * answer needs.
 */
public class SurveyActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, SurveyListener {

    @BindView(R.id.rdgTypeProperty) RadioGroup rdgTypeProperty;
    @BindView(R.id.rdgPropertyMeter) RadioGroup rdgPropertyMeter;
    @BindView(R.id.rdgPropPlanningPermission) RadioGroup rdgPropPlanningPermission;
    @BindView(R.id.rdgNatureProperty) RadioGroup rdgNatureProperty;
    @BindView(R.id.rdgMeterType) RadioGroup rdgMeterType;
    @BindView(R.id.btn_next) ImageView btn_next;
    @BindView(R.id.btn_prev) ImageView btn_prev;
    @BindView(R.id.btn_done) ImageView btn_done;
    @BindView(R.id.stateProgressBar) StateProgressBar stateProgressBar;
    @BindView(R.id.survey1) LinearLayout survey1;
    @BindView(R.id.survey2) LinearLayout survey2;
    @BindView(R.id.survey3) LinearLayout survey3;
    @BindView(R.id.survey4) LinearLayout survey4;
    @BindView(R.id.survey5) LinearLayout survey5;
    @BindView(R.id.meterTypeLayout) LinearLayout meterTypeLayout;
    @BindView(R.id.propertyMeterLayout) LinearLayout propertyMeterLayout;
    @BindView(R.id.txtOtherPropTypeLayout) TextInputLayout txtOtherPropTypeLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.tvDetail) TextView tvDetail;
    @BindView(R.id.txtFullName) EditText txtFullName;
    @BindView(R.id.txtAddress) EditText txtAddress;
    @BindView(R.id.txtCategory) EditText txtCategory;
    @BindView(R.id.txtLicenseNo) EditText txtLicenseNo;

    @BindView(R.id.txtMeterNumber) EditText txtMeterNumber;
    @BindView(R.id.txtAcctNumber) EditText txtAcctNumber;
    @BindView(R.id.txtMaxLoad) EditText txtMaxLoad;
    @BindView(R.id.txtReqVolt) EditText txtReqVolt;
    @BindView(R.id.txtOtherProperty) EditText txtOtherProperty;
    @BindView(R.id.txtLightPoint) EditText txtLightPoint;
    @BindView(R.id.txtCeilingfan) EditText txtCeilingfan;
    @BindView(R.id.txtSocketOutlet) EditText txtSocketOutlet;
    @BindView(R.id.txtCookerNo) EditText txtCookerNo;
    @BindView(R.id.txtWaterHeater) EditText txtWaterHeater;
    @BindView(R.id.txtAirCon) EditText txtAirCon;
    @BindView(R.id.txtOther) EditText txtOther;
    @BindView(R.id.loading_layout) RelativeLayout progress;

    /**
     * Index of the page being shown, from 0 to FRAG_COUNT, which covers the five layouts survey1
     * to survey5.
     */
    private int currentPosition = 0;
    /**
     * Highest page index, not the number of pages: index 4 is the fifth page, the file upload.
     */
    private final int FRAG_COUNT = 4;
    /**
     * Built up page by page. verifyLoadRequirement creates it, so it stays null until the wizard
     * has first reached page 1.
     */
    private SurveyEntity surveyEntity;
    private RequestEntity requestEntity;
    /**
     * Local path of the picked image, set in onActivityResult. registrationDone refuses to submit
     * while it is empty.
     */
    private String imageUrl;
    private SurveyPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // The intent must carry a RequestEntity under the R.string.data key, because its name,
        // phone and tracking_id are read without a null check.
        requestEntity = (RequestEntity) getIntent().getSerializableExtra(getString(R.string.data));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtTitle.setText(String.format("%s (%s)", requestEntity.full_name, requestEntity.phone_number));

        rdgTypeProperty.setOnCheckedChangeListener(this);
        rdgPropertyMeter.setOnCheckedChangeListener(this);
        rdgMeterType.setOnCheckedChangeListener(this);

        // The activity is both the context and the listener, so the presenter reports progress,
        // errors and success back through the callbacks below.
        presenter = new SurveyPresenter(this, this);
    }


    @OnClick(R.id.imageLayout)
    public void imageUpload() {
        // Request code 100 is the code that onActivityResult checks before it reads the returned
        // path.
        startActivityForResult(new Intent(this, ImagePickerActivity.class), 100);
    }


    @OnClick(R.id.btn_prev)
    public void prevClicked() {
        // Clamped at 0. Pressing prev on the first page stays at 0 and plays the page-0 slide
        // again.
        currentPosition = currentPosition > 0 ? currentPosition - 1 : currentPosition;
        showPage(0);
    }

    @OnClick(R.id.btn_next)
    public void nextClicked() {
        // Clamped at FRAG_COUNT. The next button is hidden on page 4, so this clamp only matters
        // if the button is still visible.
        currentPosition = currentPosition < FRAG_COUNT ? currentPosition + 1 : currentPosition;
        showPage(1);
    }

    @OnClick(R.id.btn_done)
    public void doneClicked() {
        registrationDone();
    }

    /**
     * Called only from the done button, which becomes visible on page 4. By then
     * verifyLoadRequirement has run, so surveyEntity is not null.
     */
    private void registrationDone() {
        if (TextUtils.isEmpty(imageUrl)) {
            Toast.makeText(this, getString(R.string.required_field), Toast.LENGTH_SHORT).show();
            return;
        }
        //getting last location
        MySharedPreference sharedPreference = new MySharedPreference(this);
        LatLong lastLocation = sharedPreference.getLastLocation();
        // With no stored location, the survey is sent with coordinates 0,0 rather than being
        // blocked.
        if (lastLocation == null)
            lastLocation = new LatLong(0d, 0d);

        surveyEntity.mac_address = NetworkUtils.getDeviceMacAddress();
        surveyEntity.latitude = lastLocation.latitude;
        surveyEntity.longitude = lastLocation.longitude;
        presenter.submitSurvey(surveyEntity, imageUrl);
    }

    // dir == 1 when moving forward, otherwise backward; a failed check reverts the position
    private void showPage(int dir) {
        // The check in each case validates the inputs of the page before the target. Going forward
        // from 0 to 1 runs verifyLoadRequirement on page 0's load fields. If the light point field
        // is empty, that check fails, currentPosition drops back to 0 and nothing animates.
        switch (currentPosition) {
            case 1:
                // This check also runs when going back from page 2 to page 1. It then recreates
                // surveyEntity and clears imageUrl, so the later pages must be passed again.
                if (verifyLoadRequirement()) {
                    btn_prev.setVisibility(View.VISIBLE);
                    btn_next.setVisibility(View.VISIBLE);

                    if (dir == 1)
                        animateLayout(survey1, survey2);
                    else
                        animateLayout(survey3, survey2);

                    tvDetail.setText("Property's data");
                    stateProgressBar.setCurrentStateNumber(getCurrentState(currentPosition));
                } else
                    currentPosition--;
                break;
            case 2:
                if (verifyPropertyData()) {
                    btn_prev.setVisibility(View.VISIBLE);
                    btn_next.setVisibility(View.VISIBLE);
                    // Hides done in case the user came back here from page 4.
                    btn_done.setVisibility(View.GONE);

                    if (dir == 1)
                        animateLayout(survey2, survey3);
                    else
                        animateLayout(survey4, survey3);

                    tvDetail.setText("Meter's data");
                    stateProgressBar.setCurrentStateNumber(getCurrentState(currentPosition));
                } else
                    currentPosition--;
                break;

            case 3:
                if (verifyMeterData()) {
                    btn_prev.setVisibility(View.VISIBLE);
                    btn_next.setVisibility(View.VISIBLE);
                    btn_done.setVisibility(View.GONE);

                    if (dir == 1)
                        animateLayout(survey3, survey4);
                    else
                        animateLayout(survey5, survey4);

                    tvDetail.setText("Engineer's data");
                    stateProgressBar.setCurrentStateNumber(getCurrentState(currentPosition));
                } else
                    currentPosition--;
                break;

            case 4:
                if (verifyEngineer()) {
                    btn_prev.setVisibility(View.VISIBLE);
                    // Page 4 swaps next for done, so submission is only possible from the file
                    // upload page.
                    btn_done.setVisibility(View.VISIBLE);
                    btn_next.setVisibility(View.GONE);

                    if (dir == 1)
                        animateLayout(survey4, survey5);
                    else
                        animateLayout(survey1, survey5);

                    tvDetail.setText("File Upload");
                    stateProgressBar.setCurrentStateNumber(getCurrentState(currentPosition));
                } else
                    currentPosition--;
                break;

            // Going back to the first page runs no check, because nothing before it needs
            // validating.
            case 0:
                btn_prev.setVisibility(View.GONE);
                btn_next.setVisibility(View.VISIBLE);
                animateLayout(survey2, survey1);
                tvDetail.setText("Load Requirement");
                stateProgressBar.setCurrentStateNumber(getCurrentState(currentPosition));
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first empty one. Any field checked before it has
     * already been copied into surveyEntity.
     */
    private boolean verifyEngineer() {
        if (isEmpty(txtFullName))
            return false;
        surveyEntity.full_name = txtFullName.getText().toString();

        if (isEmpty(txtAddress))
            return false;
        surveyEntity.address = txtAddress.getText().toString();

        if (isEmpty(txtCategory))
            return false;
        surveyEntity.category = txtCategory.getText().toString();

        if (isEmpty(txtLicenseNo))
            return false;
        surveyEntity.license = txtLicenseNo.getText().toString();
        return true;
    }

    /**
     * A "yes" on the property meter question makes the meter number and account number required. A
     * prepaid meter type makes max load and required voltage required. Otherwise those inputs are
     * skipped and keep whatever values they had before.
     */
    private boolean verifyMeterData() {
        // getCheckedRadioButtonId returns -1 when no button in the group is checked.
        if (rdgPropertyMeter.getCheckedRadioButtonId() == -1) {
            Toast.makeText(SurveyActivity.this, getString(R.string.required_field), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (rdgPropertyMeter.getCheckedRadioButtonId() == R.id.rbtYes) {
            if (isEmpty(txtMeterNumber))
                return false;
            surveyEntity.meter_number = txtMeterNumber.getText().toString();

            if (isEmpty(txtAcctNumber)) {
                return false;
            }
            surveyEntity.acct_no = txtAcctNumber.getText().toString();
        }
        // The value stored is the visible label of the checked button, not its id.
        surveyEntity.prop_meter = (((RadioButton) findViewById(rdgPropertyMeter.getCheckedRadioButtonId())).getText().toString());

        if (rdgMeterType.getCheckedRadioButtonId() == -1) {
            Toast.makeText(SurveyActivity.this, getString(R.string.required_field), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (rdgMeterType.getCheckedRadioButtonId() == R.id.rbtnPrepaid) {
            if (isEmpty(txtMaxLoad))
                return false;
            surveyEntity.max_load = txtMaxLoad.getText().toString();
            if (isEmpty(txtReqVolt)) {
                return false;
            }
            surveyEntity.req_volt = txtReqVolt.getText().toString();
        }
        surveyEntity.meter_type = (((RadioButton) findViewById(rdgMeterType.getCheckedRadioButtonId())).getText().toString());
        return true;
    }

    /**
     * Requires the nature, type and planning permission groups to be answered, in that order. It
     * shows a toast for an unanswered group.
     */
    private boolean verifyPropertyData() {
        if (rdgNatureProperty.getCheckedRadioButtonId() == -1) {
            Toast.makeText(SurveyActivity.this, getString(R.string.required_field), Toast.LENGTH_SHORT).show();
            return false;
        }
        surveyEntity.prop_nature = (((RadioButton) findViewById(rdgNatureProperty.getCheckedRadioButtonId())).getText().toString());

        if (rdgTypeProperty.getCheckedRadioButtonId() == -1) {
            Toast.makeText(SurveyActivity.this, getString(R.string.required_field), Toast.LENGTH_SHORT).show();
            return false;
        }

        // For the "other" property type, the free text typed by the user is stored in place of the
        // button label. The text field is shown by onCheckedChanged.
        if (rdgTypeProperty.getCheckedRadioButtonId() == R.id.rbtnOtherProType) {
            if (isEmpty(txtOtherProperty))
                return false;
            surveyEntity.prop_type = txtOtherProperty.getText().toString();
        } else {
            surveyEntity.prop_type = (((RadioButton) findViewById(rdgTypeProperty.getCheckedRadioButtonId())).getText().toString());
        }

        if (rdgPropPlanningPermission.getCheckedRadioButtonId() == -1) {
            Toast.makeText(SurveyActivity.this, getString(R.string.required_field), Toast.LENGTH_SHORT).show();
            return false;
        }
        surveyEntity.prop_plan_perm = (((RadioButton) findViewById(rdgPropPlanningPermission.getCheckedRadioButtonId())).getText().toString());
        return true;
    }

    /**
     * Starts a new survey each time it passes page 0. It seeds the survey with the request's
     * tracking_id and drops any image picked earlier, then requires all seven load counts.
     */
    private boolean verifyLoadRequirement() {
        surveyEntity = new SurveyEntity();
        surveyEntity.tracking_id = requestEntity.tracking_id;
        imageUrl = null;

        if (isEmpty(txtLightPoint))
            return false;
        surveyEntity.light_point = txtLightPoint.getText().toString();

        if (isEmpty(txtCeilingfan))
            return false;
        surveyEntity.ceiling_fan = txtCeilingfan.getText().toString();

        if (isEmpty(txtSocketOutlet))
            return false;
        surveyEntity.socket_outlet = txtSocketOutlet.getText().toString();

        if (isEmpty(txtCookerNo))
            return false;
        surveyEntity.cooker_no = txtCookerNo.getText().toString();

        if (isEmpty(txtWaterHeater))
            return false;
        surveyEntity.water_heater = txtWaterHeater.getText().toString();

        if (isEmpty(txtAirCon))
            return false;
        surveyEntity.air_con = txtAirCon.getText().toString();

        if (isEmpty(txtOther))
            return false;
        surveyEntity.other_load = txtOther.getText().toString();
        return true;
    }


    /**
     * Returns true when the field is blank, and also puts the required-field error on it so the
     * user can see which input stopped the step.
     */
    private boolean isEmpty(EditText txtView) {
        if (TextUtils.isEmpty(txtView.getText().toString())) {
            txtView.setError(getString(R.string.required_field));
            return true;
        } else
            return false;
    }


    /**
     * Maps page indexes 0 to 4 onto the five progress steps. For example, position 2 gives THREE.
     * Any other value falls through default into ONE.
     */
    private StateProgressBar.StateNumber getCurrentState(int pos) {
        switch (pos) {
            default:
            case 0:
                return StateProgressBar.StateNumber.ONE;
            case 1:
                return StateProgressBar.StateNumber.TWO;
            case 2:
                return StateProgressBar.StateNumber.THREE;
            case 3:
                return StateProgressBar.StateNumber.FOUR;
            case 4:
                return StateProgressBar.StateNumber.FIVE;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item closes the activity, and that includes the toolbar's up arrow, which is
        // enabled in onCreate.
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both animations run together. The outgoing page is hidden when its slide ends, and the
     * incoming page is made visible when its slide starts.
     */
    private void animateLayout(LinearLayout outLay, LinearLayout inLay) {
        outLay.startAnimation(outToLeftAnimation(outLay));
        inLay.startAnimation(inFromRightAnimation(inLay));
    }

    protected Animation inFromRightAnimation(final View view) {
        // Slides the view horizontally from one parent width to the right (+1.0) to its own place
        // (0.0), with no vertical movement.
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        inFromRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Makes the page visible at the start, because the page that is coming in may have
                // been GONE after an earlier outToLeft.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        return inFromRight;
    }

    protected Animation outToLeftAnimation(final View view) {
        // Slides the view from its own place to one parent width to the left (-1.0).
        Animation outToLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outToLeft.setDuration(500);
        outToLeft.setInterpolator(new AccelerateInterpolator());
        outToLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the page once it is off screen, so only the current page stays in the
                // layout.
                view.setVisibility(View.GONE);
            }
        });
        return outToLeft;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each group controls one optional block. A block is visible only while the answer that
        // needs it is checked, and it is hidden for any other choice.
        switch (group.getId()) {
            case R.id.rdgPropertyMeter:
                propertyMeterLayout.setVisibility(checkedId == R.id.rbtYes ? View.VISIBLE : View.GONE);
                break;
            case R.id.rdgMeterType:
                meterTypeLayout.setVisibility(checkedId == R.id.rbtnPrepaid ? View.VISIBLE : View.GONE);
                break;
            case R.id.rdgTypeProperty:
                txtOtherPropTypeLayout.setVisibility(checkedId == R.id.rbtnOtherProType ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the path only for request code 100 with RESULT_OK, so a cancelled pick leaves
        // imageUrl unchanged. The picker returns the path under the same R.string.data key that is
        // used for the intent extra.
        if (resultCode == RESULT_OK && requestCode == 100) {
            imageUrl = data.getStringExtra(getString(R.string.data));
            ImageUtils.loadPixFromLocal(imageView, imageUrl, getContentResolver());
        }
    }

    @Override
    public void onErrorOccurs(String msg) {
        // Hides the loading overlay shown by startLoading before the error is reported.
        progress.setVisibility(View.GONE);
        Repository.toastError(this, msg);
    }

    @Override
    public void startLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void successful(String msg) {
        progress.setVisibility(View.GONE);
        // The presenter's message is passed as the fragment tag of the response dialog.
        new ResponseDialogFragment().show(getSupportFragmentManager(), msg);
    }
}
