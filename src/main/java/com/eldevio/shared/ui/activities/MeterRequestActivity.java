package com.eldevio.shared.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.eldevio.shared.R;
import com.eldevio.shared.ui.fragments.installer.InstallerHomeFragment;
import com.eldevio.shared.utils.Repository;

/**
 * The inspector's meter request: the meter-number check in a screen of its own; up closes it.
 */
public class MeterRequestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_holder);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Repository.swapFragment(new InstallerHomeFragment(), getSupportFragmentManager(), false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }
}
