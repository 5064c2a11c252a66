/*
 * Lists the installations stored locally for one supervisor, with pull-to-refresh and a search by
 * meter number. onCreate reads the supervisor from the arguments. onViewCreated binds the views
 * and observes the database query. Each emission reaches onChanged, which caches the full list and
 * shows it. A refresh asks the presenter to download, and the spinner stops when onSuccessful or
 * onErrorOccurs is called. Typing filters the cached list, and tapping a row opens
 * SupervisorInstDetActivity with that installation.
 */
package com.eldevio.shared.ui.fragments.supervisor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldevio.shared.R;
import com.eldevio.shared.data.AppDatabase;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.data.model.SupervisorEntity;
import com.eldevio.shared.ui.activities.SupervisorInstDetActivity;
import com.eldevio.shared.ui.adapters.InstallerHistoryListAdapter;
import com.eldevio.shared.ui.presenters.HistoryPresenter;
import com.eldevio.shared.ui.views.HistoryListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SupervisorHistoryFragment extends Fragment implements Observer<List<InstallationEntity>>, SwipeRefreshLayout.OnRefreshListener,
        HistoryListener, TextWatcher {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;
    @BindView(R.id.txtSearch)
    EditText txtSearch;
    private InstallerHistoryListAdapter adapter;
    private HistoryPresenter presenter;
    private SupervisorEntity supervisorEntity;
    /**
     * Last full list from the database; search results are always taken from it, and an empty
     * query restores it.
     */
    private List<InstallationEntity> installationEntityList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        adapter = new InstallerHistoryListAdapter( this );
        // The presenter gets this fragment as its callback target, which is how onSuccessful and
        // onErrorOccurs are reached.
        presenter = new HistoryPresenter( getContext(), this );
        supervisorEntity = (SupervisorEntity) Objects.requireNonNull( getArguments() )
                .getSerializable( getString( R.string.data ) );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate( R.layout.fragment_history_content, container, false );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );

        ButterKnife.bind( this, view );
        // The adapter is attached before observing, so the first emission already has somewhere to
        // go.
        recyclerView.setAdapter( adapter );

        // The view is the lifecycle owner, so updates stop once the view is destroyed. Each update
        // goes to onChanged.
        AppDatabase.getInstance( getContext() ).userDao().getInstallationsBySupervisor( supervisorEntity.supervisor_name )
                .observe( getViewLifecycleOwner(), this );

        swipeRefresh.setOnRefreshListener( this );
        txtSearch.addTextChangedListener( this );
    }

    @Override
    public void onChanged(List<InstallationEntity> installationEntityList) {
        // Each emission replaces both the cache and the adapter contents with the full list,
        // whatever text is in the search box at that moment.
        this.installationEntityList = installationEntityList;
        adapter.swapData( installationEntityList );
        // The empty message follows the full list, not the filtered one, so a search with no
        // matches does not show it.
        txtEmpty.setVisibility( installationEntityList == null || installationEntityList.isEmpty() ? View.VISIBLE : View.GONE );
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off only in onErrorOccurs or onSuccessful.
        swipeRefresh.setRefreshing( true );
        presenter.downloadInstallation();
    }

    @Override
    public void onErrorOccurs(String message) {
        swipeRefresh.setRefreshing( false );
    }

    @Override
    public void onSuccessful() {
        swipeRefresh.setRefreshing( false );
    }

    @Override
    public void onClicked(InstallationEntity entity) {
        Intent intent = new Intent( getContext(), SupervisorInstDetActivity.class );
        // The installation goes under the same R.string.data key that the fragments here read
        // their arguments from.
        intent.putExtra( getString( R.string.data ), entity );
        startActivity( intent );
    }

    /**
     * Matching is a case-sensitive substring test on meter_number, so "12" matches "A123" and
     * "9912" but not "1-2". With no cached list, or an empty one, the adapter keeps its current
     * data.
     */
    private void filterList(String txt) {
        List<InstallationEntity> filteredList = new ArrayList<>();

        if (installationEntityList != null && !installationEntityList.isEmpty()) {
            for (InstallationEntity installationEntity : installationEntityList) {
                if (installationEntity.meter_number.contains( txt )) {
                    filteredList.add( installationEntity );
                }
            }

            adapter.swapData( filteredList );
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String txt = s.toString();

        // An empty query puts the full cached list back instead of filtering.
        if (TextUtils.isEmpty( txt )) {
            adapter.swapData( installationEntityList );
        } else {
            filterList( txt );
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
