/*
 * Declares the callbacks through which a fresh latitude/longitude fix is reported, along with a
 * dialog.
 */
package com.jalnelio.primefrs.location;

import android.app.Dialog;

public interface GetUpdatedLocationListener {
    void getUpdatedLocation(double lat, double lng, Dialog dialog);

    void getUpdatedLocationForTwins(double lat, double lng, int position, Dialog dialog);
}
