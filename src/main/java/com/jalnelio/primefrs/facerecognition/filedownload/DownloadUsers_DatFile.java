/*
 * Downloads a list of dat files and writes each one under the app data directory, in a folder
 * named after the COORIDINATOR_ID preference. onHandleIntent calls DatDownload, which broadcasts 0
 * and, for ROLEID "1", takes the list from Home_Activity.datUrl. It then runs initDownload_new for
 * each entry in turn. Each download is a synchronous request whose body downloadFile writes to
 * disk. The per-download observer and the outer subscriber both broadcast the entry's index, and
 * the outer onCompleted broadcasts the list size. The fields pos, pos_url, datUrls and preference
 * are shared by these steps, and initDownload_new relies on DatDownload having set preference
 * first.
 */
package com.jalnelio.primefrs.facerecognition.filedownload;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.jalnelio.primefrs.models.datfile.DatUrl;
import com.jalnelio.primefrs.service.Apis_latest;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.staff.Home_Activity;
import com.jalnelio.primefrs.util.MySharedPreference;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import androidx.core.app.NotificationCompat;
import rx.Observer;
import okhttp3.ResponseBody;
import rx.schedulers.Schedulers;
import rx.Observable;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * Downloads the users' dat files in the background. It is defined as IntentService.
 */

public class DownloadUsers_DatFile extends IntentService {

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private int totalFileSize;
    public MySharedPreference preference;
    /**
     * pos_url holds the URL most recently started. The error and next handlers use it to look up
     * its index in datUrls.
     */
    public int pos = 0;
    public String pos_url;
    /**
     * Empty unless replaced from Home_Activity.datUrl for ROLEID "1", or assigned from outside
     * because the field is public.
     */
    public List<DatUrl> datUrls = new ArrayList<>();


    public DownloadUsers_DatFile() {
        super("Download Service");
    }


    private void DatDownload(){
        preference = new MySharedPreference(getApplicationContext());
        // Broadcasts 0 before any download starts.
        sendData(0);

        // For any role other than "1", datUrls keeps its current contents. With nothing assigned,
        // no download runs and onCompleted sends nothing.
        if (preference.getPref("ROLEID").equalsIgnoreCase("1")){
            datUrls = Home_Activity.datUrl;
            Log.d("ROLEID","1");
        }else {
            Log.d("ROLEID","7");
        }
       // Each entry's download runs inside flatMap on the worker thread, one entry after another.
       // Only the subscriber's callbacks are delivered on the main thread.
       Observable.from(datUrls)
                .flatMap(new Func1<DatUrl, Observable<DatUrl>>() {
                    @Override
                    public Observable<DatUrl> call(DatUrl url) {
                        pos_url = url.getUrl();
                        initDownload_new(url.getUrl());
                        return Observable.just(url);
                    }
                }).subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DatUrl>() {
                      @Override
                      public void onCompleted() {
                          Log.d("onCompletedparent", "true");
                          // Sends the count after the last entry. For example, four entries give
                          // 4, one past the last index sent by onNext.
                          if (datUrls.size()>0) {
                              sendData(datUrls.size());
                          }
                      }

                      @Override
                      public void onError(Throwable e) {
                          // An exception from initDownload_new, such as Retrofit rejecting the
                          // stored SERVER_URL, ends the stream here. The index of the entry last
                          // started is then sent.
                          for (int i = 0; i < datUrls.size(); i++) {
                              if (pos_url.equalsIgnoreCase(datUrls.get(i).getUrl())) {
                                  pos = i;
                                  sendData(pos);
                                  break;
                              }
                          }
                      }

                      @Override
                      public void onNext(DatUrl datUrl) {
                          // The break makes the first match win, so every duplicate URL reports
                          // the index of its first occurrence.
                          for (int i = 0; i < datUrls.size(); i++) {
                              if (datUrl.getUrl().equalsIgnoreCase(datUrls.get(i).getUrl())) {
                                  pos = i;
                                  sendData(pos);
                                  Log.d("onNextparent", "onNextparent" + pos + datUrl.getUrl());
                                  break;
                              }
                          }
                      }
                  }
                );
    }

    /**
     * An IOException from opening the output file is thrown before the try and reaches the
     * caller's catch.
     */
    private void downloadFile(ResponseBody body, String fileName) throws IOException{
        int count;
        byte data[] = new byte[4096];
        long fileSize = body.contentLength();
        InputStream bis = new BufferedInputStream(body.byteStream(), 8192);
        // Relies on preference, which DatDownload has set before any download runs.
        File path = new File(getApplicationInfo().dataDir,Helper.DATFILE +"/"+preference.getPref("COORIDINATOR_ID"));
        if (!path.exists()) {
            path.mkdirs();
        }
        File outputFile = new File(path, fileName);
        OutputStream output = new FileOutputStream(outputFile);
        try {
        long total = 0;
        long startTime = System.currentTimeMillis();
        int i = 1;
        while ((count = bis.read(data)) != -1) {
            total += count;
            // Whole MiB: a 10,485,760-byte body gives totalFileSize 10, and after 5,242,880 bytes
            // progress is 50.
            totalFileSize = (int) (fileSize / (Math.pow(1024, 2)));
            double current = Math.round(total / (Math.pow(1024, 2)));
            int progress = (int) ((total * 100) / fileSize);
            long currentTime = System.currentTimeMillis() - startTime;
            Download download = new Download();
            download.setTotalFileSize(totalFileSize);
            if (currentTime > 1000 * i) {
                download.setCurrentFileSize((int) current);
                download.setProgress(progress);
                i++;
            }
            output.write(data, 0, count);
        }

        output.flush();
        output.close();
        bis.close();
        } finally {
            // Closed also when the read or the write fails midway; closing again does nothing.
            output.close();
            bis.close();
        }
    }

    /**
     * The ROLEID check below uses the preference that DatDownload assigned. The field is then
     * replaced with a new instance.
     */
    private void initDownload_new(final String url){

        if (preference.getPref("ROLEID").equalsIgnoreCase("1")){
            datUrls = Home_Activity.datUrl;
            Log.d("ROLEID","1");
        }else {
            Log.d("ROLEID","7");
        }
        preference = new MySharedPreference(getApplicationContext());

        if (!url.equalsIgnoreCase("")) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient defaultHttpClient = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.MINUTES)
                    .connectTimeout(60, TimeUnit.MINUTES)
                    .addInterceptor(loggingInterceptor)
                    .build();

            // Retrofit.Builder throws for a stored value that is not a valid URL ending in "/",
            // and that exception reaches the outer subscriber's onError.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(preference.getPref("SERVER_URL"))
                    .client(defaultHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            Apis_latest service = retrofit.create(Apis_latest.class);

            service.downloadFile(url)
                    .flatMap(new Func1<Response<ResponseBody>, Observable<Response<ResponseBody>>>() {
                        @Override
                        public Observable<Response<ResponseBody>> call(Response<ResponseBody> responseBodyResponse) {
                            try {
                                // The file name is the text after the last '/'. For example,
                                // ".../dat/123.dat" gives "123.dat", and a URL with no '/' is used
                                // whole.
                                downloadFile(responseBodyResponse.body(), url.substring(url.lastIndexOf('/')+1, url.length()));
                            } catch (IOException e) {
                                // A write failure is only printed. The response still goes on, so
                                // onNext below broadcasts the index just as it does for a finished
                                // file.
                                e.printStackTrace();
                            }
                            return Observable.just(responseBodyResponse);
                        }
                    })
                    .subscribe(new Observer<Response<ResponseBody>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request also broadcasts the entry's index, so receivers get
                            // the same per value whether the download succeeded or failed.
                            e.printStackTrace();
                            Log.d("onError", "onErrorFile" + pos + pos_url);
                            for (int i = 0; i < datUrls.size(); i++) {
                                if (pos_url.equalsIgnoreCase(datUrls.get(i).getUrl())) {
                                    pos = i;
                                    sendData(pos);
                                    Log.d("onError", "onError" + pos + pos_url);
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onNext(Response<ResponseBody> response) {
                            Log.d("onNextparent", "File");
                            // pos_url still holds this entry's URL, because the call is
                            // synchronous and pos_url was set just before it. The outer onNext
                            // later sends the same index again.
                            for (int i = 0; i < datUrls.size(); i++) {
                                if (pos_url.equalsIgnoreCase(datUrls.get(i).getUrl())) {
                                    pos = i;
                                    sendData(pos);
                                    Log.d("onError", "onError" + pos + pos_url);
                                    break;
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        DatDownload();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        notificationManager.cancel(0);
    }



    /**
     * Only ROLEID "1" sets the action in.apcfss.apfrs. For other roles, the intent carries per but
     * no action.
     */
    public void sendData(int pos) {
        Intent intent = new Intent();
        if (preference.getPref("ROLEID").equalsIgnoreCase("1")){
            Log.d("ROLEID","1");
            intent.setAction("in.apcfss.apfrs");
            intent.putExtra("per", pos);
            sendBroadcast(intent);
        }else {
            Log.d("ROLEID","7");
            intent.putExtra("per", pos);
            sendBroadcast(intent);
        }
        // Pauses the calling thread for 100 ms after each broadcast. That is the worker thread for
        // calls made during a download, and the main thread for the outer subscriber's callbacks.
        SystemClock.sleep(100);
    }


}
