/*
 * Runs the splash activity through its full setup under Robolectric, then checks that the next
 * activity it starts is the login screen and what it stored.
 */
package com.jalnelio.primefrs;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    @Test
    public void splashFetchesTheBaseUrlAndOpensLogin() {
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The stored BASEURL must be exactly the server URL with one "/" appended.
        assertEquals(server.url() + "/", prefs.getPref("BASEURL"));
    }
}
