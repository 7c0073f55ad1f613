/*
 * Declares the attendance transaction operations: insert, update, delete, a sync-flag update by
 * geo_location_id, and an observable list of all rows.
 */
package com.jalnelio.primefrs.room;

import androidx.lifecycle.LiveData;

import com.jalnelio.primefrs.models.staff.attendance.AttendanceTransactionTable;

import java.util.List;

public interface AttendanceTransactionDao {

    void insert(AttendanceTransactionTable attendanceTransactionTable);

    void delete();

    void update(AttendanceTransactionTable item);

    LiveData<List<AttendanceTransactionTable>> getAllTransactions();

    void updateSync(boolean sync, String geo_location_id );
}
