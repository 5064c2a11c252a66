package com.eldevio.shared.ui.fragments.engineer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.eldevio.shared.R;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.ui.activities.SurveyActivity;
import com.eldevio.shared.ui.presenters.ValidatePresenter;
import com.eldevio.shared.ui.views.ValidateListener;
import com.eldevio.shared.utils.Repository;

/**
 * Checks a meter number like the installer's home does, and opens the survey of the request found.
 */
public class EngineerHomeFragment extends Fragment implements ValidateListener<RequestEntity> {
    private EditText txtMeterNumber;
    private LoadingButton btnContinue;
    private ValidatePresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ValidatePresenter(this, getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_valdate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtMeterNumber = view.findViewById(R.id.txtMeterNumber);
        btnContinue = view.findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(v -> validate());
    }

    private void validate() {
        String number = txtMeterNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            Repository.toastInfo(getContext(), getString(R.string.required_field));
            return;
        }
        btnContinue.startLoading();
        presenter.validateMeterNumber(number);
    }

    @Override
    public void onErrorOccurs(String message) {
        Repository.toastInfo(getContext(), message);
        btnContinue.loadingFailed();
    }

    @Override
    public void successful(RequestEntity data) {
        Intent intent = new Intent(getContext(), SurveyActivity.class);
        intent.putExtra(getString(R.string.data), data);
        startActivity(intent);
        txtMeterNumber.setText(null);
        btnContinue.loadingFailed();
    }

    @Override
    public void recordNotExist(String message) {
        onErrorOccurs(message);
    }
}
