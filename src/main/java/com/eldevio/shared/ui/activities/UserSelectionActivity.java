/*
 * Shows a choice of four user roles and, while open, watches an app version control value from the
 * database. onCreate sets the layout, binds the click handlers, then observes the stored control.
 * Each non-null update is passed to Repository.checkVersionCode. A role tap records the role in
 * shared preferences and moves on to MainActivity.
 */
package com.eldevio.shared.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldevio.shared.R;
import com.eldevio.shared.data.AppDatabase;
import com.eldevio.shared.data.MySharedPreference;
import com.eldevio.shared.data.model.ControlEntity;
import com.eldevio.shared.utils.Repository;
import com.eldevio.shared.utils.UserType;

public class UserSelectionActivity extends AppCompatActivity implements Observer<ControlEntity> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_type);
        // Binding comes after setContentView so the button ids already exist in the window.
        ButterKnife.bind(this);
        AppDatabase database = AppDatabase.getInstance(this);
        // Looks up the control named by the app_version string resource. Observing with the
        // activity as both owner and observer ties delivery to its lifecycle, and the observation
        // ends when the activity is destroyed.
        LiveData<ControlEntity> appVersionControl = database.userDao().getAppControlByName(getString(R.string.app_version));
        appVersionControl.observe(this, this);
    }

    @OnClick(R.id.btnInspector) public void inspectorClicked() {
        showSelection(UserType.INSPECTOR);
    }

    @OnClick(R.id.btnInstaller) public void installerClicked() {
        showSelection(UserType.INSTALLER);
    }

    @OnClick(R.id.btnSupervision) public void supervisionClicked() {
        showSelection(UserType.SUPERVISOR);
    }

    @OnClick(R.id.btnEngineer) public void engineerClicked() {
        showSelection(UserType.ENGINEER);
    }

    /**
     * Stores the role before starting MainActivity, then finishes so Back does not return to this
     * screen.
     */
    private void showSelection(UserType type) {
        Intent intent = new Intent(UserSelectionActivity.this, MainActivity.class);
        MySharedPreference whichUserPreference = new MySharedPreference(this);
        whichUserPreference.setUserType(type);
        startActivity(intent);
        finish();
    }

    @Override
    public void onChanged(ControlEntity appControl) {
        // An update may carry null, which is skipped rather than checked.
        if (appControl != null) {
            Repository.checkVersionCode(appControl, this);
        }
    }
}
