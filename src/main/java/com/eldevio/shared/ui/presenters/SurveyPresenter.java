/*
 * Uploads a survey with its picture and, once the backend accepts it, stores the same survey in
 * the local database. submitSurvey fills in a missing id, stamps the current date and time and the
 * image path, sends the survey as Gson JSON in one form field along with the picture, and keeps it
 * in the survey field. onProcessComplete reads the reply and then either reports a failure to the
 * listener, or saves the kept survey on the shared executor and passes on the backend's message.
 */
package com.eldevio.shared.ui.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.StringUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.eldevio.shared.MainApplication;
import com.eldevio.shared.R;
import com.eldevio.shared.data.AppDatabase;
import com.eldevio.shared.data.model.SurveyEntity;
import com.eldevio.shared.ui.views.SurveyListener;
import com.eldevio.shared.utils.JsonResponse;
import com.eldevio.shared.utils.Repository;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Sends a survey and its picture to the backend. A survey the backend accepted is also kept on the
 * device, where the engineer's history lists it.
 */
public class SurveyPresenter implements MyCallBackListener {
    private static final String SAVE_SURVEY = "saveSurvey";
    private static final int SUBMIT = 700;
    private final Activity activity;
    private final SurveyListener listener;
    private SurveyEntity survey;

    public SurveyPresenter(Activity activity, SurveyListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void submitSurvey(SurveyEntity surveyEntity, String imageUrl) {
        listener.startLoading();
        survey = surveyEntity;
        // Only a null or empty id gets a new reference; an existing id is kept.
        if (TextUtils.isEmpty(survey.survey_id)) {
            survey.survey_id = StringUtils.getTransactionRef();
        }
        survey.survey_date = StringUtils.getDate() + " " + StringUtils.getTime();
        survey.imageUrl = imageUrl;
        HashMap<String, String> data = new HashMap<>();
        data.put(SAVE_SURVEY, new Gson().toJson(survey));
        NetworkUtils.postRequestWithImage(activity, activity.getString(R.string.address_path), imageUrl, data, this, SUBMIT);
    }

    @Override
    public void onProcessComplete(String result, int callCode) {
        JsonResponse response = Repository.deSerialize(result);
        if (!Repository.isSuccessful(response)) {
            listener.onErrorOccurs(JsonResponse.errorMessage(response));
            return;
        }
        // Copying the field into a final local lets the lambda run later on the executor and still
        // save this survey, even if submitSurvey sets the field again in the meantime.
        final SurveyEntity submitted = survey;
        MainApplication.getExecutorService().execute(() -> AppDatabase.getInstance(activity).userDao().saveSurvey(submitted));
        listener.successful(response.message);
    }

    /**
     * NetworkUtils reports a failed upload from its worker thread, so it is moved to the UI thread.
     */
    @Override
    public void onErrorOccur(final String error, int callCode) {
        activity.runOnUiThread(() -> listener.onErrorOccurs(error));
    }
}
