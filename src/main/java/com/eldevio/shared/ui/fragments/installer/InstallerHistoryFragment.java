/*
 * Shows this device's installation history in a list, reading rows from the local database
 * filtered by the device MAC address and redrawing whenever that query reports new data. Pulling
 * the swipe layout asks HistoryPresenter to download installations, and the presenter answers
 * through the HistoryListener callbacks. Those callbacks only stop the spinner or show an error;
 * rows reach the screen solely through onChanged. Views are bound in onViewCreated, so every
 * callback that touches them relies on that binding having run first.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alterel.widerpay.myutils.NetworkUtils;
import com.eldevio.shared.R;
import com.eldevio.shared.data.AppDatabase;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.ui.adapters.InstallerHistoryListAdapter;
import com.eldevio.shared.ui.presenters.HistoryPresenter;
import com.eldevio.shared.ui.views.HistoryListener;
import com.eldevio.shared.utils.Repository;

import java.util.List;

public class InstallerHistoryFragment extends Fragment implements Observer<List<InstallationEntity>>,
        SwipeRefreshLayout.OnRefreshListener, HistoryListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;

    private InstallerHistoryListAdapter adapter;
    private HistoryPresenter presenter;

    public InstallerHistoryFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adapter and presenter are built once per fragment instance, before any view exists, so
        // they outlive a view being recreated and are reattached in onViewCreated.
        adapter = new InstallerHistoryListAdapter(this);
        presenter = new HistoryPresenter(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        recyclerView.setAdapter(adapter);
        // The query is observed against the view lifecycle owner rather than the fragment, so
        // updates are tied to the views bound just above, and a recreated view registers a fresh
        // observer.
        AppDatabase.getInstance(getContext())
                .userDao()
                .getInstallationByMac(NetworkUtils.getDeviceMacAddress())
                .observe(getViewLifecycleOwner(), this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onChanged(@Nullable List<InstallationEntity> installationEntities) {
        adapter.swapData(installationEntities);
        // Null and empty both count as no data: a list of 0 rows shows txtEmpty, while a list of 3
        // rows hides it.
        txtEmpty.setVisibility(installationEntities != null && !installationEntities
                .isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // The spinner started here is stopped only by onSuccessful or onErrorOccurs.
        swipeRefresh.setRefreshing(true);
        presenter.downloadInstallation();
    }

    @Override
    public void onErrorOccurs(String message) {
        swipeRefresh.setRefreshing(false);
        Repository.toastError(getContext(), message);
    }

    @Override
    public void onClicked(InstallationEntity item) {

    }

    @Override
    public void onSuccessful() {
        swipeRefresh.setRefreshing(false);
    }
}
