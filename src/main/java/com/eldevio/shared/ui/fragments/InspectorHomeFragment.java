package com.eldevio.shared.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.eldevio.shared.R;
import com.eldevio.shared.utils.MyServiceListener;
import com.eldevio.shared.utils.MyServices;
import com.eldevio.shared.utils.OperationType;

/**
 * The inspector's services as tiles. A tapped tile goes to the host, which must be a
 * MyServiceListener.
 */
public class InspectorHomeFragment extends Fragment {
    private final MyServices[] services = {
            new MyServices("Meter request", R.drawable.update, OperationType.REQUEST),
            new MyServices("History", R.drawable.history, OperationType.INSPECTOR_HISTORY)
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inspector_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout tiles = view.findViewById(R.id.services);
        for (final MyServices service : services) {
            Button tile = new Button(getContext());
            tile.setText(service.title);
            tile.setCompoundDrawablesWithIntrinsicBounds(0, service.icon, 0, 0);
            tile.setOnClickListener(v -> ((MyServiceListener) requireActivity()).serviceClicked(service));
            tiles.addView(tile, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
