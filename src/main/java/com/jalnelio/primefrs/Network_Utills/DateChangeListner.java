package com.jalnelio.primefrs.Network_Utills;

/**
 * Told by BaseActivity.dateChanged when a new calendar day has begun, so the screen can show the
 * cleared check-in and check-out state.
 */
public interface DateChangeListner {
    /**
     * The flag says whether the day changed; redraw check-in and check-out state from it.
     */
    void updateUi(boolean dateChanged);
}
