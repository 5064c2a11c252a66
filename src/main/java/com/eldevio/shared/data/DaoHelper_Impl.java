/*
 * Stores and reads the app's supervisor, request, installation, control, region, survey and
 * notification records in SQLite through Room. Each write method opens a transaction on the shared
 * RoomDatabase and passes the entities to an adapter built once in the constructor. That adapter
 * binds every field to one `?` of a fixed INSERT, UPDATE or DELETE statement. Each read method
 * first builds a pooled RoomSQLiteQuery with its arguments already bound. The synchronous readers
 * run that query at once and release it, while the LiveData readers rerun it on the query executor
 * whenever the InvalidationTracker reports a write to a table they read. Rows become entities by
 * looking up each column index by name and copying values field by field, with booleans stored as
 * 1 for true and 0 for false.
 */
package com.eldevio.shared.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldevio.shared.data.model.ControlEntity;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.data.model.NotificationEntity;
import com.eldevio.shared.data.model.RegionEntity;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.data.model.SupervisorEntity;
import com.eldevio.shared.data.model.SurveyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * All adapters, the shared statement and every query in this class are tied to the one
 * RoomDatabase passed to the constructor, so they share its transactions and its single
 * invalidation tracker. The adapter fields use raw types, which is why unchecked warnings are
 * suppressed for the whole class.
 */
@SuppressWarnings("unchecked")
public final class DaoHelper_Impl implements DaoHelper {
  /**
   * The database every statement runs on. It also supplies the transaction calls, the executor
   * that runs LiveData queries off the caller's thread, and the InvalidationTracker whose
   * table-change events make those queries run again.
   */
  private final RoomDatabase __db;

  /**
   * Holds the SQL text and bind logic for INSERT OR REPLACE into supervisor_entity. Only
   * saveSupervisors uses it, and each call reuses the compiled statement rather than preparing a
   * new one.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSupervisorEntity;

  /**
   * Insert adapter for request_entity, binding thirty columns in the order its query lists them.
   * Only saveRequests uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRequestEntity;

  /**
   * Insert adapter for installation_entity, shared by saveInstallation for one entity and
   * saveInstallations for a list, so both write exactly the same twenty-four columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInstallationEntity;

  /**
   * Insert adapter for control_entity, used by saveControls. Its rows are read back one by one
   * through getAppControlByName.
   */
  private final EntityInsertionAdapter __insertionAdapterOfControlEntity;

  /**
   * Insert adapter for region_entity, used by saveRegions. getAllRegion and getByStatusRegion read
   * these rows back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRegionEntity;

  /**
   * Insert adapter for survey_entity, shared by saveSurvey and saveSurveys. It writes the
   * twenty-seven columns that getSurveyByMac reads back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSurveyEntity;

  /**
   * Insert adapter for notificaiton_entity, used by saveNotification. Its SQL passes id through
   * nullif, so an id of 0 is stored differently from any other value.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNotificationEntity;

  /**
   * Delete adapter that matches notificaiton_entity rows on id alone. deleteNotification uses it,
   * and every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotificationEntity;

  /**
   * Update adapter that rewrites every column of the installation_entity row whose installation_id
   * equals the entity's own installation_id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInstallationEntity;

  /**
   * Update adapter that rewrites the notificaiton_entity row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotificationEntity;

  /**
   * A single compiled DELETE with no arguments. It is acquired before and released after each
   * deleteAllNotifications call, so repeated calls can reuse one prepared statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotifications;

  /**
   * Only records each adapter's SQL text and bind logic here. Room compiles a statement when an
   * adapter first acquires it, so building this object does not touch the database file. The
   * RoomDatabase passed in must own all seven tables named in the SQL below, because every adapter
   * and query runs against it.
   */
  public DaoHelper_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in createQuery fixes the bind positions: 1 is supervisor_name, 2
    // name_of_company, 3 area_office, 4 phone_number and 5 active. Reordering the columns in the
    // SQL without renumbering the bind calls would store values in the wrong columns without any
    // error.
    this.__insertionAdapterOfSupervisorEntity = new EntityInsertionAdapter<SupervisorEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row clashes with a unique or primary key already in
        // supervisor_entity, SQLite deletes the old row and inserts this one. Saving a list that
        // contains known rows therefore overwrites them instead of throwing a constraint
        // exception.
        return "INSERT OR REPLACE INTO `supervisor_entity`(`supervisor_name`,`name_of_company`,`area_office`,`phone_number`,`active`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupervisorEntity value) {
        // Null strings are bound with bindNull because bindString on an SQLite statement rejects a
        // null value. The same null check guards every String field in all of the adapters below.
        if (value.supervisor_name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.supervisor_name);
        }
        if (value.name_of_company == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name_of_company);
        }
        if (value.area_office == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.area_office);
        }
        if (value.phone_number == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.phone_number);
        }
        // active is bound as an integer with no null branch. The read queries compare this column
        // with 0, so the value written here decides whether getSupervisors lists this supervisor.
        stmt.bindLong(5, value.active);
      }
    };
    // The VALUES clause has thirty placeholders for thirty columns, and the bind calls run from 1
    // to 30 in the same order. Adding a column means changing the column list, the placeholders
    // and the indexes together.
    this.__insertionAdapterOfRequestEntity = new EntityInsertionAdapter<RequestEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `request_entity`(`region`,`area_office`,`service_center`,`meter_type`,`address`,`account_number`,`full_name`,`phone_number`,`email`,`method`,`amount`,`meter_number`,`active`,`installer_name`,`seal_one`,`type`,`supervisor_name`,`meter_status`,`installation_id`,`dob`,`issue_date`,`expiry_date`,`id_type`,`gender`,`nationality`,`id_number`,`phone_number2`,`discos`,`tracking_id`,`req_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestEntity value) {
        if (value.region == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.region);
        }
        if (value.area_office == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.area_office);
        }
        if (value.service_center == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.service_center);
        }
        if (value.meter_type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.meter_type);
        }
        if (value.address == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.address);
        }
        if (value.account_number == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.account_number);
        }
        if (value.full_name == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.full_name);
        }
        if (value.phone_number == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.phone_number);
        }
        if (value.email == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.email);
        }
        if (value.method == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.method);
        }
        // amount is bound as a REAL at position 11 with no null check. It is the only
        // floating-point column in this table and is read back with getDouble.
        stmt.bindDouble(11, value.amount);
        if (value.meter_number == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.meter_number);
        }
        // active goes in as an integer at position 13. getRequests and validateNumber only return
        // rows where this value is 0.
        stmt.bindLong(13, value.active);
        if (value.installer_name == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.installer_name);
        }
        if (value.seal_one == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.seal_one);
        }
        if (value.type == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.type);
        }
        if (value.supervisor_name == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.supervisor_name);
        }
        if (value.meter_status == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.meter_status);
        }
        if (value.installation_id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.installation_id);
        }
        if (value.dob == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.dob);
        }
        if (value.issue_date == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.issue_date);
        }
        if (value.expiry_date == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.expiry_date);
        }
        if (value.id_type == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.id_type);
        }
        if (value.gender == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.gender);
        }
        if (value.nationality == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.nationality);
        }
        if (value.id_number == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.id_number);
        }
        if (value.phone_number2 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.phone_number2);
        }
        if (value.discos == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.discos);
        }
        if (value.tracking_id == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.tracking_id);
        }
        // req_status is the last column, at position 30. It must stay last as long as it is last
        // in the column list above.
        if (value.req_status == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.req_status);
        }
      }
    };
    // Twenty-four placeholders match the twenty-four columns, starting with installation_id. The
    // update adapter below binds the same fields at the same positions and adds one more for its
    // WHERE clause.
    this.__insertionAdapterOfInstallationEntity = new EntityInsertionAdapter<InstallationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `installation_entity`(`installation_id`,`installation_date`,`image_before_installation`,`image_after_installation`,`installer_name`,`supervisor_name`,`uploaded`,`latitude`,`longitude`,`meter_number`,`seal_one`,`meter_status`,`region`,`area_office`,`address`,`account_number`,`full_name`,`phone_number`,`email`,`method`,`meter_type`,`active`,`mac_address`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstallationEntity value) {
        if (value.installation_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.installation_id);
        }
        if (value.installation_date == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.installation_date);
        }
        if (value.image_before_installation == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image_before_installation);
        }
        if (value.image_after_installation == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.image_after_installation);
        }
        if (value.installer_name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.installer_name);
        }
        if (value.supervisor_name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.supervisor_name);
        }
        final int _tmp;
        // uploaded is stored as 1 for true and 0 for false. getInstallationsByStatus binds its
        // flag with the same encoding, and the readers turn any nonzero value back into true.
        _tmp = value.uploaded ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // latitude and longitude are bound as REAL values at 8 and 9 with no null case, and they
        // come back through getDouble.
        stmt.bindDouble(8, value.latitude);
        stmt.bindDouble(9, value.longitude);
        if (value.meter_number == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.meter_number);
        }
        if (value.seal_one == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.seal_one);
        }
        if (value.meter_status == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.meter_status);
        }
        if (value.region == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.region);
        }
        if (value.area_office == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.area_office);
        }
        if (value.address == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.address);
        }
        if (value.account_number == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.account_number);
        }
        if (value.full_name == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.full_name);
        }
        if (value.phone_number == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.phone_number);
        }
        if (value.email == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.email);
        }
        if (value.method == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.method);
        }
        if (value.meter_type == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.meter_type);
        }
        // active is bound at position 22. getInstallations and getInstallationByMac filter on this
        // column being 0, but getInstallationsBySupervisor does not.
        stmt.bindLong(22, value.active);
        if (value.mac_address == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.mac_address);
        }
        if (value.type == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.type);
        }
      }
    };
    // Three columns: two strings and control_priority, which is bound as an integer and read back
    // with getInt.
    this.__insertionAdapterOfControlEntity = new EntityInsertionAdapter<ControlEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `control_entity`(`control_name`,`control_value`,`control_priority`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ControlEntity value) {
        if (value.control_name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.control_name);
        }
        if (value.control_value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.control_value);
        }
        stmt.bindLong(3, value.control_priority);
      }
    };
    // status is bound as an integer at position 3. getByStatusRegion compares it exactly against
    // the number its caller passes.
    this.__insertionAdapterOfRegionEntity = new EntityInsertionAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `region_entity`(`discos`,`region`,`status`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        if (value.discos == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.discos);
        }
        if (value.region == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.region);
        }
        stmt.bindLong(3, value.status);
      }
    };
    // Twenty-seven columns. All are strings except latitude and longitude, which are bound as
    // doubles at positions 25 and 26, and survey_date, which follows them as the last string at
    // 27.
    this.__insertionAdapterOfSurveyEntity = new EntityInsertionAdapter<SurveyEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE here works as in the other inserts: when a row clashes on a key of
        // survey_entity, it is deleted and the new survey takes its place, so saving the same
        // survey again replaces it rather than failing.
        return "INSERT OR REPLACE INTO `survey_entity`(`light_point`,`ceiling_fan`,`socket_outlet`,`cooker_no`,`water_heater`,`air_con`,`other_load`,`prop_nature`,`prop_type`,`prop_plan_perm`,`meter_number`,`acct_no`,`prop_meter`,`max_load`,`req_volt`,`meter_type`,`full_name`,`address`,`category`,`license`,`tracking_id`,`survey_id`,`imageUrl`,`mac_address`,`latitude`,`longitude`,`survey_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyEntity value) {
        if (value.light_point == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.light_point);
        }
        if (value.ceiling_fan == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ceiling_fan);
        }
        if (value.socket_outlet == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.socket_outlet);
        }
        if (value.cooker_no == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cooker_no);
        }
        if (value.water_heater == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.water_heater);
        }
        if (value.air_con == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.air_con);
        }
        if (value.other_load == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.other_load);
        }
        if (value.prop_nature == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.prop_nature);
        }
        if (value.prop_type == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.prop_type);
        }
        if (value.prop_plan_perm == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.prop_plan_perm);
        }
        if (value.meter_number == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.meter_number);
        }
        if (value.acct_no == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.acct_no);
        }
        if (value.prop_meter == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.prop_meter);
        }
        if (value.max_load == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.max_load);
        }
        if (value.req_volt == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.req_volt);
        }
        if (value.meter_type == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.meter_type);
        }
        if (value.full_name == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.full_name);
        }
        if (value.address == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.address);
        }
        if (value.category == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.category);
        }
        if (value.license == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.license);
        }
        if (value.tracking_id == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.tracking_id);
        }
        if (value.survey_id == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.survey_id);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.imageUrl);
        }
        if (value.mac_address == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.mac_address);
        }
        stmt.bindDouble(25, value.latitude);
        stmt.bindDouble(26, value.longitude);
        if (value.survey_date == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.survey_date);
        }
      }
    };
    // Writes title, message, the read flag, id and date. The id placeholder is wrapped in nullif,
    // so an id of 0 takes a different path from any other value.
    this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) yields NULL when the bound id is 0 and the id itself otherwise. With an id
        // of 0, SQLite receives NULL for that column and, if id is an integer primary key, assigns
        // a fresh key. With an id of 7, OR REPLACE replaces any row that already has id 7.
        return "INSERT OR REPLACE INTO `notificaiton_entity`(`title`,`message`,`read`,`id`,`date`) VALUES (?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        if (value.title == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.title);
        }
        if (value.message == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.message);
        }
        final int _tmp;
        // read is stored as 1 for true and 0 for false, which is the encoding getNotifications
        // binds for its filter.
        _tmp = value.read ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // id is bound as a long, and the SQL above turns 0 into NULL. Any other value is stored as
        // given.
        stmt.bindLong(4, value.id);
        if (value.date == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.date);
        }
      }
    };
    // Only the id is bound, so deleteNotification removes the row with that id whatever the
    // entity's title, message or read flag say. An id with no matching row deletes nothing and
    // raises no error.
    this.__deletionAdapterOfNotificationEntity = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses the primary identifier alone, which is why the bind method below
        // sets a single value.
        return "DELETE FROM `notificaiton_entity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    // UPDATE OR ABORT rewrites every column of the matched row. On a constraint violation SQLite
    // aborts the statement and undoes its changes, and the exception leaves updateInstallation
    // before the transaction is marked successful.
    this.__updateAdapterOfInstallationEntity = new EntityDeletionOrUpdateAdapter<InstallationEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes installation_id itself, so the key is written back with the value
        // it was matched on and the row keeps its identity.
        return "UPDATE OR ABORT `installation_entity` SET `installation_id` = ?,`installation_date` = ?,`image_before_installation` = ?,`image_after_installation` = ?,`installer_name` = ?,`supervisor_name` = ?,`uploaded` = ?,`latitude` = ?,`longitude` = ?,`meter_number` = ?,`seal_one` = ?,`meter_status` = ?,`region` = ?,`area_office` = ?,`address` = ?,`account_number` = ?,`full_name` = ?,`phone_number` = ?,`email` = ?,`method` = ?,`meter_type` = ?,`active` = ?,`mac_address` = ?,`type` = ? WHERE `installation_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstallationEntity value) {
        if (value.installation_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.installation_id);
        }
        if (value.installation_date == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.installation_date);
        }
        if (value.image_before_installation == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image_before_installation);
        }
        if (value.image_after_installation == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.image_after_installation);
        }
        if (value.installer_name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.installer_name);
        }
        if (value.supervisor_name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.supervisor_name);
        }
        // The boolean is encoded exactly as in the insert adapter, so an update does not change
        // how uploaded is read back.
        final int _tmp;
        _tmp = value.uploaded ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindDouble(8, value.latitude);
        stmt.bindDouble(9, value.longitude);
        if (value.meter_number == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.meter_number);
        }
        if (value.seal_one == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.seal_one);
        }
        if (value.meter_status == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.meter_status);
        }
        if (value.region == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.region);
        }
        if (value.area_office == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.area_office);
        }
        if (value.address == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.address);
        }
        if (value.account_number == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.account_number);
        }
        if (value.full_name == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.full_name);
        }
        if (value.phone_number == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.phone_number);
        }
        if (value.email == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.email);
        }
        if (value.method == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.method);
        }
        if (value.meter_type == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.meter_type);
        }
        stmt.bindLong(22, value.active);
        if (value.mac_address == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.mac_address);
        }
        if (value.type == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.type);
        }
        // installation_id is bound a second time, at position 25, for the WHERE clause, so the row
        // is found by the object's own key. With a null key no row matches, because `= NULL` is
        // never true in SQL, and nothing is updated.
        if (value.installation_id == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.installation_id);
        }
      }
    };
    // Rewrites title, message, read, id and date for the row whose id matches. The id is both set
    // and matched, so the key stays the same.
    this.__updateAdapterOfNotificationEntity = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `notificaiton_entity` SET `title` = ?,`message` = ?,`read` = ?,`id` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        if (value.title == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.title);
        }
        if (value.message == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.message);
        }
        final int _tmp;
        _tmp = value.read ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.id);
        if (value.date == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.date);
        }
        // The sixth bind repeats id for the WHERE clause. An entity whose id has no row, including
        // a notification that was never saved, changes nothing.
        stmt.bindLong(6, value.id);
      }
    };
    // Unlike the adapters, this statement has no entity to bind. Its SQL takes no arguments and
    // removes every row of notificaiton_entity.
    this.__preparedStmtOfDeleteAllNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from notificaiton_entity";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
   * never reached and endTransaction rolls back the rows already written, so the table gets either
   * the whole list or none of it. An empty list leaves the table unchanged.
   */
  @Override
  public void saveSupervisors(List<SupervisorEntity> supervisors) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupervisorEntity.insert(supervisors);
      // This call must stay after the insert and inside the try. Moving it before the insert would
      // commit a partial list if the insert failed part way through.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally commits when the transaction was marked successful and rolls
      // back otherwise. It must pair with every beginTransaction, including when an exception is
      // thrown.
      __db.endTransaction();
    }
  }

  /**
   * Follows the same all-or-nothing shape as saveSupervisors. Any incoming request that clashes
   * with a stored key replaces the stored row completely, so a field left null in the new entity
   * becomes NULL in the table.
   */
  @Override
  public void saveRequests(List<RequestEntity> requests) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRequestEntity.insert(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves one installation inside a transaction, matching the list variant. An existing row with
   * the same key is replaced in full, including its uploaded flag and both image fields, so
   * callers should pass a fully filled entity.
   */
  @Override
  public void saveInstallation(InstallationEntity installation) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInstallationEntity.insert(installation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the list in one transaction through the same adapter as saveInstallation. The writes
   * notify installation_entity observers, which reruns getInstallations, getInstallationByMac,
   * getInstallationsBySupervisor and getRequestByMeterNumber while they are active.
   */
  @Override
  public void saveInstallations(List<InstallationEntity> installations) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInstallationEntity.insert(installations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces control rows all at once. getAppControlByName observers whose name is in
   * the list receive the new value after the commit.
   */
  @Override
  public void saveControls(List<ControlEntity> controls) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfControlEntity.insert(controls);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces or adds region rows in a single transaction. Both region LiveData readers run again
   * after the commit.
   */
  @Override
  public void saveRegions(List<RegionEntity> regions) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRegionEntity.insert(regions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves one survey. A failure inside the insert rolls back the transaction, so no partial row is
   * left behind.
   */
  @Override
  public void saveSurvey(SurveyEntity surveyEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurveyEntity.insert(surveyEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Bulk version of saveSurvey, committed as one unit. getSurveyByMac observers run again once the
   * commit is done.
   */
  @Override
  public void saveSurveys(List<SurveyEntity> surveyEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurveyEntity.insert(surveyEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one notification. An id of 0 lets SQLite choose the key, as the adapter's SQL shows,
   * and the entity object passed in is not given the new id here.
   */
  @Override
  public void saveNotification(NotificationEntity notificationEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationEntity.insert(notificationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the delete-by-id adapter in a transaction. handle returns the number of rows removed, but
   * that count is dropped, so a caller cannot tell whether the notification existed.
   */
  @Override
  public void deleteNotification(NotificationEntity notificationEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotificationEntity.handle(notificationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row matched by installation_id. The matched-row count is discarded, so updating an
   * installation that was never saved silently does nothing; saveInstallation is the call that
   * inserts.
   */
  @Override
  public void updateInstallation(InstallationEntity installationEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfInstallationEntity.handle(installationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the notification matched by id, typically to flip its read flag. getNotifications
   * observers run again after the commit, and the notification may then move from one read filter
   * to the other.
   */
  @Override
  public void updateNotification(NotificationEntity notificationEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNotificationEntity.handle(notificationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllNotifications() {
    // The shared statement is acquired before the transaction starts and released in finally after
    // endTransaction. It is therefore handed back for reuse even when the delete throws, and not
    // while it is still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotifications.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which this method ignores. Running
      // it on an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllNotifications.release(_stmt);
    }
  }

  /**
   * Returns a LiveData holding the supervisor_name of every supervisor_entity row whose active is
   * 0. The query runs on Room's query executor rather than the calling thread. It runs again after
   * writes to supervisor_entity for as long as the LiveData has active observers.
   */
  @Override
  public LiveData<List<String>> getSupervisors() {
    final String _sql = "select supervisor_name from supervisor_entity where active = 0";
    // The SQL has no placeholders, so zero bind slots are reserved. The same RoomSQLiteQuery is
    // reused by every compute and is only returned to the pool from finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<String>>(__db.getQueryExecutor()) {
      // One observer belongs to each returned LiveData. It is created lazily, so nothing is
      // registered with the tracker until an observer first makes the LiveData compute.
      private Observer _observer;

      @Override
      protected List<String> compute() {
        // The null check means registration happens once, on the first compute. Without it, each
        // recompute would add another observer and multiply the invalidations.
        if (_observer == null) {
          _observer = new Observer("supervisor_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the current value stale and schedules compute again. The freshly
              // read list is then posted to the LiveData's observers.
              invalidate();
            }
          };
          // addWeakObserver keeps only a weak reference, so the tracker does not keep this
          // LiveData alive. Once the computable object is collected, its observer drops out by
          // itself.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getCount is the number of matched rows and is used only to size the list. When no
          // supervisor has active 0, the LiveData receives an empty list, not null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only selected column, supervisor_name. A row whose name is NULL puts
            // a null entry into the list.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor's resources even if a read throws part way
          // through the rows.
          _cursor.close();
        }
      }

      // finalize returns the pooled query when the computable object is garbage collected. Until
      // then the query stays bound and reserved for this LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns every installation_entity row with active 0 as a LiveData list. It recomputes after
   * writes to installation_entity, including those made by saveInstallation, saveInstallations and
   * updateInstallation in this class.
   */
  @Override
  public LiveData<List<InstallationEntity>> getInstallations() {
    final String _sql = "select * from installation_entity where active = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<InstallationEntity>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<InstallationEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("installation_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are resolved by name once per compute, outside the row loop, so each
          // row is read by index. getColumnIndexOrThrow throws IllegalArgumentException when a
          // column is missing, which shows up if the table and InstallationEntity fall out of
          // step.
          final int _cursorIndexOfInstallationId = _cursor.getColumnIndexOrThrow("installation_id");
          final int _cursorIndexOfInstallationDate = _cursor.getColumnIndexOrThrow("installation_date");
          final int _cursorIndexOfImageBeforeInstallation = _cursor.getColumnIndexOrThrow("image_before_installation");
          final int _cursorIndexOfImageAfterInstallation = _cursor.getColumnIndexOrThrow("image_after_installation");
          final int _cursorIndexOfInstallerName = _cursor.getColumnIndexOrThrow("installer_name");
          final int _cursorIndexOfSupervisorName = _cursor.getColumnIndexOrThrow("supervisor_name");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfMeterNumber = _cursor.getColumnIndexOrThrow("meter_number");
          final int _cursorIndexOfSealOne = _cursor.getColumnIndexOrThrow("seal_one");
          final int _cursorIndexOfMeterStatus = _cursor.getColumnIndexOrThrow("meter_status");
          final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
          final int _cursorIndexOfAreaOffice = _cursor.getColumnIndexOrThrow("area_office");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfAccountNumber = _cursor.getColumnIndexOrThrow("account_number");
          final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfMethod = _cursor.getColumnIndexOrThrow("method");
          final int _cursorIndexOfMeterType = _cursor.getColumnIndexOrThrow("meter_type");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("mac_address");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          // The list is presized to the row count. A table with no active-0 rows yields an empty
          // list.
          final List<InstallationEntity> _result = new ArrayList<InstallationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InstallationEntity _item;
            _item = new InstallationEntity();
            _item.installation_id = _cursor.getString(_cursorIndexOfInstallationId);
            _item.installation_date = _cursor.getString(_cursorIndexOfInstallationDate);
            _item.image_before_installation = _cursor.getString(_cursorIndexOfImageBeforeInstallation);
            _item.image_after_installation = _cursor.getString(_cursorIndexOfImageAfterInstallation);
            _item.installer_name = _cursor.getString(_cursorIndexOfInstallerName);
            _item.supervisor_name = _cursor.getString(_cursorIndexOfSupervisorName);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);
            // Any nonzero stored value reads back as true, so the 1 written by the adapters
            // becomes true and 0 becomes false.
            _item.uploaded = _tmp != 0;
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.meter_number = _cursor.getString(_cursorIndexOfMeterNumber);
            _item.seal_one = _cursor.getString(_cursorIndexOfSealOne);
            _item.meter_status = _cursor.getString(_cursorIndexOfMeterStatus);
            _item.region = _cursor.getString(_cursorIndexOfRegion);
            _item.area_office = _cursor.getString(_cursorIndexOfAreaOffice);
            _item.address = _cursor.getString(_cursorIndexOfAddress);
            _item.account_number = _cursor.getString(_cursorIndexOfAccountNumber);
            _item.full_name = _cursor.getString(_cursorIndexOfFullName);
            _item.phone_number = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.email = _cursor.getString(_cursorIndexOfEmail);
            _item.method = _cursor.getString(_cursorIndexOfMethod);
            _item.meter_type = _cursor.getString(_cursorIndexOfMeterType);
            // active is read as a plain int. Every row here has already passed the `active = 0`
            // filter, so this field is always 0 in this list.
            _item.active = _cursor.getInt(_cursorIndexOfActive);
            _item.mac_address = _cursor.getString(_cursorIndexOfMacAddress);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Filters on active 0 and an exact mac_address match. The argument is bound once, when this
   * method is called, so each LiveData keeps tracking the mac it was created with. Passing null
   * binds NULL, and because `mac_address = NULL` is never true in SQL, that LiveData always holds
   * an empty list.
   */
  @Override
  public LiveData<List<InstallationEntity>> getInstallationByMac(String mac) {
    final String _sql = "select * from installation_entity where active = 0 and mac_address = ?";
    // One bind slot is reserved for the single `?`. Bind indexes start at 1, which is why
    // _argIndex begins there.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    return new ComputableLiveData<List<InstallationEntity>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<InstallationEntity> compute() {
        if (_observer == null) {
          // The tracker reports changes per table, not per row. So a write to any installation,
          // even one with another mac, reruns this query and posts a new list with equal contents.
          _observer = new Observer("installation_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The bound statement is executed afresh on each compute. Updated rows therefore appear
        // without rebuilding the query or binding the mac again.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfInstallationId = _cursor.getColumnIndexOrThrow("installation_id");
          final int _cursorIndexOfInstallationDate = _cursor.getColumnIndexOrThrow("installation_date");
          final int _cursorIndexOfImageBeforeInstallation = _cursor.getColumnIndexOrThrow("image_before_installation");
          final int _cursorIndexOfImageAfterInstallation = _cursor.getColumnIndexOrThrow("image_after_installation");
          final int _cursorIndexOfInstallerName = _cursor.getColumnIndexOrThrow("installer_name");
          final int _cursorIndexOfSupervisorName = _cursor.getColumnIndexOrThrow("supervisor_name");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfMeterNumber = _cursor.getColumnIndexOrThrow("meter_number");
          final int _cursorIndexOfSealOne = _cursor.getColumnIndexOrThrow("seal_one");
          final int _cursorIndexOfMeterStatus = _cursor.getColumnIndexOrThrow("meter_status");
          final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
          final int _cursorIndexOfAreaOffice = _cursor.getColumnIndexOrThrow("area_office");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfAccountNumber = _cursor.getColumnIndexOrThrow("account_number");
          final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfMethod = _cursor.getColumnIndexOrThrow("method");
          final int _cursorIndexOfMeterType = _cursor.getColumnIndexOrThrow("meter_type");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("mac_address");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final List<InstallationEntity> _result = new ArrayList<InstallationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InstallationEntity _item;
            _item = new InstallationEntity();
            _item.installation_id = _cursor.getString(_cursorIndexOfInstallationId);
            _item.installation_date = _cursor.getString(_cursorIndexOfInstallationDate);
            _item.image_before_installation = _cursor.getString(_cursorIndexOfImageBeforeInstallation);
            _item.image_after_installation = _cursor.getString(_cursorIndexOfImageAfterInstallation);
            _item.installer_name = _cursor.getString(_cursorIndexOfInstallerName);
            _item.supervisor_name = _cursor.getString(_cursorIndexOfSupervisorName);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);
            _item.uploaded = _tmp != 0;
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.meter_number = _cursor.getString(_cursorIndexOfMeterNumber);
            _item.seal_one = _cursor.getString(_cursorIndexOfSealOne);
            _item.meter_status = _cursor.getString(_cursorIndexOfMeterStatus);
            _item.region = _cursor.getString(_cursorIndexOfRegion);
            _item.area_office = _cursor.getString(_cursorIndexOfAreaOffice);
            _item.address = _cursor.getString(_cursorIndexOfAddress);
            _item.account_number = _cursor.getString(_cursorIndexOfAccountNumber);
            _item.full_name = _cursor.getString(_cursorIndexOfFullName);
            _item.phone_number = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.email = _cursor.getString(_cursorIndexOfEmail);
            _item.method = _cursor.getString(_cursorIndexOfMethod);
            _item.meter_type = _cursor.getString(_cursorIndexOfMeterType);
            _item.active = _cursor.getInt(_cursorIndexOfActive);
            _item.mac_address = _cursor.getString(_cursorIndexOfMacAddress);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns every request_entity row whose active is 0 as a LiveData list. It only watches
   * request_entity, so writes to other tables do not refresh it.
   */
  @Override
  public LiveData<List<RequestEntity>> getRequests() {
    final String _sql = "select * from request_entity where active = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<RequestEntity>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<RequestEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("request_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up for all thirty columns, in the order the insert adapter writes
          // them. A missing column throws before any row is read.
          final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
          final int _cursorIndexOfAreaOffice = _cursor.getColumnIndexOrThrow("area_office");
          final int _cursorIndexOfServiceCenter = _cursor.getColumnIndexOrThrow("service_center");
          final int _cursorIndexOfMeterType = _cursor.getColumnIndexOrThrow("meter_type");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfAccountNumber = _cursor.getColumnIndexOrThrow("account_number");
          final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfMethod = _cursor.getColumnIndexOrThrow("method");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfMeterNumber = _cursor.getColumnIndexOrThrow("meter_number");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfInstallerName = _cursor.getColumnIndexOrThrow("installer_name");
          final int _cursorIndexOfSealOne = _cursor.getColumnIndexOrThrow("seal_one");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfSupervisorName = _cursor.getColumnIndexOrThrow("supervisor_name");
          final int _cursorIndexOfMeterStatus = _cursor.getColumnIndexOrThrow("meter_status");
          final int _cursorIndexOfInstallationId = _cursor.getColumnIndexOrThrow("installation_id");
          final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
          final int _cursorIndexOfIssueDate = _cursor.getColumnIndexOrThrow("issue_date");
          final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiry_date");
          final int _cursorIndexOfIdType = _cursor.getColumnIndexOrThrow("id_type");
          final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
          final int _cursorIndexOfNationality = _cursor.getColumnIndexOrThrow("nationality");
          final int _cursorIndexOfIdNumber = _cursor.getColumnIndexOrThrow("id_number");
          final int _cursorIndexOfPhoneNumber2 = _cursor.getColumnIndexOrThrow("phone_number2");
          final int _cursorIndexOfDiscos = _cursor.getColumnIndexOrThrow("discos");
          final int _cursorIndexOfTrackingId = _cursor.getColumnIndexOrThrow("tracking_id");
          final int _cursorIndexOfReqStatus = _cursor.getColumnIndexOrThrow("req_status");
          final List<RequestEntity> _result = new ArrayList<RequestEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RequestEntity _item;
            _item = new RequestEntity();
            _item.region = _cursor.getString(_cursorIndexOfRegion);
            _item.area_office = _cursor.getString(_cursorIndexOfAreaOffice);
            _item.service_center = _cursor.getString(_cursorIndexOfServiceCenter);
            _item.meter_type = _cursor.getString(_cursorIndexOfMeterType);
            _item.address = _cursor.getString(_cursorIndexOfAddress);
            _item.account_number = _cursor.getString(_cursorIndexOfAccountNumber);
            _item.full_name = _cursor.getString(_cursorIndexOfFullName);
            _item.phone_number = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.email = _cursor.getString(_cursorIndexOfEmail);
            _item.method = _cursor.getString(_cursorIndexOfMethod);
            // amount is the only value read with getDouble, which matches the bindDouble used when
            // saving.
            _item.amount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.meter_number = _cursor.getString(_cursorIndexOfMeterNumber);
            // active is read back as an int. Since the query only selects active-0 rows, this is
            // always 0 here.
            _item.active = _cursor.getInt(_cursorIndexOfActive);
            _item.installer_name = _cursor.getString(_cursorIndexOfInstallerName);
            _item.seal_one = _cursor.getString(_cursorIndexOfSealOne);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.supervisor_name = _cursor.getString(_cursorIndexOfSupervisorName);
            _item.meter_status = _cursor.getString(_cursorIndexOfMeterStatus);
            _item.installation_id = _cursor.getString(_cursorIndexOfInstallationId);
            _item.dob = _cursor.getString(_cursorIndexOfDob);
            _item.issue_date = _cursor.getString(_cursorIndexOfIssueDate);
            _item.expiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
            _item.id_type = _cursor.getString(_cursorIndexOfIdType);
            _item.gender = _cursor.getString(_cursorIndexOfGender);
            _item.nationality = _cursor.getString(_cursorIndexOfNationality);
            _item.id_number = _cursor.getString(_cursorIndexOfIdNumber);
            _item.phone_number2 = _cursor.getString(_cursorIndexOfPhoneNumber2);
            _item.discos = _cursor.getString(_cursorIndexOfDiscos);
            _item.tracking_id = _cursor.getString(_cursorIndexOfTrackingId);
            _item.req_status = _cursor.getString(_cursorIndexOfReqStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs synchronously on the caller's thread and returns a plain list, not LiveData. Because of
   * `limit 1`, the list holds at most one installation whose uploaded matches the flag. For
   * example, false binds 0 and returns one row with uploaded 0, or an empty list. To work through
   * several such rows, a caller has to call again after each one is updated.
   */
  @Override
  public List<InstallationEntity> getInstallationsByStatus(final boolean status) {
    // There is no order by, so when several rows match, which one SQLite returns first is not
    // fixed by this query.
    final String _sql = "select * from installation_entity where uploaded = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // Converts the flag with the same 1 and 0 encoding the adapters use to store uploaded, so true
    // finds rows that were saved with uploaded set.
    _tmp = status ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfInstallationId = _cursor.getColumnIndexOrThrow("installation_id");
      final int _cursorIndexOfInstallationDate = _cursor.getColumnIndexOrThrow("installation_date");
      final int _cursorIndexOfImageBeforeInstallation = _cursor.getColumnIndexOrThrow("image_before_installation");
      final int _cursorIndexOfImageAfterInstallation = _cursor.getColumnIndexOrThrow("image_after_installation");
      final int _cursorIndexOfInstallerName = _cursor.getColumnIndexOrThrow("installer_name");
      final int _cursorIndexOfSupervisorName = _cursor.getColumnIndexOrThrow("supervisor_name");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfMeterNumber = _cursor.getColumnIndexOrThrow("meter_number");
      final int _cursorIndexOfSealOne = _cursor.getColumnIndexOrThrow("seal_one");
      final int _cursorIndexOfMeterStatus = _cursor.getColumnIndexOrThrow("meter_status");
      final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
      final int _cursorIndexOfAreaOffice = _cursor.getColumnIndexOrThrow("area_office");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfAccountNumber = _cursor.getColumnIndexOrThrow("account_number");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfMethod = _cursor.getColumnIndexOrThrow("method");
      final int _cursorIndexOfMeterType = _cursor.getColumnIndexOrThrow("meter_type");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("mac_address");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final List<InstallationEntity> _result = new ArrayList<InstallationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InstallationEntity _item;
        _item = new InstallationEntity();
        _item.installation_id = _cursor.getString(_cursorIndexOfInstallationId);
        _item.installation_date = _cursor.getString(_cursorIndexOfInstallationDate);
        _item.image_before_installation = _cursor.getString(_cursorIndexOfImageBeforeInstallation);
        _item.image_after_installation = _cursor.getString(_cursorIndexOfImageAfterInstallation);
        _item.installer_name = _cursor.getString(_cursorIndexOfInstallerName);
        _item.supervisor_name = _cursor.getString(_cursorIndexOfSupervisorName);
        // This local is named _tmp_1 because _tmp already exists in the enclosing method scope,
        // and Java forbids redeclaring a local in an inner block.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        _item.uploaded = _tmp_1 != 0;
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.meter_number = _cursor.getString(_cursorIndexOfMeterNumber);
        _item.seal_one = _cursor.getString(_cursorIndexOfSealOne);
        _item.meter_status = _cursor.getString(_cursorIndexOfMeterStatus);
        _item.region = _cursor.getString(_cursorIndexOfRegion);
        _item.area_office = _cursor.getString(_cursorIndexOfAreaOffice);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _item.account_number = _cursor.getString(_cursorIndexOfAccountNumber);
        _item.full_name = _cursor.getString(_cursorIndexOfFullName);
        _item.phone_number = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.method = _cursor.getString(_cursorIndexOfMethod);
        _item.meter_type = _cursor.getString(_cursorIndexOfMeterType);
        _item.active = _cursor.getInt(_cursorIndexOfActive);
        _item.mac_address = _cursor.getString(_cursorIndexOfMacAddress);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are both released in finally. The query is used only once here, so
      // unlike in the LiveData methods it goes back to the pool straight away.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a request with this meter_number and active 0 that has no installation with a non-null
   * supervisor_name. When no installation has the meter, the left join gives NULL installation
   * columns, so the request passes. An installation saved with a null supervisor also lets it
   * pass. For example, a request for meter M with no installation row is returned; once an
   * installation for M with supervisor_name set exists, null is returned.
   */
  @Override
  public RequestEntity validateNumber(final String meter_number) {
    // Only R.* is selected, so the cursor holds request columns alone and each name lookup below
    // finds exactly one column. `limit 1` caps the result at a single row.
    final String _sql = "select R.* from request_entity as R left join installation_entity as I on R.meter_number = I.meter_number where I.supervisor_name is null and  R.meter_number = ? and R.active = 0 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null meter number binds NULL. `R.meter_number = NULL` never holds in SQL, so the method
    // then returns null.
    if (meter_number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meter_number);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
      final int _cursorIndexOfAreaOffice = _cursor.getColumnIndexOrThrow("area_office");
      final int _cursorIndexOfServiceCenter = _cursor.getColumnIndexOrThrow("service_center");
      final int _cursorIndexOfMeterType = _cursor.getColumnIndexOrThrow("meter_type");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfAccountNumber = _cursor.getColumnIndexOrThrow("account_number");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfMethod = _cursor.getColumnIndexOrThrow("method");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfMeterNumber = _cursor.getColumnIndexOrThrow("meter_number");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfInstallerName = _cursor.getColumnIndexOrThrow("installer_name");
      final int _cursorIndexOfSealOne = _cursor.getColumnIndexOrThrow("seal_one");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSupervisorName = _cursor.getColumnIndexOrThrow("supervisor_name");
      final int _cursorIndexOfMeterStatus = _cursor.getColumnIndexOrThrow("meter_status");
      final int _cursorIndexOfInstallationId = _cursor.getColumnIndexOrThrow("installation_id");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfIssueDate = _cursor.getColumnIndexOrThrow("issue_date");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiry_date");
      final int _cursorIndexOfIdType = _cursor.getColumnIndexOrThrow("id_type");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfNationality = _cursor.getColumnIndexOrThrow("nationality");
      final int _cursorIndexOfIdNumber = _cursor.getColumnIndexOrThrow("id_number");
      final int _cursorIndexOfPhoneNumber2 = _cursor.getColumnIndexOrThrow("phone_number2");
      final int _cursorIndexOfDiscos = _cursor.getColumnIndexOrThrow("discos");
      final int _cursorIndexOfTrackingId = _cursor.getColumnIndexOrThrow("tracking_id");
      final int _cursorIndexOfReqStatus = _cursor.getColumnIndexOrThrow("req_status");
      final RequestEntity _result;
      // moveToFirst is false when nothing matched. The method then returns null rather than an
      // empty entity, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new RequestEntity();
        _result.region = _cursor.getString(_cursorIndexOfRegion);
        _result.area_office = _cursor.getString(_cursorIndexOfAreaOffice);
        _result.service_center = _cursor.getString(_cursorIndexOfServiceCenter);
        _result.meter_type = _cursor.getString(_cursorIndexOfMeterType);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.account_number = _cursor.getString(_cursorIndexOfAccountNumber);
        _result.full_name = _cursor.getString(_cursorIndexOfFullName);
        _result.phone_number = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.method = _cursor.getString(_cursorIndexOfMethod);
        _result.amount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.meter_number = _cursor.getString(_cursorIndexOfMeterNumber);
        _result.active = _cursor.getInt(_cursorIndexOfActive);
        _result.installer_name = _cursor.getString(_cursorIndexOfInstallerName);
        _result.seal_one = _cursor.getString(_cursorIndexOfSealOne);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.supervisor_name = _cursor.getString(_cursorIndexOfSupervisorName);
        _result.meter_status = _cursor.getString(_cursorIndexOfMeterStatus);
        _result.installation_id = _cursor.getString(_cursorIndexOfInstallationId);
        _result.dob = _cursor.getString(_cursorIndexOfDob);
        _result.issue_date = _cursor.getString(_cursorIndexOfIssueDate);
        _result.expiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
        _result.id_type = _cursor.getString(_cursorIndexOfIdType);
        _result.gender = _cursor.getString(_cursorIndexOfGender);
        _result.nationality = _cursor.getString(_cursorIndexOfNationality);
        _result.id_number = _cursor.getString(_cursorIndexOfIdNumber);
        _result.phone_number2 = _cursor.getString(_cursorIndexOfPhoneNumber2);
        _result.discos = _cursor.getString(_cursorIndexOfDiscos);
        _result.tracking_id = _cursor.getString(_cursorIndexOfTrackingId);
        _result.req_status = _cursor.getString(_cursorIndexOfReqStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData holding the control_entity row with this name, or null when there is none.
   * It is refreshed after writes to control_entity, such as saveControls, while it is observed.
   */
  @Override
  public LiveData<ControlEntity> getAppControlByName(String name) {
    // The SQL has no limit. If several rows share the name, moveToFirst below keeps only the first
    // row SQLite returns.
    final String _sql = "select * from control_entity where control_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return new ComputableLiveData<ControlEntity>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected ControlEntity compute() {
        if (_observer == null) {
          _observer = new Observer("control_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfControlName = _cursor.getColumnIndexOrThrow("control_name");
          final int _cursorIndexOfControlValue = _cursor.getColumnIndexOrThrow("control_value");
          final int _cursorIndexOfControlPriority = _cursor.getColumnIndexOrThrow("control_priority");
          final ControlEntity _result;
          // When no row matches, null is posted to observers, so they must handle a null value as
          // well as a change from null to an entity later.
          if(_cursor.moveToFirst()) {
            _result = new ControlEntity();
            _result.control_name = _cursor.getString(_cursorIndexOfControlName);
            _result.control_value = _cursor.getString(_cursorIndexOfControlValue);
            // control_priority is read as an int, matching the integer it is bound as on insert.
            _result.control_priority = _cursor.getInt(_cursorIndexOfControlPriority);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Synchronously finds an installation for this meter whose before or after image is the empty
   * string, merged with the request that shares its meter number. The query starts from
   * installation_entity, so a result needs that installation to exist. The request columns come
   * back NULL when no request matches. A NULL image does not equal '' in SQL, so installations
   * whose image columns are NULL are not found.
   */
  @Override
  public RequestEntity searchOfflineMeter(String meter) {
    // The selection is R.* followed by six installation columns whose names also appear among the
    // request columns. The cursor therefore carries duplicate column names, which the second group
    // of index lookups deals with.
    final String _sql = "SELECT R.*, I.installer_name, I.seal_one, I.type, I.supervisor_name, I.meter_status, I.installation_id FROM installation_entity as I left join request_entity as R on I.meter_number = R.meter_number WHERE I.meter_number = ? and (I.image_before_installation = '' or I.image_after_installation = '')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL for a null meter means `I.meter_number = NULL` is never true, so the method
    // returns null.
    if (meter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meter);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
      final int _cursorIndexOfAreaOffice = _cursor.getColumnIndexOrThrow("area_office");
      final int _cursorIndexOfServiceCenter = _cursor.getColumnIndexOrThrow("service_center");
      final int _cursorIndexOfMeterType = _cursor.getColumnIndexOrThrow("meter_type");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfAccountNumber = _cursor.getColumnIndexOrThrow("account_number");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfMethod = _cursor.getColumnIndexOrThrow("method");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      // meter_number is read from the request side of the join. When no request row matched, it
      // is null there, and the number searched for stands, since the installation has it.
      final int _cursorIndexOfMeterNumber = _cursor.getColumnIndexOrThrow("meter_number");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfInstallerName = _cursor.getColumnIndexOrThrow("installer_name");
      final int _cursorIndexOfSealOne = _cursor.getColumnIndexOrThrow("seal_one");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSupervisorName = _cursor.getColumnIndexOrThrow("supervisor_name");
      final int _cursorIndexOfMeterStatus = _cursor.getColumnIndexOrThrow("meter_status");
      final int _cursorIndexOfInstallationId = _cursor.getColumnIndexOrThrow("installation_id");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfIssueDate = _cursor.getColumnIndexOrThrow("issue_date");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiry_date");
      final int _cursorIndexOfIdType = _cursor.getColumnIndexOrThrow("id_type");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfNationality = _cursor.getColumnIndexOrThrow("nationality");
      final int _cursorIndexOfIdNumber = _cursor.getColumnIndexOrThrow("id_number");
      final int _cursorIndexOfPhoneNumber2 = _cursor.getColumnIndexOrThrow("phone_number2");
      final int _cursorIndexOfDiscos = _cursor.getColumnIndexOrThrow("discos");
      final int _cursorIndexOfTrackingId = _cursor.getColumnIndexOrThrow("tracking_id");
      final int _cursorIndexOfReqStatus = _cursor.getColumnIndexOrThrow("req_status");
      // These lookups ask for the same six names as the earlier ones. Whatever index each name
      // resolves to, the assignments that use these indexes run last and so decide those six
      // fields.
      final int _cursorIndexOfInstallerName_1 = _cursor.getColumnIndexOrThrow("installer_name");
      final int _cursorIndexOfSealOne_1 = _cursor.getColumnIndexOrThrow("seal_one");
      final int _cursorIndexOfType_1 = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSupervisorName_1 = _cursor.getColumnIndexOrThrow("supervisor_name");
      final int _cursorIndexOfMeterStatus_1 = _cursor.getColumnIndexOrThrow("meter_status");
      final int _cursorIndexOfInstallationId_1 = _cursor.getColumnIndexOrThrow("installation_id");
      final RequestEntity _result;
      // Only the first joined row is used. If the installation matches several request rows, or
      // several installations match the meter, the rest are dropped.
      if(_cursor.moveToFirst()) {
        _result = new RequestEntity();
        _result.region = _cursor.getString(_cursorIndexOfRegion);
        _result.area_office = _cursor.getString(_cursorIndexOfAreaOffice);
        _result.service_center = _cursor.getString(_cursorIndexOfServiceCenter);
        _result.meter_type = _cursor.getString(_cursorIndexOfMeterType);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.account_number = _cursor.getString(_cursorIndexOfAccountNumber);
        _result.full_name = _cursor.getString(_cursorIndexOfFullName);
        _result.phone_number = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.method = _cursor.getString(_cursorIndexOfMethod);
        _result.amount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.meter_number = _cursor.isNull(_cursorIndexOfMeterNumber) ? meter : _cursor.getString(_cursorIndexOfMeterNumber);
        _result.active = _cursor.getInt(_cursorIndexOfActive);
        _result.installer_name = _cursor.getString(_cursorIndexOfInstallerName);
        _result.seal_one = _cursor.getString(_cursorIndexOfSealOne);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.supervisor_name = _cursor.getString(_cursorIndexOfSupervisorName);
        _result.meter_status = _cursor.getString(_cursorIndexOfMeterStatus);
        _result.installation_id = _cursor.getString(_cursorIndexOfInstallationId);
        _result.dob = _cursor.getString(_cursorIndexOfDob);
        _result.issue_date = _cursor.getString(_cursorIndexOfIssueDate);
        _result.expiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
        _result.id_type = _cursor.getString(_cursorIndexOfIdType);
        _result.gender = _cursor.getString(_cursorIndexOfGender);
        _result.nationality = _cursor.getString(_cursorIndexOfNationality);
        _result.id_number = _cursor.getString(_cursorIndexOfIdNumber);
        _result.phone_number2 = _cursor.getString(_cursorIndexOfPhoneNumber2);
        _result.discos = _cursor.getString(_cursorIndexOfDiscos);
        _result.tracking_id = _cursor.getString(_cursorIndexOfTrackingId);
        _result.req_status = _cursor.getString(_cursorIndexOfReqStatus);
        // These six assignments overwrite values set a few lines above. For installer_name,
        // seal_one, type, supervisor_name, meter_status and installation_id, the earlier reads do
        // not affect the returned entity.
        _result.installer_name = _cursor.getString(_cursorIndexOfInstallerName_1);
        _result.seal_one = _cursor.getString(_cursorIndexOfSealOne_1);
        _result.type = _cursor.getString(_cursorIndexOfType_1);
        _result.supervisor_name = _cursor.getString(_cursorIndexOfSupervisorName_1);
        _result.meter_status = _cursor.getString(_cursorIndexOfMeterStatus_1);
        _result.installation_id = _cursor.getString(_cursorIndexOfInstallationId_1);
      } else {
        // null means no installation with this meter has an empty-string image.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns region rows whose status equals the given number exactly, as a LiveData list. The
   * status is bound once when the method is called and is rerun after any write to region_entity.
   */
  @Override
  public LiveData<List<RegionEntity>> getByStatusRegion(final int status) {
    final String _sql = "select * from region_entity where status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // status is bound as a long because it is an integer column. A value with no matching rows
    // gives an empty list.
    _statement.bindLong(_argIndex, status);
    return new ComputableLiveData<List<RegionEntity>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<RegionEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("region_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDiscos = _cursor.getColumnIndexOrThrow("discos");
          final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final List<RegionEntity> _result = new ArrayList<RegionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RegionEntity _item;
            _item = new RegionEntity();
            _item.discos = _cursor.getString(_cursorIndexOfDiscos);
            _item.region = _cursor.getString(_cursorIndexOfRegion);
            // status is read back as an int, matching how the insert adapter stores it.
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns every survey whose mac_address matches, with no active filter. It is refreshed after
   * writes to survey_entity, such as saveSurvey and saveSurveys. Passing null binds NULL, so the
   * list is always empty.
   */
  @Override
  public LiveData<List<SurveyEntity>> getSurveyByMac(String mac) {
    final String _sql = "select * from survey_entity where mac_address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    return new ComputableLiveData<List<SurveyEntity>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<SurveyEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("survey_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // All twenty-seven survey columns are located by name before the loop. The lookup order
          // does not need to match the insert order, because indexes come from the names.
          final int _cursorIndexOfLightPoint = _cursor.getColumnIndexOrThrow("light_point");
          final int _cursorIndexOfCeilingFan = _cursor.getColumnIndexOrThrow("ceiling_fan");
          final int _cursorIndexOfSocketOutlet = _cursor.getColumnIndexOrThrow("socket_outlet");
          final int _cursorIndexOfCookerNo = _cursor.getColumnIndexOrThrow("cooker_no");
          final int _cursorIndexOfWaterHeater = _cursor.getColumnIndexOrThrow("water_heater");
          final int _cursorIndexOfAirCon = _cursor.getColumnIndexOrThrow("air_con");
          final int _cursorIndexOfOtherLoad = _cursor.getColumnIndexOrThrow("other_load");
          final int _cursorIndexOfPropNature = _cursor.getColumnIndexOrThrow("prop_nature");
          final int _cursorIndexOfPropType = _cursor.getColumnIndexOrThrow("prop_type");
          final int _cursorIndexOfPropPlanPerm = _cursor.getColumnIndexOrThrow("prop_plan_perm");
          final int _cursorIndexOfMeterNumber = _cursor.getColumnIndexOrThrow("meter_number");
          final int _cursorIndexOfAcctNo = _cursor.getColumnIndexOrThrow("acct_no");
          final int _cursorIndexOfPropMeter = _cursor.getColumnIndexOrThrow("prop_meter");
          final int _cursorIndexOfMaxLoad = _cursor.getColumnIndexOrThrow("max_load");
          final int _cursorIndexOfReqVolt = _cursor.getColumnIndexOrThrow("req_volt");
          final int _cursorIndexOfMeterType = _cursor.getColumnIndexOrThrow("meter_type");
          final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfLicense = _cursor.getColumnIndexOrThrow("license");
          final int _cursorIndexOfTrackingId = _cursor.getColumnIndexOrThrow("tracking_id");
          final int _cursorIndexOfSurveyId = _cursor.getColumnIndexOrThrow("survey_id");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("mac_address");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfSurveyDate = _cursor.getColumnIndexOrThrow("survey_date");
          final List<SurveyEntity> _result = new ArrayList<SurveyEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyEntity _item;
            _item = new SurveyEntity();
            _item.light_point = _cursor.getString(_cursorIndexOfLightPoint);
            _item.ceiling_fan = _cursor.getString(_cursorIndexOfCeilingFan);
            _item.socket_outlet = _cursor.getString(_cursorIndexOfSocketOutlet);
            _item.cooker_no = _cursor.getString(_cursorIndexOfCookerNo);
            _item.water_heater = _cursor.getString(_cursorIndexOfWaterHeater);
            _item.air_con = _cursor.getString(_cursorIndexOfAirCon);
            _item.other_load = _cursor.getString(_cursorIndexOfOtherLoad);
            _item.prop_nature = _cursor.getString(_cursorIndexOfPropNature);
            _item.prop_type = _cursor.getString(_cursorIndexOfPropType);
            _item.prop_plan_perm = _cursor.getString(_cursorIndexOfPropPlanPerm);
            _item.meter_number = _cursor.getString(_cursorIndexOfMeterNumber);
            _item.acct_no = _cursor.getString(_cursorIndexOfAcctNo);
            _item.prop_meter = _cursor.getString(_cursorIndexOfPropMeter);
            _item.max_load = _cursor.getString(_cursorIndexOfMaxLoad);
            _item.req_volt = _cursor.getString(_cursorIndexOfReqVolt);
            _item.meter_type = _cursor.getString(_cursorIndexOfMeterType);
            _item.full_name = _cursor.getString(_cursorIndexOfFullName);
            _item.address = _cursor.getString(_cursorIndexOfAddress);
            _item.category = _cursor.getString(_cursorIndexOfCategory);
            _item.license = _cursor.getString(_cursorIndexOfLicense);
            _item.tracking_id = _cursor.getString(_cursorIndexOfTrackingId);
            _item.survey_id = _cursor.getString(_cursorIndexOfSurveyId);
            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.mac_address = _cursor.getString(_cursorIndexOfMacAddress);
            // latitude and longitude are the only getDouble reads, matching the bindDouble calls
            // in the survey adapter.
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.survey_date = _cursor.getString(_cursorIndexOfSurveyDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns at most two notifications with the given read flag, ordered by date descending.
   * Because date is stored as text, the ordering compares strings, so newest-first holds only when
   * the stored date strings sort as text in time order.
   */
  @Override
  public LiveData<List<NotificationEntity>> getNotifications(boolean read) {
    // `limit 2` is applied after the sort. With three unread notifications, only the two whose
    // date strings sort highest are returned.
    final String _sql = "select * from notificaiton_entity where read = ? order by date desc limit 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // Encodes the flag as 1 or 0, the values the notification adapters write into the read column.
    _tmp = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return new ComputableLiveData<List<NotificationEntity>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<NotificationEntity> compute() {
        if (_observer == null) {
          // The observer watches notificaiton_entity, so saveNotification, updateNotification,
          // deleteNotification and deleteAllNotifications all trigger a recompute.
          _observer = new Observer("notificaiton_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationEntity _item;
            _item = new NotificationEntity();
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.message = _cursor.getString(_cursorIndexOfMessage);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRead);
            // A nonzero read column becomes true, which mirrors the 1 and 0 encoding used when
            // writing.
            _item.read = _tmp != 0;
            // id is read with getInt, while the adapters bind it with bindLong. Values are carried
            // between the two without any conversion code here.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.date = _cursor.getString(_cursorIndexOfDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns every region_entity row with no filter, as a LiveData list that refreshes after any
   * region write.
   */
  @Override
  public LiveData<List<RegionEntity>> getAllRegion() {
    final String _sql = "select * from region_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<RegionEntity>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<RegionEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("region_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDiscos = _cursor.getColumnIndexOrThrow("discos");
          final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final List<RegionEntity> _result = new ArrayList<RegionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RegionEntity _item;
            _item = new RegionEntity();
            _item.discos = _cursor.getString(_cursorIndexOfDiscos);
            _item.region = _cursor.getString(_cursorIndexOfRegion);
            // status is copied as stored, so callers can tell regions apart by status after
            // reading the full list.
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Synchronously returns the first supervisor_entity row with this phone_number, or null. It does
   * not check active, so a row with any active value is returned. A null phone binds NULL, which
   * matches nothing.
   */
  @Override
  public SupervisorEntity validateSupervisor(final String phone) {
    // `limit 1` means that when two supervisors share a phone number, only one of them is
    // returned, and this query does not fix which.
    final String _sql = "select * from supervisor_entity where phone_number = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSupervisorName = _cursor.getColumnIndexOrThrow("supervisor_name");
      final int _cursorIndexOfNameOfCompany = _cursor.getColumnIndexOrThrow("name_of_company");
      final int _cursorIndexOfAreaOffice = _cursor.getColumnIndexOrThrow("area_office");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final SupervisorEntity _result;
      // When no row matches, the result is null rather than an empty SupervisorEntity, and callers
      // have to handle that.
      if(_cursor.moveToFirst()) {
        _result = new SupervisorEntity();
        _result.supervisor_name = _cursor.getString(_cursorIndexOfSupervisorName);
        _result.name_of_company = _cursor.getString(_cursorIndexOfNameOfCompany);
        _result.area_office = _cursor.getString(_cursorIndexOfAreaOffice);
        _result.phone_number = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.active = _cursor.getInt(_cursorIndexOfActive);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released before returning, whichever branch ran.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every installation whose supervisor_name equals the given name. Unlike
   * getInstallations, it applies no active filter. A null name binds NULL, which matches no row,
   * so the list stays empty.
   */
  @Override
  public LiveData<List<InstallationEntity>> getInstallationsBySupervisor(String name) {
    final String _sql = "select * from installation_entity where supervisor_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return new ComputableLiveData<List<InstallationEntity>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<InstallationEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("installation_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The observer is registered only for installation_entity, so changes to
          // supervisor_entity, such as a renamed supervisor, do not refresh this list.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfInstallationId = _cursor.getColumnIndexOrThrow("installation_id");
          final int _cursorIndexOfInstallationDate = _cursor.getColumnIndexOrThrow("installation_date");
          final int _cursorIndexOfImageBeforeInstallation = _cursor.getColumnIndexOrThrow("image_before_installation");
          final int _cursorIndexOfImageAfterInstallation = _cursor.getColumnIndexOrThrow("image_after_installation");
          final int _cursorIndexOfInstallerName = _cursor.getColumnIndexOrThrow("installer_name");
          final int _cursorIndexOfSupervisorName = _cursor.getColumnIndexOrThrow("supervisor_name");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfMeterNumber = _cursor.getColumnIndexOrThrow("meter_number");
          final int _cursorIndexOfSealOne = _cursor.getColumnIndexOrThrow("seal_one");
          final int _cursorIndexOfMeterStatus = _cursor.getColumnIndexOrThrow("meter_status");
          final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
          final int _cursorIndexOfAreaOffice = _cursor.getColumnIndexOrThrow("area_office");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfAccountNumber = _cursor.getColumnIndexOrThrow("account_number");
          final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfMethod = _cursor.getColumnIndexOrThrow("method");
          final int _cursorIndexOfMeterType = _cursor.getColumnIndexOrThrow("meter_type");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("mac_address");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          // The list is sized to the matched row count. A name with no installations gives an
          // empty list.
          final List<InstallationEntity> _result = new ArrayList<InstallationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InstallationEntity _item;
            _item = new InstallationEntity();
            _item.installation_id = _cursor.getString(_cursorIndexOfInstallationId);
            _item.installation_date = _cursor.getString(_cursorIndexOfInstallationDate);
            _item.image_before_installation = _cursor.getString(_cursorIndexOfImageBeforeInstallation);
            _item.image_after_installation = _cursor.getString(_cursorIndexOfImageAfterInstallation);
            _item.installer_name = _cursor.getString(_cursorIndexOfInstallerName);
            _item.supervisor_name = _cursor.getString(_cursorIndexOfSupervisorName);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);
            _item.uploaded = _tmp != 0;
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.meter_number = _cursor.getString(_cursorIndexOfMeterNumber);
            _item.seal_one = _cursor.getString(_cursorIndexOfSealOne);
            _item.meter_status = _cursor.getString(_cursorIndexOfMeterStatus);
            _item.region = _cursor.getString(_cursorIndexOfRegion);
            _item.area_office = _cursor.getString(_cursorIndexOfAreaOffice);
            _item.address = _cursor.getString(_cursorIndexOfAddress);
            _item.account_number = _cursor.getString(_cursorIndexOfAccountNumber);
            _item.full_name = _cursor.getString(_cursorIndexOfFullName);
            _item.phone_number = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.email = _cursor.getString(_cursorIndexOfEmail);
            _item.method = _cursor.getString(_cursorIndexOfMethod);
            _item.meter_type = _cursor.getString(_cursorIndexOfMeterType);
            _item.active = _cursor.getInt(_cursorIndexOfActive);
            _item.mac_address = _cursor.getString(_cursorIndexOfMacAddress);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns a LiveData of the request with this meter number, joined to a matching installation.
   * It watches both tables, so saving either a request or an installation for the meter refreshes
   * observers. Without a limit, moveToFirst keeps only the first joined row. When no installation
   * matches, the installation columns from the left join are NULL.
   */
  @Override
  public LiveData<RequestEntity> getRequestByMeterNumber(String meterNo) {
    final String _sql = "select R.*, I.installer_name, I.seal_one, I.installation_id, I.installation_date from request_entity as R left join installation_entity as I on R.meter_number = I.meter_number where R.meter_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meterNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNo);
    }
    return new ComputableLiveData<RequestEntity>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected RequestEntity compute() {
        if (_observer == null) {
          // Two table names are passed because the query reads both. A write to either table
          // invalidates the result.
          _observer = new Observer("request_entity","installation_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
          final int _cursorIndexOfAreaOffice = _cursor.getColumnIndexOrThrow("area_office");
          final int _cursorIndexOfServiceCenter = _cursor.getColumnIndexOrThrow("service_center");
          final int _cursorIndexOfMeterType = _cursor.getColumnIndexOrThrow("meter_type");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfAccountNumber = _cursor.getColumnIndexOrThrow("account_number");
          final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfMethod = _cursor.getColumnIndexOrThrow("method");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfMeterNumber = _cursor.getColumnIndexOrThrow("meter_number");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfInstallerName = _cursor.getColumnIndexOrThrow("installer_name");
          final int _cursorIndexOfSealOne = _cursor.getColumnIndexOrThrow("seal_one");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfSupervisorName = _cursor.getColumnIndexOrThrow("supervisor_name");
          final int _cursorIndexOfMeterStatus = _cursor.getColumnIndexOrThrow("meter_status");
          final int _cursorIndexOfInstallationId = _cursor.getColumnIndexOrThrow("installation_id");
          final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
          final int _cursorIndexOfIssueDate = _cursor.getColumnIndexOrThrow("issue_date");
          final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiry_date");
          final int _cursorIndexOfIdType = _cursor.getColumnIndexOrThrow("id_type");
          final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
          final int _cursorIndexOfNationality = _cursor.getColumnIndexOrThrow("nationality");
          final int _cursorIndexOfIdNumber = _cursor.getColumnIndexOrThrow("id_number");
          final int _cursorIndexOfPhoneNumber2 = _cursor.getColumnIndexOrThrow("phone_number2");
          final int _cursorIndexOfDiscos = _cursor.getColumnIndexOrThrow("discos");
          final int _cursorIndexOfTrackingId = _cursor.getColumnIndexOrThrow("tracking_id");
          final int _cursorIndexOfReqStatus = _cursor.getColumnIndexOrThrow("req_status");
          // These ask for the same three names as earlier lookups. Whatever index each resolves
          // to, the assignments that use them come last and decide those fields.
          final int _cursorIndexOfInstallerName_1 = _cursor.getColumnIndexOrThrow("installer_name");
          final int _cursorIndexOfSealOne_1 = _cursor.getColumnIndexOrThrow("seal_one");
          final int _cursorIndexOfInstallationId_1 = _cursor.getColumnIndexOrThrow("installation_id");
          final RequestEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new RequestEntity();
            _result.region = _cursor.getString(_cursorIndexOfRegion);
            _result.area_office = _cursor.getString(_cursorIndexOfAreaOffice);
            _result.service_center = _cursor.getString(_cursorIndexOfServiceCenter);
            _result.meter_type = _cursor.getString(_cursorIndexOfMeterType);
            _result.address = _cursor.getString(_cursorIndexOfAddress);
            _result.account_number = _cursor.getString(_cursorIndexOfAccountNumber);
            _result.full_name = _cursor.getString(_cursorIndexOfFullName);
            _result.phone_number = _cursor.getString(_cursorIndexOfPhoneNumber);
            _result.email = _cursor.getString(_cursorIndexOfEmail);
            _result.method = _cursor.getString(_cursorIndexOfMethod);
            _result.amount = _cursor.getDouble(_cursorIndexOfAmount);
            _result.meter_number = _cursor.getString(_cursorIndexOfMeterNumber);
            _result.active = _cursor.getInt(_cursorIndexOfActive);
            _result.installer_name = _cursor.getString(_cursorIndexOfInstallerName);
            _result.seal_one = _cursor.getString(_cursorIndexOfSealOne);
            _result.type = _cursor.getString(_cursorIndexOfType);
            _result.supervisor_name = _cursor.getString(_cursorIndexOfSupervisorName);
            _result.meter_status = _cursor.getString(_cursorIndexOfMeterStatus);
            _result.installation_id = _cursor.getString(_cursorIndexOfInstallationId);
            _result.dob = _cursor.getString(_cursorIndexOfDob);
            _result.issue_date = _cursor.getString(_cursorIndexOfIssueDate);
            _result.expiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
            _result.id_type = _cursor.getString(_cursorIndexOfIdType);
            _result.gender = _cursor.getString(_cursorIndexOfGender);
            _result.nationality = _cursor.getString(_cursorIndexOfNationality);
            _result.id_number = _cursor.getString(_cursorIndexOfIdNumber);
            _result.phone_number2 = _cursor.getString(_cursorIndexOfPhoneNumber2);
            _result.discos = _cursor.getString(_cursorIndexOfDiscos);
            _result.tracking_id = _cursor.getString(_cursorIndexOfTrackingId);
            _result.req_status = _cursor.getString(_cursorIndexOfReqStatus);
            // These three assignments overwrite installer_name, seal_one and installation_id set
            // above, so the earlier reads of those names have no effect on the result.
            _result.installer_name = _cursor.getString(_cursorIndexOfInstallerName_1);
            _result.seal_one = _cursor.getString(_cursorIndexOfSealOne_1);
            _result.installation_id = _cursor.getString(_cursorIndexOfInstallationId_1);
          } else {
            // null is posted when no request has this meter number, even if an installation does.
            // The query starts from request_entity, so an installation alone never produces a
            // result.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
