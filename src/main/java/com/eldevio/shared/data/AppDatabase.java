package com.eldevio.shared.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.eldevio.shared.data.model.ControlEntity;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.data.model.NotificationEntity;
import com.eldevio.shared.data.model.RegionEntity;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.data.model.SupervisorEntity;
import com.eldevio.shared.data.model.SurveyEntity;

/**
 * The app's Room database. AppDatabase_Impl is its implementation, and Room finds it by name.
 */
@Database(entities = {NotificationEntity.class, SurveyEntity.class, RegionEntity.class, RequestEntity.class,
        SupervisorEntity.class, InstallationEntity.class, ControlEntity.class}, version = 79, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase INSTANCE;

    public abstract DaoHelper userDao();

    public static synchronized AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "eldevio_db")
                    .build();
        }
        return INSTANCE;
    }
}
