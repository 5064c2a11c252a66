/*
 * Shows the before and after installation photos for one installation record taken from the
 * fragment arguments. onCreate reads the record. onViewCreated binds the two image views, builds
 * an images folder address from the configured address string, and passes one URL per photo to
 * Repository.loadPixFromServer. The arguments bundle must be set before onCreate runs, because
 * requireNonNull throws without it.
 */
package com.eldevio.shared.ui.fragments.supervisor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldevio.shared.R;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.utils.Repository;

import java.util.Objects;

public class ImageViewFragment extends Fragment {
    @BindView(R.id.imageBefore)
    ImageView imageBefore;
    @BindView(R.id.imageAfter)
    ImageView imageAfter;
    private InstallationEntity installationEntity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The record is stored under the key held in R.string.data; the cast fails with
        // ClassCastException if a different type is stored there.
        installationEntity = ( InstallationEntity ) Objects.requireNonNull( getArguments() )
                .getSerializable( getString( R.string.data ) );

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate( R.layout.fragment_image_view, container, false );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );

        // The image fields stay null until this bind, so it must come before the loads below.
        ButterKnife.bind( this, view );

        String address = getString( R.string.address_path );
        // Keeps the address up to and including its last slash, so "a/b/c" gives "a/b/" and the
        // images folder becomes "a/b/images/"; with no slash, lastIndexOf gives -1, the prefix is
        // empty and the result is just "images/".
        String path = address.substring( 0, address.lastIndexOf( "/" ) + 1 );
        String imagesAddress = path + "images/";

        Repository.loadPixFromServer( imageBefore, imagesAddress + installationEntity.image_before_installation,
                getContext() );
        Repository.loadPixFromServer( imageAfter, imagesAddress + installationEntity.image_after_installation,
                getContext() );
    }

}
