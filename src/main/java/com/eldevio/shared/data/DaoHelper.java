/*
 * Declares the queries, inserts, updates and deletes the app runs on the tables that
 * AppDatabase_Impl creates; its implementation is handed out by userDao. LiveData methods re-emit
 * when the invalidation tracker reports writes to their table. Plain-return methods run on the
 * caller's thread. Every insert uses REPLACE, so a row whose primary key already exists is removed
 * and the new row is written in its place.
 */
package com.eldevio.shared.data;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.eldevio.shared.data.model.ControlEntity;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.data.model.NotificationEntity;
import com.eldevio.shared.data.model.RegionEntity;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.data.model.SupervisorEntity;
import com.eldevio.shared.data.model.SurveyEntity;

import java.util.List;

@Dao
public interface DaoHelper {

    @Query("DELETE FROM notificaiton_entity")
    void deleteAllNotifications();

    @Delete()
    void deleteNotification(NotificationEntity entity);

    @Query("SELECT * FROM region_entity")
    LiveData<List<RegionEntity>> getAllRegion();

    /**
     * The returned LiveData holds null while no control row has that name.
     */
    @Query("SELECT* FROM control_entity WHERE control_name =:controlName")
    LiveData<ControlEntity> getAppControlByName(String controlName);

    @Query("SELECT* FROM region_entity WHERE status  =:status")
    LiveData<List<RegionEntity>> getByStatusRegion(int status);

    @Query("SELECT * FROM installation_entity WHERE mac_address =:name ORDER BY installation_date DESC")
    LiveData<List<InstallationEntity>> getInstallationByMac(String name);

    @Query("SELECT * FROM installation_entity")
    LiveData<List<InstallationEntity>> getInstallations();

    /**
     * Room binds the boolean as 1 or 0 and compares it with the INTEGER uploaded column. IS
     * behaves like = here because uploaded is NOT NULL.
     */
    @Query("SELECT * FROM installation_entity WHERE uploaded IS  :uploaded")
    List<InstallationEntity> getInstallationsByStatus(boolean uploaded);

    @Query("SELECT * FROM installation_entity WHERE supervisor_name =:supervisorName")
    LiveData<List<InstallationEntity>> getInstallationsBySupervisor(String supervisorName);

    /**
     * read is backtick-quoted here, matching its definition in createAllTables. Sorting by
     * descending AUTOINCREMENT id lists the newest notifications first.
     */
    @Query("SELECT * FROM notificaiton_entity WHERE `read` IS :readStatus ORDER BY id DESC")
    LiveData<List<NotificationEntity>> getNotifications(boolean readStatus);

    @Query("SELECT * FROM request_entity WHERE meter_number =:meterNumber")
    LiveData<RequestEntity> getRequestByMeterNumber(String meterNumber);

    @Query("SELECT * FROM request_entity ORDER BY meter_number")
    LiveData<List<RequestEntity>> getRequests();

    @Query("SELECT supervisor_name FROM supervisor_entity ORDER BY supervisor_name")
    LiveData<List<String>> getSupervisors();

    @Query("SELECT * FROM survey_entity WHERE mac_address =:mac")
    LiveData<List<SurveyEntity>> getSurveyByMac(String mac);

    /**
     * REPLACE on control_name: saving a control whose name already exists overwrites that
     * control's value and priority.
     */
    @Insert(onConflict = REPLACE)
    void saveControls(List<ControlEntity> items);

    @Insert(onConflict = REPLACE)
    void saveInstallation(InstallationEntity entity);

    @Insert(onConflict = REPLACE)
    void saveInstallations(List<InstallationEntity> installationEntityList);

    @Insert(onConflict = REPLACE)
    void saveNotification(NotificationEntity notificationEntity);

    @Insert(onConflict = REPLACE)
    void saveRegions(List<RegionEntity> items);

    @Insert(onConflict = REPLACE)
    void saveRequests(List<RequestEntity> requestEntities);

    @Insert(onConflict = REPLACE)
    void saveSupervisors(List<SupervisorEntity> supervisorEntityList);

    @Insert(onConflict = REPLACE)
    void saveSurvey(SurveyEntity surveyItem);

    @Insert(onConflict = REPLACE)
    void saveSurveys(List<SurveyEntity> surveyItems);

    /**
     * The argument is compared with three columns. Only meter_number is unique, so Room returns
     * the first matching row when several match, and null when none do.
     */
    @Query("SELECT * FROM request_entity WHERE meter_number =:meterNumber OR account_number=:meterNumber OR id_number=:meterNumber")
    RequestEntity searchOfflineMeter(String meterNumber);

    @Update()
    void updateInstallation(InstallationEntity entity);

    @Update()
    void updateNotification(NotificationEntity entity);

    /**
     * Like searchOfflineMeter, but it also omits id_number, so an ID number alone never finds a
     * request.
     */
    @Query("SELECT * FROM request_entity WHERE meter_number =:meterNumber OR account_number=:meterNumber")
    RequestEntity validateNumber(String meterNumber);

    @Query("SELECT * FROM supervisor_entity WHERE supervisor_name =:supervisorName")
    SupervisorEntity validateSupervisor(String supervisorName);
}
