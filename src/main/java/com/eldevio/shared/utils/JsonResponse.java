package com.eldevio.shared.utils;

import com.eldevio.shared.data.model.ControlEntity;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.data.model.RegionEntity;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.data.model.SupervisorEntity;
import com.eldevio.shared.data.model.SurveyEntity;

import java.util.List;

/**
 * The backend's reply, read by Repository.deSerialize. Only responseCode "00" is success; message
 * says what happened. Each download fills the list it asked for.
 */
public class JsonResponse {
    public String responseCode;
    public String message;
    public List<ControlEntity> controlList;
    public List<InstallationEntity> installationList;
    public List<RequestEntity> requestList;
    public List<SupervisorEntity> supervisorList;
    public List<RegionEntity> regionList;
    public List<SurveyEntity> surveyList;

    /**
     * What went wrong, for a reply that is not a success; a reply that could not be read has no
     * message of its own.
     */
    public static String errorMessage(JsonResponse response) {
        return response == null || response.message == null ? "The server's reply could not be read." : response.message;
    }
}
