/*
 * Sends a login request and exposes local stored data to the login screen. login shows progress,
 * posts null, and sends the JSON payload through the Retrofit service on the io scheduler. On the
 * main thread it then posts either the server's LoginResponseModel or a failure model built here
 * to mut_data, and ends progress on completion or error. isLoading carries the progress flag. The
 * remaining read methods pass straight through to an ApplicationRepository that the constructor
 * builds from the application.
 */
package com.jalnelio.primefrs.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.jalnelio.primefrs.models.login.LoginResponseModel;
import com.jalnelio.primefrs.models.mylocation.MyLocations;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.models.staff.attendance.AttendanceTransactionTable;
import com.jalnelio.primefrs.repository.ApplicationRepository;
import com.jalnelio.primefrs.service.Helper;

import java.util.List;

import androidx.lifecycle.AndroidViewModel;
import rx.schedulers.Schedulers;
import com.google.gson.JsonObject;
import rx.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.MutableLiveData;
import rx.Subscriber;

public class LoginViewModel extends AndroidViewModel {

    private static final String TAG = "LoginViewModel";
    public Context mContext;
    public MutableLiveData<LoginResponseModel> mut_data = new MutableLiveData<LoginResponseModel>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    private ApplicationRepository mRepository;

    public LoginViewModel(Application application) {
        super(application);
        this.mContext = application;
        // Each view model builds its own repository from the application context.
        mRepository = new ApplicationRepository(application);

    }

    public void Progress_Start() {
        progress_Dialog(true);
    }

    public void Progress_Stop() {
        progress_Dialog(false);
    }


    public LiveData<LoginResponseModel> login(JsonObject loginPayload) {
        // Progress starts before the request, and each of onCompleted and onError turns it off.
        Progress_Start();
        mut_data.postValue(null);

        // The returned Subscription is not kept, so the request runs to its end even after the
        // view model is cleared.
        Helper.getdataInstance(mContext).getRetrofit().Login(loginPayload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponseModel>() {
                    @Override
                    public void onCompleted() {
                        Progress_Stop();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Progress_Stop();
                        Log.d("error", "" + e.getMessage());
                        // A failed request still gives the observers a response, with status
                        // "failure" and the error's message.
                        LoginResponseModel failure = new LoginResponseModel();
                        failure.setStatus("failure");
                        // If the Throwable has no message, the failure model's message is null.
                        failure.setMessage(e.getMessage());
                        mut_data.postValue(failure);
                    }

                    @Override
                    public void onNext(LoginResponseModel response) {
                        // A normal reply is passed on as received, whatever its status.
                        mut_data.postValue(response);

                    }
                });
        return mut_data;
    }


    public LiveData<LoginResponseModel> getData() {
        return mut_data;
    }


    @Override
    public void onCleared() {
        // No request is held here, so only the base cleanup runs.
        super.onCleared();
    }


    public void progress_Dialog(boolean loading) {
        isLoading.postValue(loading);
    }


    /**
     * These reads are synchronized on the view model instance, so only one of them calls the
     * repository at a time.
     */
    public synchronized LiveData<List<MyLocations>> getAllLocations() {
        return mRepository.getAllLocations();
    }

    public synchronized LiveData<List<AttendanceTransactionTable>> getAllTransactions() {
        return mRepository.getAllTransactions();
    }

    public synchronized LiveData<VerifiedUserModel> getUser(String userId) {
        return mRepository.getUser(userId);
    }

    /**
     * Unlike the other reads, this one returns the model itself rather than a LiveData.
     */
    public synchronized VerifiedUserModel getAll() {
        return mRepository.getVerifiedUser();
    }


}
