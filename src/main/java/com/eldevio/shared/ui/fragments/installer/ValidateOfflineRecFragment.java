/*
 * Asks for a meter number and has the presenter validate it. When a match is found, it opens
 * RegistrationActivity with the matching RequestEntity. An empty entry only shows a toast. Errors
 * and unknown meters both show the message and reset the loading button.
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
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.eldevio.shared.R;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.ui.activities.RegistrationActivity;
import com.eldevio.shared.ui.presenters.ValidationOfflineRecPresenter;
import com.eldevio.shared.ui.views.ValidateListener;
import com.eldevio.shared.utils.Repository;

public class ValidateOfflineRecFragment extends Fragment implements ValidateListener<RequestEntity> {
    @BindView(R.id.txtMeterNumber) EditText txtMeterNumber;
    @BindView(R.id.btnContinue) LoadingButton btnContinue;

    /**
     * Created in onCreate with this fragment as the callback receiver for the validation result.
     */
    private ValidationOfflineRecPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain txtMeterNumber and btnContinue, which the binder requires.
        return inflater.inflate(R.layout.fragment_update_record, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ValidationOfflineRecPresenter(this, getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.btnContinue)
    public void validate(){
        String meterNumber = txtMeterNumber.getText().toString().trim();
        // The number is trimmed first, so input of only spaces counts as empty and never reaches
        // the presenter.
        if(!TextUtils.isEmpty(meterNumber)) {
            // Every callback below resets the button, so the loading state always ends.
            btnContinue.startLoading();
            presenter.validateMeterNumber(meterNumber);
        }else
            Repository.toastInfo(getContext(), getString(R.string.required_field));
    }

    @Override
    public void onErrorOccurs(String message) {
        Repository.toastInfo(getContext(), message);
        btnContinue.loadingFailed();
    }

    @Override
    public void successful(RequestEntity entity) {
        Intent intent = new Intent(getContext(), RegistrationActivity.class);
        // The entity goes under the R.string.data key, the same key RegistrationFragment uses to
        // read its request from its arguments.
        intent.putExtra(getString(R.string.data), entity);
        startActivity(intent);
        // Clearing the field and resetting the button prepare the screen for the next meter number
        // when the user returns.
        txtMeterNumber.setText(null);
        btnContinue.loadingFailed();
    }

    @Override
    public void recordNotExist(String message) {
        // An unknown meter gets the same toast and button reset as any other error.
        onErrorOccurs(message);
    }
}
