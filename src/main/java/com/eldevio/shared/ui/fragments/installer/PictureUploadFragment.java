/*
 * Collects a before photo and an after photo for an installation, taken with the camera or picked
 * from the gallery, and hands the completed InstallationEntity to the hosting activity. A tap on
 * either picture records its slot in action, makes sure the camera permission is granted, then
 * offers the gallery or the camera. The chosen image's file path goes, together with action, to
 * PictureUploadPresenter, whose updateImage callback shows the picture and stores its absolute
 * path on the entity. Continue passes the entity on only once both paths are set. Because path and
 * action are fields shared across these asynchronous steps, the most recent tap decides which slot
 * a returning result fills.
 */
package com.eldevio.shared.ui.fragments.installer;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldevio.shared.R;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.ui.presenters.PictureUploadPresenter;
import com.eldevio.shared.utils.PictureUploadListener;
import com.eldevio.shared.utils.RegistrationListener;
import com.eldevio.shared.utils.Repository;

import java.io.File;

public class PictureUploadFragment extends Fragment implements PictureUploadListener {

    /**
     * Request code for the permission request. The two private codes tag the camera and gallery
     * activity results, and GALLERY_INTENT_CODE is also checked in the permission result.
     */
    public static final int REQUEST_PERMISSION_CODE = 103;
    private static final int CAMERA_INTENT_CODE = 102;
    private static final int GALLERY_INTENT_CODE = 104;
    @BindView(R.id.imageBefore)
    ImageView imageBefore;
    @BindView(R.id.imageAfter)
    ImageView imageAfter;
    private InstallationEntity installationEntity;
    private PictureUploadPresenter presenter;
    private RegistrationListener listener;
    private File path;
    private int action;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment's arguments must hold a Serializable InstallationEntity keyed by the
        // R.string.data text; the photo paths are written into this same object.
        installationEntity = (InstallationEntity) getArguments()
                .getSerializable(getString(R.string.data));
        presenter = new PictureUploadPresenter(this);
        // The hosting activity has to implement RegistrationListener, otherwise this cast throws
        // ClassCastException when the fragment is created.
        listener = (RegistrationListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_picture_upload, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.layoutBefore)
    public void selectImageBefore() {
        // Action code 100 selects the before slot and selectImageAfter passes 200; updateImage
        // maps these same two numbers back to imageBefore and imageAfter.
        selectImage(100);
    }

    private void selectImage(int action) {
        // Stored before asking for permission, because onActivityResult learns the slot only from
        // this field, after both the permission request and the picker activity have returned.
        this.action = action;
        requestPermission();
    }

    private void requestPermission() {
        // Only CAMERA is checked here. Once it is granted, the dialog opens for both gallery and
        // camera, while any request made here asks for CAMERA and WRITE_EXTERNAL_STORAGE together.
        int result = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (result != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation? Either way the fragment asks, so the result comes
            // back to it.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA)) {
                requestPermissions(
                        new String[]{Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
            } else {
                // No explanation needed; request the permission
                requestPermissions(
                        new String[]{Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
            }
        } else {
            showPictureDialog();
        }
    }

    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(getContext());
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select photo from gallery",
                "Capture photo from camera"
        };
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the gallery and item 1 the camera, following the order of
                        // pictureDialogItems.
                        switch (which) {
                            case 0:
                                choosePhotoFromGallery();
                                break;
                            case 1:
                                takePicture();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    private void choosePhotoFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY_INTENT_CODE);
    }

    void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle image capture, or no output file is returned, nothing is launched
        // and the tap has no visible effect.
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            path = Repository.getOutputMediaFile();
            if (path != null) {
                // The authority passed here must match a FileProvider declared in the app
                // manifest, otherwise getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        "com.eldevio.shared.provider",
                        path);
                // With EXTRA_OUTPUT the camera writes the image into path, which is why the camera
                // branch of onActivityResult reads path instead of the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_INTENT_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // Only the first result, CAMERA, is checked. A grant re-enters requestPermission,
                // which now finds the permission granted and shows the picture dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission();

                } else {
                    // permission denied: asking again here would repeat for ever once the
                    // denial is final, so the next tap on a picture asks again
                }
                break;
            case GALLERY_INTENT_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant under the gallery code opens the picker straight away, and a denial
                    // restarts the camera permission check.
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, GALLERY_INTENT_CODE);
                } else {
                    // permission denied
                    requestPermission();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled capture or pick returns before the presenter is called, so the entity keeps
        // its previous paths.
        if (resultCode == RESULT_CANCELED) return;
        if (requestCode == CAMERA_INTENT_CODE && resultCode == RESULT_OK && path != null) {
            String fileName = path.getPath();
            // For a camera result, the presenter gets the file created in takePicture together
            // with the slot code, for example 100 after a tap on the before picture.
            presenter.processImage(fileName, action, getContext());
        } else if (requestCode == GALLERY_INTENT_CODE && resultCode == RESULT_OK && intent != null) {
            Uri contentURI = intent.getData();
            // The picked content URI is resolved to a file path through the DATA column. No
            // cursor, no row, no DATA column or a null path is ignored.
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = getActivity().getContentResolver()
                    .query(contentURI, filePath, null, null, null);
            if (c == null) return;
            String imagePath = c.moveToFirst() && c.getColumnIndex(filePath[0]) >= 0
                    ? c.getString(c.getColumnIndex(filePath[0])) : null;
            if (imagePath != null) {
                // path is replaced by the picked gallery file, so a later camera result cannot be
                // confused with it.
                path = new File(imagePath);
                presenter.processImage(path.getPath(), action, getContext());
            }
            c.close();
        }
    }

    @OnClick(R.id.layoutAfter)
    public void selectImageAfter() {
        selectImage(200);
    }

    @OnClick(R.id.btnCancel)
    public void cancel() {
        // Pops the top back stack entry immediately, without passing the entity to the listener.
        getFragmentManager().popBackStackImmediate();
    }

    @OnClick(R.id.btnContinue)
    public void uploadImage() {
        // For example, after only the before photo is set, image_after_installation is still
        // empty, so the info toast is shown instead of calling onPictureSelected.
        if (!TextUtils.isEmpty(installationEntity.image_before_installation) && !TextUtils
                .isEmpty(installationEntity.image_after_installation))
            listener.onPictureSelected(installationEntity);
        else Repository.toastInfo(getContext(), "Picture Upload Required!");
    }

    @Override
    public void updateImage(File file, int code) {
        // Codes other than 100 and 200 match no case, so neither the pictures nor the entity
        // change.
        switch (code) {
            case 100:
                Repository.loadPixFromLocal(imageBefore, file, getContext());
                installationEntity.image_before_installation = file.getAbsolutePath();
                break;
            case 200:
                Repository.loadPixFromLocal(imageAfter, file, getContext());
                installationEntity.image_after_installation = file.getAbsolutePath();
                break;
        }
    }
}
