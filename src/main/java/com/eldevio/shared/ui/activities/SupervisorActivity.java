/*
 * Greets the supervisor named in the intent's SupervisorEntity with a time-of-day text and a
 * matching icon, and places SupervisorHistoryFragment, given the same entity, in the container.
 * The close view finishes the activity, and Back asks for confirmation first.
 */
package com.eldevio.shared.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.eldevio.shared.R;
import com.eldevio.shared.data.model.SupervisorEntity;
import com.eldevio.shared.ui.fragments.supervisor.SupervisorHistoryFragment;
import com.eldevio.shared.utils.Repository;

public class SupervisorActivity extends AppCompatActivity {

    @BindView(R.id.txtFullName)
    TextView txtFullName;
    @BindView(R.id.txtIcon)
    TextView txtIcon;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private SupervisorEntity supervisorEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervisor);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // This extra is required; without a SupervisorEntity, reading the name on the next line
        // fails.
        supervisorEntity = (SupervisorEntity) getIntent().getSerializableExtra(getString(R.string.data));
        txtFullName.setText(Repository.getTimeOfTheDay()+", "+supervisorEntity.supervisor_name);
        // The icon goes on the left side of txtIcon, and the other three sides are cleared.
        txtIcon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(Repository.getTimeOfTheDayIcon()),null,null,null);
        Repository.swapFragment(new SupervisorHistoryFragment(),getSupportFragmentManager(),this,supervisorEntity,false);
    }

    @OnClick(R.id.txtClose)
    public void close(){
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is not passed to super, so it never closes the screen directly; only the Yes action
        // finishes it.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.container),"Do you want to sign out?",Snackbar.LENGTH_SHORT);
        snackbar.setAction("Yes", view -> {
            close();
        });
        snackbar.show();
    }
}
