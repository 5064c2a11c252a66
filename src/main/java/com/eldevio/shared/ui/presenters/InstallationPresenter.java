package com.eldevio.shared.ui.presenters;

import android.app.Activity;

import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.eldevio.shared.R;
import com.eldevio.shared.data.AppDatabase;
import com.eldevio.shared.ui.views.RegistrationListener;
import com.eldevio.shared.utils.JsonResponse;
import com.eldevio.shared.utils.MyIntentService;
import com.eldevio.shared.utils.Repository;

/**
 * Downloads the supervisors and regions that the registration form's spinners list, and stores
 * them; the form's observers then fill the spinners.
 */
public class InstallationPresenter implements MyCallBackListener {
    private static final int SUPERVISORS = 100;
    private static final int REGIONS = 200;
    private final Activity activity;
    private final RegistrationListener listener;

    public InstallationPresenter(Activity activity, RegistrationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void downloadSupervisors() {
        download(MyIntentService.DOWNLOAD_SUPERVISOR, SUPERVISORS);
    }

    public void downloadRegions() {
        download(MyIntentService.DOWNLOAD_REGION, REGIONS);
    }

    private void download(String action, int callCode) {
        listener.startLoading();
        NetworkUtils.postRequest(activity, activity.getString(R.string.address_path), "", action, "", this, callCode);
    }

    @Override
    public void onProcessComplete(String result, int callCode) {
        JsonResponse response = Repository.deSerialize(result);
        if (!Repository.isSuccessful(response)) {
            listener.onErrorOccurs(JsonResponse.errorMessage(response));
            return;
        }
        if (callCode == SUPERVISORS) {
            Repository.saveSupervisors(response.supervisorList, activity);
        } else {
            Repository.saveRegions(AppDatabase.getInstance(activity).userDao(), response.regionList);
        }
        listener.loadingCompleted();
    }

    @Override
    public void onErrorOccur(String error, int callCode) {
        listener.onErrorOccurs(error);
    }
}
