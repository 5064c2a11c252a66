/*
 * Shows a form for one installation, pre-filled from the RequestEntity passed in the fragment
 * arguments, and on Continue turns it into an InstallationEntity for the host activity. onCreate
 * reads the arguments and casts the activity. onViewCreated then binds views, fills them, and
 * starts observing supervisor and region lists from the local database. Each list that arrives
 * fills its spinner behind a placeholder row and restores the request's value. An empty or null
 * list asks the presenter to download it instead. The presenter reports progress through the three
 * callbacks at the end, which pass numbered messages to a MyHandler.
 */
package com.eldevio.shared.ui.fragments.installer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.alterel.widerpay.myutils.MyHandler;
import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.StringUtils;
import com.eldevio.shared.R;
import com.eldevio.shared.data.AppDatabase;
import com.eldevio.shared.data.MySharedPreference;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.data.model.RegionEntity;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.ui.adapters.NothingSelectedSpinnerAdapter;
import com.eldevio.shared.ui.presenters.InstallationPresenter;
import com.eldevio.shared.ui.views.RegistrationListener;
import com.eldevio.shared.utils.LatLong;
import com.eldevio.shared.utils.Repository;

import java.util.List;

/**
 * Form screen for one installation record. The host activity must implement
 * com.eldevio.shared.utils.RegistrationListener, which receives the finished InstallationEntity.
 * This class implements the ui.views RegistrationListener for the presenter's progress callbacks.
 */
public class RegistrationFragment extends Fragment implements RegistrationListener {
    /**
     * Assigned by ButterKnife in onViewCreated, so none of these views may be touched before that
     * call.
     */
    @BindView(R.id.txtMeterNumber) EditText txtMeterNumber;
    @BindView(R.id.txtFullName) EditText txtFullname;
    @BindView(R.id.txtPhone) EditText txtPhone;
    @BindView(R.id.txtAcctNumber) EditText txtAcctNumber;
    @BindView(R.id.spRegion) Spinner spRegion;
    @BindView(R.id.txtAreaOffice) EditText txtAreaOffice;
    @BindView(R.id.txtAddress) EditText txtAddress;
    @BindView(R.id.txtInstallerName) EditText txtInstallerName;
    @BindView(R.id.txtSealNumber) EditText txtSealNumber;
    @BindView(R.id.btnContinue) LoadingButton btnContinue;
    @BindView(R.id.txtEmail) EditText txtEmail;
    @BindView(R.id.spSupervisor) Spinner spSupervisor;
    @BindView(R.id.approvedLayout) LinearLayout approvedLayout;
    @BindView(R.id.approvedLayout2) LinearLayout approvedLayout2;
    @BindView(R.id.spMeterType) Spinner spMeterType;
    @BindView(R.id.spMeterStatus) Spinner spMeterStatus;

    /**
     * Source of every pre-filled value and of the existing installation id; set once in onCreate.
     */
    private RequestEntity requestEntity;
    /**
     * Receives message code 0 when loading starts and code 1 when it ends or fails.
     */
    private MyHandler handler;
    /**
     * The host activity, which receives the finished record through onInfoFilled.
     */
    private com.eldevio.shared.utils.RegistrationListener listener;
    private InstallationPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must exist and hold the request under the key named by R.string.data.
        // Otherwise getArguments() or the field reads in fillDetail throw a NullPointerException.
        requestEntity = (RequestEntity)getArguments().getSerializable(getString(R.string.data));
        handler = new MyHandler(getContext(), false);
        // Throws ClassCastException if the host activity does not implement this interface.
        listener = (com.eldevio.shared.utils.RegistrationListener) getActivity();
        // The fragment passes itself, so the presenter's download progress comes back through
        // startLoading, onErrorOccurs and loadingCompleted.
        presenter = new InstallationPresenter(getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_registration, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before fillDetail and the observers, since both write into the bound views.
        ButterKnife.bind(this, view);
        fillDetail();

        // Both observers are tied to the view's lifecycle, so they stop receiving updates once
        // the view is destroyed, as when the picture step is shown over it.
        AppDatabase.getInstance(getContext()).userDao().getSupervisors().observe(getViewLifecycleOwner(), supervisorListener);
        AppDatabase.getInstance(getContext()).userDao().getAllRegion().observe(getViewLifecycleOwner(), regionListener);
    }

    /**
     * Returns the spinner position of the first entry whose region equals the argument: its index
     * plus one, past the "nothing selected" row. Returns 0 when nothing matches or the argument is
     * null.
     */
    private int getRegion(String region, List<RegionEntity> regions){
        // Example: regions whose region values are A, B, C and argument "B" give 1 + 1 = 2, the
        // third spinner row after the placeholder.
        int i = 0;
        for(RegionEntity entity : regions){
            if(entity.region.equals(region))
                return i + 1;
            i++;
        }
        return 0;
    }

    /**
     * Copies the request into the form and locks each field or spinner whose value the request
     * already carries.
     */
    private void fillDetail() {
        txtMeterNumber.setText(requestEntity.meter_number);
        txtFullname.setText(requestEntity.full_name);
        txtPhone.setText(requestEntity.phone_number);
        txtAcctNumber.setText(requestEntity.account_number);
        txtAreaOffice.setText(requestEntity.area_office);
        txtAddress.setText(requestEntity.address);
        txtEmail.setText(requestEntity.email);
        txtInstallerName.setText(requestEntity.installer_name);
        txtSealNumber.setText(requestEntity.seal_one);
        // These positions have no +1 offset, because these two spinners get no placeholder adapter
        // here. An unmatched or null value therefore selects the first array entry.
        spMeterType.setSelection(getMeterType(requestEntity.meter_type));
        spMeterStatus.setSelection(getMeterStatus(requestEntity.meter_status));

        // A field that already has a value cannot take focus by touch, so it stays read-only. An
        // empty value leaves it editable.
        txtInstallerName.setFocusableInTouchMode(TextUtils.isEmpty(requestEntity.installer_name));
        txtSealNumber.setFocusableInTouchMode(TextUtils.isEmpty(requestEntity.seal_one));

        spMeterStatus.setEnabled(TextUtils.isEmpty(requestEntity.meter_status));
        // The supervisor spinner is locked here, but its selection is only set later, when
        // supervisorListener receives the list.
        spSupervisor.setEnabled(TextUtils.isEmpty(requestEntity.supervisor_name));
        spMeterType.setEnabled(TextUtils.isEmpty(requestEntity.meter_type));

        // The null check keeps equals from being called on a null status. A null or non-approved
        // status leaves the layout visible.
        approvedLayout.setVisibility(requestEntity.req_status != null && requestEntity.req_status
                .equals(getString(R.string.approved)) ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the raw index of meter_status in the meter_status array. Example: array [X, Y] and
     * "Y" give 1. No match or null gives 0.
     */
    private int getMeterStatus(String meter_status) {
        String[] meterStatus = getResources().getStringArray(R.array.meter_status);
        int i = 0;
        for(String stat : meterStatus){
            if(stat.equals(meter_status))
                return i;
            i++;
        }
        return 0;
    }

    /**
     * Same lookup as getMeterStatus, over the meter_type array.
     */
    private int getMeterType(String meter_type) {
        String[] meterType = getResources().getStringArray(R.array.meter_type);
        int i = 0;
        for(String typ : meterType){
            if(typ.equals(meter_type))
                return i;
            i++;
        }
        return 0;
    }

    /**
     * Rebuilds the supervisor spinner on every emission of the observed list.
     */
    private Observer<List<String>> supervisorListener = new Observer<List<String>>() {
        @Override
        public void onChanged(@Nullable List<String> supervisors) {
            if(supervisors != null && supervisors.size() > 0) {
                ArrayAdapter supervisorAdapter = new ArrayAdapter(getContext(), R.layout.spinner_empty_selection, supervisors);
                // The NothingSelectedSpinnerAdapter wrapper puts the placeholder at position 0,
                // which is why getSupervisor adds one to each index.
                spSupervisor.setAdapter(new NothingSelectedSpinnerAdapter(supervisorAdapter, R.layout.spinner_empty_selection,
                        getContext()));
                spSupervisor.setSelection(getSupervisor(requestEntity.supervisor_name, supervisors));
            }else{
                // An empty or null list leaves the spinner without entries and triggers a
                // download.
                presenter.downloadSupervisors();
            }
        }
    };

    /**
     * Works the same way as supervisorListener, but for regions. ArrayAdapter shows each
     * RegionEntity by its toString.
     */
    private Observer<List<RegionEntity>> regionListener = new Observer<List<RegionEntity>>() {
        @Override
        public void onChanged(@Nullable List<RegionEntity> regions) {
            if(regions != null && regions.size() > 0) {
                ArrayAdapter regionAdapter = new ArrayAdapter(getContext(), R.layout.spinner_empty_selection, regions);
                spRegion.setAdapter(new NothingSelectedSpinnerAdapter(regionAdapter, R.layout.spinner_empty_selection,
                        getContext()));
                // Restores the request's region, or shows the placeholder when there is no match.
                spRegion.setSelection(getRegion(requestEntity.region, regions));
            }else{
                presenter.downloadRegions();
            }
        }
    };

    /**
     * Checks run in this order: supervisor, region, full name, installer name. The first failure
     * stops the method, and at most one field error is shown.
     */
    @OnClick(R.id.btnContinue)
    public void continueRequest(){
        // Position 0 is the placeholder row. Spinner returns -1 when it has no selection, for
        // example before any list has loaded.
        if (spSupervisor.getSelectedItemPosition() <= 0){
            Repository.toastInfo(getContext(), "Select Supervisor");
            return;
        }
        if (spRegion.getSelectedItemPosition() <= 0){
            Repository.toastInfo(getContext(), "Select Region");
            return;
        }

        // The seal number is trimmed but not required, so an empty seal is accepted.
        String seal = txtSealNumber.getText().toString().trim();
        String installerName = txtInstallerName.getText().toString().trim();
        String supervisor = spSupervisor.getSelectedItem().toString();
        String meterType = spMeterType.getSelectedItem().toString();
        String meterStatus = spMeterStatus.getSelectedItem().toString();
        String fullName = txtFullname.getText().toString();
        // setError marks the field and skips building the record. The user must correct it and
        // press Continue again.
        if(TextUtils.isEmpty(fullName))
            txtFullname.setError(getString(R.string.required_field));
        else if(TextUtils.isEmpty(installerName))
            txtInstallerName.setError(getString(R.string.required_field));
        else {
            // Uses the last location saved in preferences, falling back to 0.0, 0.0 when none is
            // stored.
            LatLong location = new MySharedPreference(getContext()).getLastLocation();
            if(location == null)
                location = new LatLong(0.0, 0.0);

            // The check-out stamp is the current date and time from StringUtils, joined by a
            // single space.
            String checkOut =  StringUtils.getDate() + " " + StringUtils.getTime();
            // Reusing the request's installation id keeps an edited record under the same id. A
            // new reference is generated only when the request has none.
            String installationId = TextUtils.isEmpty(requestEntity.installation_id) ? StringUtils.getTransactionRef() : requestEntity.installation_id;

            InstallationEntity entity = new InstallationEntity(installationId,requestEntity.meter_number,
                    seal, checkOut, null, null, installerName, supervisor,
                    location.latitude, location.longitude, meterStatus, meterType, false,
                    NetworkUtils.getDeviceMacAddress());
            // These values are set after construction because the constructor does not take them.
            // Region stores the toString of the selected spinner item.
            entity.region = spRegion.getSelectedItem().toString();
            entity.area_office = txtAreaOffice.getText().toString();
            entity.address = txtAddress.getText().toString();
            entity.account_number = txtAcctNumber.getText().toString();
            entity.full_name = fullName;
            entity.phone_number = txtPhone.getText().toString();
            entity.email = txtEmail.getText().toString();
            entity.method = requestEntity.method;
            // The fragment does nothing further; what happens to the record is up to the host
            // activity.
            listener.onInfoFilled(entity);
        }
    }

    /**
     * Returns the spinner position of the first matching name: its index plus one, past the
     * "nothing selected" row. A null or unknown supervisor gives 0.
     */
    private int getSupervisor(String supervisor, List<String> supervisors){
        // Example: supervisors [X, Y] and "Y" give 1 + 1 = 2.
        int i = 0;
        for(String sup : supervisors){
            if(sup.equals(supervisor))
                return i + 1;
            i++;
        }
        return 0;
    }

    @Override
    public void startLoading() {
        // Message code 0 marks the start of loading.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onErrorOccurs(String message) {
        // Errors reuse code 1 and carry the message text as the Message object.
        handler.obtainMessage(1, message).sendToTarget();
    }

    @Override
    public void loadingCompleted() {
        // Completion sends the same code 1 as an error, but with no object attached.
        handler.sendEmptyMessage(1);
    }
}
