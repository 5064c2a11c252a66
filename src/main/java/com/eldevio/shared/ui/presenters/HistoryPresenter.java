package com.eldevio.shared.ui.presenters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.eldevio.shared.R;
import com.eldevio.shared.ui.views.HistoryListener;
import com.eldevio.shared.utils.JsonResponse;
import com.eldevio.shared.utils.MyIntentService;
import com.eldevio.shared.utils.Repository;

/**
 * Downloads the backend's installations (or surveys) into the local database; the history lists
 * follow the database. The listener is called on the main thread.
 */
public class HistoryPresenter implements MyCallBackListener {
    private static final int INSTALLATIONS = 400;
    private static final int SURVEYS = 800;
    private final Context context;
    private final HistoryListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HistoryPresenter(Context context, HistoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every downloaded installation is stored as uploaded, since the backend already has it.
     */
    public void downloadInstallation() {
        download(MyIntentService.DOWNLOAD_INSTALLATION, INSTALLATIONS);
    }

    public void downloadSurveys() {
        download(MyIntentService.DOWNLOAD_SURVEY, SURVEYS);
    }

    private void download(String action, int callCode) {
        NetworkUtils.postRequest(context.getString(R.string.address_path), "", action, "", this, callCode);
    }

    @Override
    public void onProcessComplete(String result, int callCode) {
        final JsonResponse response = Repository.deSerialize(result);
        if (!Repository.isSuccessful(response)) {
            mainHandler.post(() -> listener.onErrorOccurs(JsonResponse.errorMessage(response)));
            return;
        }
        if (callCode == INSTALLATIONS) {
            Repository.saveInstallations(Repository.updateAllToUploaded(response.installationList), context);
        } else {
            Repository.saveSurveys(response.surveyList, context);
        }
        mainHandler.post(listener::onSuccessful);
    }

    @Override
    public void onErrorOccur(final String error, int callCode) {
        mainHandler.post(() -> listener.onErrorOccurs(error));
    }
}
