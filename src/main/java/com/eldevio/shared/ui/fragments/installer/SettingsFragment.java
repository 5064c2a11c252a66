/*
 * Shows live counts of stored supervisors, installations and requests, each read from the local
 * database. Each count updates whenever its observed list changes. Two buttons start a background
 * download sync and open the app rating flow.
 */
package com.eldevio.shared.ui.fragments.installer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldevio.shared.R;
import com.eldevio.shared.data.AppDatabase;
import com.eldevio.shared.data.DaoHelper;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.utils.MyIntentService;
import com.eldevio.shared.utils.Repository;

import java.util.List;

public class SettingsFragment extends Fragment {
    @BindView(R.id.supervisorCount)
    TextView supervisorCount;
    @BindView(R.id.installationCount)
    TextView installationCount;
    @BindView(R.id.requestCount)
    TextView requestCount;

    /**
     * Obtained in onCreate and used in onViewCreated to register the three observers.
     */
    private DaoHelper daoHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        daoHelper = AppDatabase.getInstance(getContext()).userDao();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The observers are bound to the view lifecycle, so they stop updating after the view is
        // destroyed and are re-registered when it is recreated.
        daoHelper.getSupervisors().observe(getViewLifecycleOwner(), supervisorObserver);
        daoHelper.getInstallations().observe(getViewLifecycleOwner(), installationObserver);
        daoHelper.getRequests().observe(getViewLifecycleOwner(), requestObserver);
    }

    /**
     * A null list counts as 0. Example: 3 installations give "3 record(s)", since %s formats the
     * int as its decimal text.
     */
    private Observer<List<InstallationEntity>> installationObserver = new Observer<List<InstallationEntity>>() {
        @Override
        public void onChanged(@Nullable List<InstallationEntity> installationEntities) {
            int count = installationEntities == null ? 0 : installationEntities.size();
            installationCount.setText(String.format("%s record(s)", count));
        }
    };

    /**
     * Same counting rule as installationObserver, applied to requests.
     */
    private Observer<List<RequestEntity>> requestObserver = new Observer<List<RequestEntity>>() {
        @Override
        public void onChanged(@Nullable List<RequestEntity> requestEntities) {
            int count = requestEntities == null ? 0 : requestEntities.size();
            requestCount.setText(String.format("%s record(s)", count));
        }
    };

    /**
     * Same counting rule, applied to the supervisor name list.
     */
    private Observer<List<String>> supervisorObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(@Nullable List<String> supervisors) {
            int count = supervisors == null ? 0 : supervisors.size();
            supervisorCount.setText(String.format("%s record(s)", count));
        }
    };

    @OnClick(R.id.syncData)
    public void syncData(){
        // Starts the background service with the prep download action. The toast appears right
        // away, not when the sync finishes.
        Repository.startBgService(getContext(), MyIntentService.PREP_DOWNLOADS);
        Repository.toastSuccess(getContext(), getString(R.string.sync_bg));
    }

    /**
     * The rating behaviour lives entirely in Repository.rateApp.
     */
    @OnClick(R.id.reviewApp)
    public void reviewApp(){
        Repository.rateApp(getContext());
    }
}
