/*
 * Lists the operations on the saved locations. getAll and get return LiveData that Room refreshes
 * when the table changes. The other methods run on the calling thread.
 */
package com.jalnelio.primefrs.room;

import androidx.lifecycle.LiveData;

import com.jalnelio.primefrs.models.mylocation.MyLocations;

import java.util.List;

/**
 * Room DAO for the user's locations (table MyLocations); its implementation is produced into
 * MyLocationDao_Impl.
 */
public interface MyLocationDao {

    void insert(MyLocations myLocations);

    void update(MyLocations myLocations);

    void delete();

    /**
     * The arguments are positional: a swap between parameters of the same type, such as longitude
     * and latitude, still compiles.
     */
    void updateLocation(int geo_location_id, int radius, String geo_location,
            String longitude, String latitude, String location_type,
            String address, String actionType, String date, boolean synced);

    LiveData<List<MyLocations>> getAll();

    LiveData<MyLocations> get();

    MyLocations getLocationById(int location_id);
}
