/*
 * Takes a supervisor phone number, checks it through ValidatePresenter, and on success opens
 * SupervisorActivity with the returned supervisor. The button shows a loading state while the
 * presenter works. Every outcome arrives through a ValidateListener callback: successful,
 * recordNotExist or onErrorOccurs.
 */
package com.eldevio.shared.ui.fragments.supervisor;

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

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.eldevio.shared.R;
import com.eldevio.shared.data.model.SupervisorEntity;
import com.eldevio.shared.ui.activities.SupervisorActivity;
import com.eldevio.shared.ui.presenters.ValidatePresenter;
import com.eldevio.shared.ui.views.ValidateListener;
import com.eldevio.shared.utils.Repository;

public class SupervisorHomeFragment extends Fragment implements View.OnClickListener, ValidateListener<SupervisorEntity> {
    @BindView(R.id.txtPhone)
    EditText txtPhone;
    @BindView(R.id.btnContinue)
    LoadingButton btnContinue;
    private ValidatePresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        // The presenter is created in onCreate, so it exists before any click can happen.
        presenter = new ValidatePresenter( this, getActivity() );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate( R.layout.fragment_supervisor_home, container, false );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );

        ButterKnife.bind( this, view );

        btnContinue.setOnClickListener( this );
    }

    @Override
    public void onClick(View view) {
        String phone = txtPhone.getText().toString();

        // Empty input only shows an error on the field; the presenter is not called and the button
        // never enters loading.
        if (TextUtils.isEmpty( phone )) {
            txtPhone.setError( getString( R.string.required_field ) );
            return;
        }

        // Loading starts before the request, and each callback path below ends it with
        // loadingFailed.
        btnContinue.startLoading();
        presenter.validateSupervisorPhoneNumber( phone );
    }

    @Override
    public void onErrorOccurs(String message) {
        Repository.toastInfo( getContext(), message );
        btnContinue.loadingFailed();
    }

    @Override
    public void successful(SupervisorEntity entity) {
        Intent intent = new Intent( getContext(), SupervisorActivity.class );
        intent.putExtra( getString( R.string.data ), entity );
        startActivity( intent );

        // Clearing the field and resetting the button leaves the screen ready for a new number
        // when the user returns.
        txtPhone.setText( null );
        btnContinue.loadingFailed();
    }

    @Override
    public void recordNotExist(String message) {
        // A phone number with no matching record is handled exactly like an error: a toast and a
        // button reset.
        onErrorOccurs( message );
    }
}
