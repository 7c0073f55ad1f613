/*
 * Application entry point that installs MultiDex, sets up shared preferences, a replacement serif
 * font and Firebase. It also registers itself as an observer of the whole process's lifecycle,
 * whose callbacks only log. An idle-session countdown runs alongside: startSession or
 * UserInteracted replace any pending Timer with a new one that calls the registered
 * LogoutInterface after 30 minutes, if one is set.
 */
package com.jalnelio.primefrs;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.timeout.LogoutInterface;

import java.util.Timer;
import java.util.TimerTask;

import com.jalnelio.primefrs.util.TypefaceUtil;
import com.google.firebase.FirebaseApp;
import androidx.lifecycle.LifecycleObserver;

public class MyApplication extends Application implements LifecycleObserver {

    /**
     * Set by registerLogoutListener and read on the Timer's background thread when the countdown
     * ends. If it is null at that point, the countdown expires without any effect.
     */
    public LogoutInterface logoutInterface;
    public Timer timer;
    public MySharedPreference mySharedPreference;

    public MyApplication() {

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes from secondary dex files can be loaded by the code that
        // follows.
        MultiDex.install(getBaseContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mySharedPreference=new MySharedPreference(getApplicationContext());
        // Observing the process lifecycle owner makes the annotated methods below fire for the app
        // as a whole, not for a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        TypefaceUtil.overrideFont(getApplicationContext(),
                "SERIF", "fonts/Poppins-Regular.ttf");
        FirebaseApp.initializeApp(getApplicationContext());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void created() {
        Log.d(getClass().getSimpleName(), "ON_CREATE");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void started() {
        Log.d(getClass().getSimpleName(), "ON_START");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumed() {
        Log.d(getClass().getSimpleName(), "ON_RESUME");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void paused() {
        Log.e(getClass().getSimpleName(), "ON_PAUSE");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopped() {
        Log.e(getClass().getSimpleName(), "ON_STOP");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyed() {
        Log.e(getClass().getSimpleName(), "ON_DESTROY");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void startSession() {

        // Cancelling first leaves at most one countdown pending, so each call restarts the full 30
        // minutes instead of adding another timer.
        cancelTimer();

        // Schedule a new Timer
        timer = new Timer();

        // One-shot task after 30 * 60 * 1000 = 1,800,000 ms, that is 30 minutes. It runs on the
        // Timer's own thread, not the main thread.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                if(logoutInterface!=null)
                {
                    Log.d("logout Session ","------ : ");
                    logoutInterface.LogoutSession();
                }

            }

        }, 30 * 60 * 1000);

    }


    /**
     * Restarts the countdown, so each call pushes the logout another 30 minutes away.
     */
    public void UserInteracted() {
        startSession();
    }


    public void cancelTimer() {

        // The field is not cleared, so calling this twice, or after the task has run, only repeats
        // Timer.cancel, which allows repeated calls.
        if (timer != null)
            timer.cancel();

    }

    /**
     * Replaces any earlier listener, so only the latest one is called when a countdown ends.
     */
    public void registerLogoutListener(final LogoutInterface logoutInterface) {
        this.logoutInterface=logoutInterface;

    }

}
