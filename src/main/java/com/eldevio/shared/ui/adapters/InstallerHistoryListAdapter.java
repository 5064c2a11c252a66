package com.eldevio.shared.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevio.shared.R;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.ui.views.HistoryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per installation: meter number, customer and upload state, and date. A tap on a row is
 * handed to the listener.
 */
public class InstallerHistoryListAdapter extends RecyclerView.Adapter<InstallerHistoryListAdapter.ViewHolder> {
    private final HistoryListener listener;
    private List<InstallationEntity> installations = new ArrayList<>();

    public InstallerHistoryListAdapter(HistoryListener listener) {
        this.listener = listener;
    }

    /**
     * Shows this list instead of the last one; null shows nothing.
     */
    public void swapData(List<InstallationEntity> list) {
        installations = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final InstallationEntity installation = installations.get(position);
        holder.txtTitle.setText(installation.meter_number);
        holder.txtSubtitle.setText(String.format("%s · %s", installation.full_name,
                installation.uploaded ? "Uploaded" : "Not uploaded"));
        holder.txtDate.setText(installation.installation_date);
        holder.itemView.setOnClickListener(v -> listener.onClicked(installation));
    }

    @Override
    public int getItemCount() {
        return installations.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView txtTitle;
        public final TextView txtSubtitle;
        public final TextView txtDate;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtSubtitle = itemView.findViewById(R.id.txtSubtitle);
            txtDate = itemView.findViewById(R.id.txtDate);
        }
    }
}
