package com.jalnelio.primefrs;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.c;
import androidx.lifecycle.g;
import androidx.lifecycle.h;
import androidx.multidex.a;

import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.timeout.LogoutInterface;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.h22;
import unnamed.v50;
import unnamed.zs0;

public class MyApplication extends Application implements zs0 {

    public LogoutInterface logoutInterface;
    public Timer timer;
    public MySharedPreference mySharedPreference;

    public MyApplication() {

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after super.attachBaseContext and before onCreate, so it happens before any
        // other application setup.
        a.k(getBaseContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mySharedPreference=new MySharedPreference(getApplicationContext());
        // Registers this object as an observer, so the annotated methods below receive lifecycle
        // events through MyApplication_LifecycleAdapter.
        h.h().getLifecycle().a(this);
        h22.a(getApplicationContext(),
                "SERIF", "fonts/Poppins-Regular.ttf");
        v50.n(getApplicationContext());
    }

    @g(c.b.ON_CREATE)
    public void created() {
        Log.d(getClass().getSimpleName(), "ON_CREATE");
    }

    @g(c.b.ON_START)
    public void started() {
        Log.d(getClass().getSimpleName(), "ON_START");
    }

    @g(c.b.ON_RESUME)
    public void resumed() {
        Log.d(getClass().getSimpleName(), "ON_RESUME");
    }

    @g(c.b.ON_PAUSE)
    public void paused() {
        Log.e(getClass().getSimpleName(), "ON_PAUSE");
    }

    @g(c.b.ON_STOP)
    public void stopped() {
        Log.e(getClass().getSimpleName(), "ON_STOP");
    }

    @g(c.b.ON_DESTROY)
    public void destroyed() {
        Log.e(getClass().getSimpleName(), "ON_DESTROY");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void startSession() {

        // Cancels the previous countdown first; otherwise the old timer would still fire a logout.
        // A cancelled Timer cannot be rescheduled, so a new one is created.
        cancelTimer();

        // Schedule a new Timer
        timer = new Timer();

        // 30 * 60 * 1000 = 1,800,000 ms, a 30-minute one-shot delay.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                // The callback runs on the Timer's background thread, not the main thread. With no
                // registered listener, expiry does nothing.
                if(logoutInterface!=null)
                {
                    Log.d("logout Session ","------ : ");
                    logoutInterface.LogoutSession();
                }

            }

        }, 30 * 60 * 1000);

    }


    /**
     * Each interaction restarts the full 30-minute countdown.
     */
    public void UserInteracted() {
        startSession();
    }


    public void cancelTimer() {

        if (timer != null)
            timer.cancel();

    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void registerLogoutListener(final LogoutInterface logoutInterface) {
        this.logoutInterface=logoutInterface;

    }

}
