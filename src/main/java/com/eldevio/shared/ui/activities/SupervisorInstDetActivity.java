/*
 * Shows one installation record to a supervisor in two tabs, an editable registration form and its
 * pictures, once the matching request has loaded from the database by meter number. The
 * InstallationEntity arrives as an intent extra. The request arrives through a LiveData that is
 * observed with this activity as both owner and observer. Saving the form copies the picture names
 * from the shown record, marks it not uploaded and updates it through Repository, and
 * onInstallationUpdated then shows a confirmation dialog.
 */
package com.eldevio.shared.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.eldevio.shared.R;
import com.eldevio.shared.data.AppDatabase;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.ui.fragments.ResponseDialogFragment;
import com.eldevio.shared.ui.fragments.installer.RegistrationFragment;
import com.eldevio.shared.ui.fragments.supervisor.ImageViewFragment;
import com.eldevio.shared.utils.InstallationListener;
import com.eldevio.shared.utils.RegistrationListener;
import com.eldevio.shared.utils.Repository;

import java.util.ArrayList;
import java.util.List;

public class SupervisorInstDetActivity extends AppCompatActivity implements Observer<RequestEntity>, RegistrationListener, InstallationListener {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private InstallationEntity installationEntity;
    /**
     * Starts empty; onChanged uses a count of zero to tell that the tabs have not been built yet.
     */
    private SectionsPagerAdapter sectionsPagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervisor_inst_det_activityy);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        installationEntity = (InstallationEntity) getIntent().getSerializableExtra(getString(R.string.data));
        // LiveData delivers values only once the activity is at least started, so the adapter
        // created on the next line exists before onChanged runs.
        AppDatabase.getInstance(this).userDao().getRequestByMeterNumber(installationEntity.meter_number).observe(this,this);
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, Up included, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onChanged(RequestEntity requestEntity) {
        // Null means no request matches the meter number, and no tabs are shown. The tabs are
        // added once; a later emission, such as after an edit is saved, adds no more.
        if(requestEntity!= null && sectionsPagerAdapter.getCount() == 0){
            // The form tab gets the request, and the picture tab gets the installation from the
            // intent.
            sectionsPagerAdapter.addFragment(Repository.newInstance(new RegistrationFragment(),this,requestEntity),"Installation");
            sectionsPagerAdapter.addFragment(Repository.newInstance(new ImageViewFragment(),this,installationEntity),"Picture");
            // The adapter is set after both fragments are added; setupWithViewPager then makes one
            // tab per page, titled by getPageTitle.
            viewPager.setAdapter(sectionsPagerAdapter);
            tabs.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void onInfoFilled(InstallationEntity installationEntity) {
        // Edited records are marked not uploaded before being saved again. The form has no
        // pictures, so the shown installation's picture names are kept.
        installationEntity.uploaded = false;
        installationEntity.image_before_installation = this.installationEntity.image_before_installation;
        installationEntity.image_after_installation = this.installationEntity.image_after_installation;
        Repository.updateInstallation(installationEntity,this,this);
    }

    @Override
    public void onPictureSelected(InstallationEntity installationEntity) {

    }

    @Override
    public void onInstallationUpdated() {
        // The message text is passed as the dialog's tag.
        new ResponseDialogFragment().show(getSupportFragmentManager(),"Installation record updated successfully!");
    }

    /**
     * Pager adapter over two parallel lists, where the fragment and title at the same index form
     * one page, so both lists are filled only through addFragment.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();
        private List<String>titleList = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // An index out of range throws from the list; the pager asks only for 0 to getCount
            // minus one.
            return fragmentList.get(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titleList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList==null?0:fragmentList.size();
        }

        public void addFragment(Fragment fragment, String title){
            fragmentList.add(fragment);
            titleList.add(title);
        }
    }
    @Override
    public void unPostedInstallation(InstallationEntity installationEntity) {

    }
}
