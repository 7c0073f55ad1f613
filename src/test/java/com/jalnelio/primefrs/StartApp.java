package com.jalnelio.primefrs;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Start the app"): the server stand-in on 127.0.0.1 (AppTest), then the
 * app from its launcher, SplashscreenActivity, following the activities it starts to the screen
 * that shows; prints that screen's class name and its visible texts. Not a test: surefire's
 * default patterns leave it out of `mvn test`.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws InterruptedException {
        Activity screen = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        // Follows each started activity in turn until none starts within 5 seconds. A screen that
        // keeps starting activities never ends this loop.
        for (Intent next; (next = startedWithin(screen, 5000)) != null; ) {
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + visibleTexts(screen.getWindow().getDecorView()));
    }

    /** The activity the screen starts within the given time, or null. */
    private static Intent startedWithin(Activity screen, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            // Runs the posted main-thread work. The 20 ms sleep gives other threads time to post
            // work back.
            ShadowLooper.idleMainLooper();
            next = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(20);
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // An intent without a component, such as an implicit one, throws NullPointerException
            // here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
