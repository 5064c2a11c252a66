/*
 * Lets an installer enter a meter number and check it through ValidatePresenter before
 * RegistrationActivity opens. A non-empty trimmed number starts the button's loading state and
 * goes to the presenter, which answers through one of three ValidateListener callbacks. These are
 * an error toast, a success carrying a RequestEntity, or a not-found message that asks whether to
 * proceed anyway. Answering yes builds a pending RequestEntity locally and then takes the same
 * path as a success.
 */
package com.eldevio.shared.ui.fragments.installer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.eldevio.shared.R;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.ui.activities.RegistrationActivity;
import com.eldevio.shared.ui.presenters.ValidatePresenter;
import com.eldevio.shared.ui.views.ValidateListener;
import com.eldevio.shared.utils.Repository;

public class InstallerHomeFragment extends Fragment implements ValidateListener<RequestEntity> {

    @BindView(R.id.txtMeterNumber)
    EditText txtMeterNumber;
    @BindView(R.id.btnContinue)
    LoadingButton btnContinue;

    private ValidatePresenter presenter;

    public InstallerHomeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives the hosting activity, which is available here because onCreate
        // runs after the fragment is attached.
        presenter = new ValidatePresenter(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_valdate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.btnContinue)
    public void validate() {
        // Whitespace-only input trims to empty, so it is rejected with the required-field toast
        // and the presenter is not called.
        String number = txtMeterNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(number)) {
            btnContinue.startLoading();
            presenter.validateMeterNumber(number);
        } else {
            Repository.toastInfo(getContext(), getString(R.string.required_field));
        }
    }

    @Override
    public void onErrorOccurs(String message) {
        Repository.toastInfo(getContext(), message);
        // Each of the three result callbacks calls loadingFailed, so every startLoading in
        // validate is matched whatever the outcome, success included.
        btnContinue.loadingFailed();
    }

    @Override
    public void successful(RequestEntity data) {
        Intent in = new Intent(getContext(), RegistrationActivity.class);
        // The request travels as an extra keyed by the R.string.data text, so the receiving
        // activity has to read it under that same key.
        in.putExtra(getString(R.string.data), data);
        startActivity(in);
        txtMeterNumber.setText(null);
        btnContinue.loadingFailed();
    }

    @Override
    public void recordNotExist(String message) {
        promptProceed(message);
        btnContinue.loadingFailed();
    }

    private void promptProceed(String msg) {
        new AlertDialog.Builder(getContext()).setTitle("Message")
                .setMessage(msg + "\nDo you still want to proceed?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    // The number is read again when Yes is tapped, so it reflects what the field
                    // holds at that moment, not necessarily the number that was validated.
                    String number = txtMeterNumber.getText().toString().trim();
                    successful(new RequestEntity(getString(R.string.method),
                            getString(R.string.pending), number));
                }).setNegativeButton("No", (dialog, which) -> dialog.dismiss()).show();
    }
}
