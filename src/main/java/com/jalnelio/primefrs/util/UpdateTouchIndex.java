package com.jalnelio.primefrs.util;

/**
 * Receives the index of the face the user touched on the camera overlay.
 */
public interface UpdateTouchIndex {
    void updateTouchIndex(int index, boolean isTouched);
}
