package com.jalnelio.primefrs.util.timeout;

/**
 * Called by MyApplication when the session timer runs out, so the registered screen can log out.
 */
public interface LogoutInterface {
    void LogoutSession();
}
