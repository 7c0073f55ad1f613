/*
 * Fetches dat-file data for a ppo, district and plm through the Retrofit service from Helper. The
 * call runs on the io scheduler and its result arrives on the main thread. Observers read the
 * result from mut_data and the progress flag from isLoading. The stored Subscription is
 * unsubscribed in onCleared, so a pending request stops along with the view model.
 */
package com.jalnelio.primefrs.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.jalnelio.primefrs.models.datfile.ClassDatfile;
import com.jalnelio.primefrs.service.Helper;

import androidx.lifecycle.AndroidViewModel;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.MutableLiveData;
import rx.Subscriber;
import rx.Subscription;

public class DownloadDatFilesViewModel extends AndroidViewModel {

    private static final String TAG = "LoginViewModel";
    public Context mContext;
    public MutableLiveData<ClassDatfile> mut_data = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    // The request in flight, ended when the view model is cleared.
    private Subscription subscription;

    public DownloadDatFilesViewModel(Application application) {
        super(application);
        this.mContext = application;
    }

    /**
     * Both progress methods go through progress_Dialog, so isLoading is the only place the loading
     * state lives.
     */
    public void Progress_Start() {
        progress_Dialog(true);
    }

    public void Progress_Stop() {
        progress_Dialog(false);
    }


    public LiveData<ClassDatfile> getDatFiles(String ppo, String district, String plm) {
        Progress_Start();
        // Clears the previous result first, so observers may see null before the new response
        // arrives.
        mut_data.postValue(null);

        // Each call replaces the stored Subscription, so onCleared can only end the latest
        // request.
        subscription = Helper.getdataInstance(mContext).getRetrofit().download_dat_files(ppo, district, plm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClassDatfile>() {
                    @Override
                    public void onCompleted() {
                        Progress_Stop();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, progress stops and the message is logged, but mut_data keeps
                        // the null posted above.
                        Progress_Stop();
                        Log.d("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(ClassDatfile response) {
                        mut_data.postValue(response);

                    }
                });
        // Returns the same LiveData that getData returns, so observing either one gives the same
        // updates.
        return mut_data;
    }


    public LiveData<ClassDatfile> getData() {
        return mut_data;
    }


    @Override
    public void onCleared() {
        super.onCleared();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }


    public void progress_Dialog(boolean loading) {
        // postValue lets this run from any thread, with the value delivered later on the main
        // thread.
        isLoading.postValue(loading);
    }


}
