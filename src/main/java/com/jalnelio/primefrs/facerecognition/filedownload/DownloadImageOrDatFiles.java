/*
 * Downloads the files described by a list of DownloadListModel passed in the intent's LIST extra,
 * and writes each one under the app's data directory. onHandleIntent hands the list to
 * DatDownload, which runs initDownload_new for each item in turn on the worker thread.
 * initDownload_new makes a synchronous request, resolves and checks the target directory, and
 * passes the body through downloadFile to writeData. Results go out as broadcasts on action
 * in.apcfss.apfrs: sendData marks success with the item's own pos, and sendError marks failure.
 * The fields pos and preference are shared across these steps and overwritten on each call.
 */
package com.jalnelio.primefrs.facerecognition.filedownload;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalnelio.primefrs.models.DownloadListModel;
import com.jalnelio.primefrs.service.Apis;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.ProgressBarDialog;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
 * Downloads the listed files in the background. It is defined as IntentService.
 */

public class DownloadImageOrDatFiles extends IntentService {

    /**
     * Set in onHandleIntent and read by onTaskRemoved.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private int totalFileSize;
    public MySharedPreference preference;
    /**
     * Written by DatDownload's subscriber and by a download's onError, which sets it to -1.
     */
    public int pos = 0;
    public String pos_url1;
    public String dPath1;



    public DownloadImageOrDatFiles() {
        super("Download Service");
    }


    /**
     * flatMap starts each item's download before passing the item on. trampoline keeps that work
     * on the calling worker thread, one item after another, and only the final subscriber's
     * callbacks move to the main thread.
     */
    private void DatDownload(final List<DownloadListModel> datUrls){
        preference = new MySharedPreference(getApplicationContext());

            Observable.from(datUrls)
                    .flatMap(new Func1<DownloadListModel, Observable<DownloadListModel>>() {
                        @Override
                        public Observable<DownloadListModel> call(DownloadListModel url) {
                            initDownload_new(url);
                            return Observable.just(url);
                        }
                    }).subscribeOn(Schedulers.trampoline())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DownloadListModel>() {
                          @Override
                          public void onCompleted() {
                              Log.d("onCompletedparent", "true");
                          }

                          @Override
                          public void onError(Throwable e) {
                              // Exceptions that escape initDownload_new end the stream here, so
                              // any remaining items are not downloaded.
                              Toasty.error(getApplicationContext(), ""+e.getMessage()).show();
                          }

                          @Override
                          public void onNext(DownloadListModel downloads) {
                              // Leaves pos at the last index whose URL matches, ignoring case, so
                              // among duplicate URLs the later entry wins. Nothing is broadcast
                              // from here.
                              for (int i = 0; i < datUrls.size(); i++) {
                                  if (downloads.getUrl().equalsIgnoreCase(datUrls.get(i).getUrl())){
                                      pos=i;
                                  }
                              }
                          }
                      });
    }

    /**
     * The name is joined to path and checked before anything is opened. For example, "../x.dat"
     * resolves to path's parent and is rejected with an IOException.
     */
    private void downloadFile(ResponseBody body, String fileName,int pos_new, File path) throws IOException{
        File outputFile = new File(path, fileName);
        if (!isWithin(path, outputFile, false)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        writeData(body, outputFile, pos_new);
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. For
     * example, base /d/app with target /d/app/dat/a.dat is inside, but target /d/app/../b is not.
     */
    private static boolean isWithin(File base, File target, boolean allowSame) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (allowSame && targetPath.equals(basePath)) {
            return true;
        }
        // Appending the separator keeps a sibling such as /d/app2 from counting as inside /d/app.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    /**
     * Does nothing for an empty URL. Otherwise it builds a new client and Retrofit instance for
     * each item. RxJavaCallAdapterFactory.create() gives synchronous calls, so subscribing runs
     * the request and the file write on the calling thread before returning.
     */
    private void initDownload_new(final DownloadListModel url){
        preference = new MySharedPreference(getApplicationContext());
        if (!url.getUrl().equalsIgnoreCase("")) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // At BODY level, the interceptor reads each response body in full so it can log it.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient defaultHttpClient = new OkHttpClient.Builder()
                    .readTimeout(5, TimeUnit.MINUTES)
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(loggingInterceptor)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://downloads.example/v3/api//")
                    .client(defaultHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            Apis service = retrofit.create(Apis.class);

            Log.d("DOWNLOAD URLs", "..." + url);

            service.downloadFile(url.getUrl())
                    .flatMap(new Func1<Response<ResponseBody>, Observable<Response<ResponseBody>>>() {
                        @Override
                        public Observable<Response<ResponseBody>> call(Response<ResponseBody> responseBodyResponse) {
                            try {
                                File dataDir = new File(getApplicationInfo().dataDir);
                                File childDir = new File(dataDir, url.getChildPath());
                                // allowSame is true because a child path that resolves to dataDir
                                // itself, such as ".", is accepted as a target directory.
                                if (!isWithin(dataDir, childDir, true)) {
                                    throw new IOException("Invalid path: " + url.getChildPath());
                                }
                                Log.d("PATH", "..." + childDir);
                                if (!childDir.exists()) {
                                    // The result of mkdirs is not checked. If the directory is
                                    // still missing, opening the output in writeData fails and
                                    // sends an error broadcast.
                                    childDir.mkdirs();
                                }
                                // Failures here are logged and broadcast as errors but still return
                                // the response, so the stream goes on and onError is not reached.
                                downloadFile(responseBodyResponse.body(), url.getName()+url.getExtention(),url.getPos(), childDir);
                            } catch (IOException e) {
                                ProgressBarDialog.cancelLoading();
                                sendError(url.getPos(),true);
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
                            // Reached by failures that the flatMap's IOException catch does not
                            // handle, such as a failed request or an unchecked exception.
                            ProgressBarDialog.cancelLoading();
                            pos=-1;
                            sendError(pos,true);
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Response<ResponseBody> response) {
                            Log.d("onNextparent", "File");
                        }
                    });
        }
    }

    /**
     * Copies the body to outputFile using 4096-byte reads through an 8192-byte buffer. Success is
     * broadcast with the item's pos only after the loop ends and the output is flushed and closed.
     */
    private void writeData(ResponseBody body, File outputFile,int pos){
        int count;
        byte data[] = new byte[4096];
        long fileSize = body.contentLength();
        InputStream bis = new BufferedInputStream(body.byteStream(), 8192);
        OutputStream output = null;
        try {
            output = new FileOutputStream(outputFile);

            long total = 0;
            long startTime = System.currentTimeMillis();
            int i = 1;
            while ((count = bis.read(data)) != -1) {
                total += count;
                // Sizes are in whole MiB. For example, a body of 5,242,880 bytes gives
                // totalFileSize 5. After 2,621,440 bytes, current is Math.round(2.5) = 3 and
                // progress is 50.
                totalFileSize = (int) (fileSize / (Math.pow(1024, 2)));
                double current = Math.round(total / (Math.pow(1024, 2)));
                int progress = (int) ((total * 100) / fileSize);
                long currentTime = System.currentTimeMillis() - startTime;
                Download download = new Download();
                download.setTotalFileSize(totalFileSize);
                // Sets size and progress at most once per elapsed second, because i counts the
                // seconds already passed.
                if (currentTime > 1000 * i) {
                    download.setCurrentFileSize((int) current);
                    download.setProgress(progress);
                    i++;
                }
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            sendData(pos);
            bis.close();

        } catch (FileNotFoundException e) {
            ProgressBarDialog.cancelLoading();
            sendError(pos,true);
            e.printStackTrace();
        } catch (IOException e) {
            ProgressBarDialog.cancelLoading();
            sendError(pos,true);
            e.printStackTrace();
        } finally {
            // Closed on every path, also when the read or the write fails midway; closing a
            // closed stream does nothing.
            try {
                if (output != null) output.close();
                bis.close();
            } catch (IOException e) {
            }
        }

    }


    @Override
    public void onHandleIntent(Intent intent) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // LIST must hold a serializable List of DownloadListModel. A missing or empty list
            // only logs.
            List<DownloadListModel> datUrls = (List<DownloadListModel>) intent.getSerializableExtra("LIST");
            if (datUrls!=null&&datUrls.size()>0)
                DatDownload(datUrls);
            else
                Log.i("onHandleIntent","Empty Data");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Cancels the notification with id 0. notificationManager is assigned only in
        // onHandleIntent.
        notificationManager.cancel(0);
    }

    /**
     * Receivers can tell success from failure by err, which is false here, and per carries the
     * item's pos.
     */
    public void sendData(int pos) {
        Intent intent = new Intent();
        intent.setAction("in.apcfss.apfrs");
        intent.putExtra("per", pos);
        intent.putExtra("err", false);
        sendBroadcast(intent);
    }
    /**
     * per is 0 on every error broadcast, whatever pos is, and status goes into err.
     */
    public void sendError(int pos,boolean status) {
        Intent intent = new Intent();
        intent.setAction("in.apcfss.apfrs");
        intent.putExtra("per", 0);
        intent.putExtra("err", status);
        sendBroadcast(intent);
    }


}
