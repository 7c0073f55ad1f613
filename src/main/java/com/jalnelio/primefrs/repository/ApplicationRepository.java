/*
 * Gives the rest of the app one place to read and write the Room tables for locations, attendance
 * transactions and the verified user. The constructor takes the three DAOs from the shared
 * database instance. Reads return either LiveData, which runs its query once it is observed, or a
 * row fetched directly. The single write is handed to an AsyncTask so it does not run on the
 * calling thread.
 */
package com.jalnelio.primefrs.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.jalnelio.primefrs.models.mylocation.MyLocations;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.models.staff.attendance.AttendanceTransactionTable;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.room.AttendanceTransactionDao;
import com.jalnelio.primefrs.room.MyLocationDao;
import com.jalnelio.primefrs.room.UserInfoDao;

import java.util.List;

public class ApplicationRepository {
    private static final String TAG = "ApplicationRepository";

   private UserInfoDao userInfoDao;
    private MyLocationDao myLocationDao;

    private AttendanceTransactionDao attendanceTransactionDao;

    public ApplicationRepository(Application application)
    {

        AppDatabase db = AppDatabase.getDatabase(application);
        userInfoDao = db.userInfoDao();
        myLocationDao = db.myLocationDao();
        attendanceTransactionDao = db.attendanceTransactionDao();

    }
    public synchronized LiveData<List<MyLocations>> getAllLocations() {
       return  myLocationDao.getAll();
    }
    public synchronized LiveData<List<AttendanceTransactionTable>> getAllTransactions() {
        return attendanceTransactionDao.getAllTransactions();
    }



    public synchronized LiveData<VerifiedUserModel> getUser(String userId) {
        return userInfoDao.get(userId);
    }
    public synchronized VerifiedUserModel getVerifiedUser() {

        return userInfoDao.getAll();
    }

    /**
     * Returns at once, and the insert finishes later on a background thread, so a read made
     * straight after may not see the new row yet.
     */
    public void insertVerifiedUser(VerifiedUserModel verifiedUserModel){

        new insertUserInfoMastersAsyncTask(userInfoDao).execute(verifiedUserModel);
    }

    public class insertUserInfoMastersAsyncTask extends AsyncTask<VerifiedUserModel, Void, Void> {

        private UserInfoDao mAsyncTaskDao;

        public insertUserInfoMastersAsyncTask(UserInfoDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        public Void doInBackground(VerifiedUserModel... params) {
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }
}
