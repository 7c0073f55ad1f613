/*
 * Declares the Room database's three DAO accessors and hands out one shared instance.
 */
package com.jalnelio.primefrs.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract UserInfoDao userInfoDao();
    public abstract MyLocationDao myLocationDao();
    public abstract AttendanceTransactionDao attendanceTransactionDao();


    private static AppDatabase INSTANCE;

    /**
     * Synchronized so that concurrent first calls build only one instance; with no migrations
     * added, a schema version change drops all tables instead of migrating them.
     */
    public static synchronized AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, "RIIMS_DATABASE")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return INSTANCE;
    }
}
