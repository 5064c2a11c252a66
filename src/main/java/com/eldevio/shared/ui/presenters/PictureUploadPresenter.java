package com.eldevio.shared.ui.presenters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.eldevio.shared.MainApplication;
import com.eldevio.shared.utils.PictureUploadListener;
import com.eldevio.shared.utils.Repository;

import java.io.File;

/**
 * Brings a picked or captured picture down to upload size off the main thread, then hands the file
 * to the listener on the main thread.
 */
public class PictureUploadPresenter {
    private final PictureUploadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PictureUploadPresenter(PictureUploadListener listener) {
        this.listener = listener;
    }

    public void processImage(final String path, final int action, final Context context) {
        MainApplication.getExecutorService().execute(() -> {
            File file;
            try {
                file = Repository.getCompressedFile(path, context);
            } catch (Exception e) {
                file = null;
            }
            final File picture = file;
            mainHandler.post(() -> {
                if (picture != null) {
                    listener.updateImage(picture, action);
                } else {
                    Repository.toastError(context, "The picture could not be read.");
                }
            });
        });
    }
}
