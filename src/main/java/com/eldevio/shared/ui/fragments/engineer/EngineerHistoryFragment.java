package com.eldevio.shared.ui.fragments.engineer;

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

import com.alterel.widerpay.myutils.NetworkUtils;
import com.eldevio.shared.R;
import com.eldevio.shared.data.AppDatabase;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.data.model.SurveyEntity;
import com.eldevio.shared.ui.adapters.InstallerHistoryListAdapter;
import com.eldevio.shared.ui.presenters.HistoryPresenter;
import com.eldevio.shared.ui.views.HistoryListener;
import com.eldevio.shared.utils.Repository;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the surveys recorded on this device. A swipe downloads the backend's survey list, and the
 * list follows the database.
 */
public class EngineerHistoryFragment extends Fragment implements Observer<List<SurveyEntity>>,
        SwipeRefreshLayout.OnRefreshListener, HistoryListener {
    private final SurveyAdapter adapter = new SurveyAdapter();
    private SwipeRefreshLayout swipeRefresh;
    private TextView txtEmpty;
    private HistoryPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new HistoryPresenter(getContext(), this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) view.findViewById(R.id.recyclerView)).setAdapter(adapter);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        txtEmpty = view.findViewById(R.id.txtEmpty);
        AppDatabase.getInstance(getContext()).userDao()
                .getSurveyByMac(NetworkUtils.getDeviceMacAddress())
                .observe(getViewLifecycleOwner(), this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onChanged(List<SurveyEntity> surveys) {
        adapter.surveys = surveys == null ? new ArrayList<>() : surveys;
        adapter.notifyDataSetChanged();
        txtEmpty.setVisibility(adapter.surveys.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        presenter.downloadSurveys();
    }

    @Override
    public void onErrorOccurs(String message) {
        swipeRefresh.setRefreshing(false);
        Repository.toastError(getContext(), message);
    }

    @Override
    public void onSuccessful() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onClicked(InstallationEntity item) {
    }

    /**
     * One row per survey, in the installation history's row layout.
     */
    private static class SurveyAdapter extends RecyclerView.Adapter<InstallerHistoryListAdapter.ViewHolder> {
        private List<SurveyEntity> surveys = new ArrayList<>();

        @NonNull
        @Override
        public InstallerHistoryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InstallerHistoryListAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull InstallerHistoryListAdapter.ViewHolder holder, int position) {
            SurveyEntity survey = surveys.get(position);
            holder.txtTitle.setText(survey.full_name);
            holder.txtSubtitle.setText(String.format("%s · %s", survey.prop_type, survey.address));
            holder.txtDate.setText(survey.survey_date);
        }

        @Override
        public int getItemCount() {
            return surveys.size();
        }
    }
}
