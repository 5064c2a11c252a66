/*
 * Hosts the installer registration flow in a single fragment container. RegistrationFragment comes
 * first, built from the RequestEntity in the intent extra, and PictureUploadFragment follows once
 * the form reports back. Both steps report through RegistrationListener. When a picture is chosen,
 * the filled installation is saved through Repository and a ResponseDialogFragment is shown.
 */
package com.eldevio.shared.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.eldevio.shared.R;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.ui.fragments.ResponseDialogFragment;
import com.eldevio.shared.ui.fragments.installer.PictureUploadFragment;
import com.eldevio.shared.ui.fragments.installer.RegistrationFragment;
import com.eldevio.shared.utils.RegistrationListener;
import com.eldevio.shared.utils.Repository;

public class RegistrationActivity extends AppCompatActivity implements RegistrationListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_holder);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RequestEntity requestEntity = (RequestEntity) getIntent().getSerializableExtra(getString(R.string.data));
        Repository.swapFragment(new RegistrationFragment(),getSupportFragmentManager(),this,requestEntity,false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including Up, first pops the fragment stack, so the picture step returns
        // to the form; when there is nothing to pop, the activity closes.
        if(!getSupportFragmentManager().popBackStackImmediate()){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInfoFilled(InstallationEntity installationEntity) {
        Repository.swapFragment(new PictureUploadFragment(),getSupportFragmentManager(),this,installationEntity,true);
    }

    @Override
    public void onPictureSelected(InstallationEntity installationEntity) {
        Repository.saveInstallation(installationEntity,this);
        ResponseDialogFragment fragment = new ResponseDialogFragment();
        // The success message string is passed as the dialog fragment's tag.
        fragment.show(getSupportFragmentManager(),getString(R.string.success_msg));
    }
}
