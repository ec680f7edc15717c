/*
 * Stand-in for Baidu Location's LocationClient. Baidu's positioning service cannot be reached
 * here: start() takes the newest last known location from Android's LocationManager (GPS only if
 * the option opens it, then network and passive), resolves its address with Android's Geocoder
 * when the option asks for one, and reports it once to the registered listeners. Without a known
 * location nothing is reported.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String TAG = "LocationClient";

    private final Context mContext;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        Location location = lastKnownLocation();
        if (location == null) {
            return;
        }
        BDLocation bdLocation = new BDLocation();
        bdLocation.setCoordinates(location.getLatitude(), location.getLongitude());
        if (mOption.mIsNeedAddress) {
            Address address = resolveAddress(location);
            if (address != null) {
                bdLocation.setAddress(address.getAdminArea(), address.getLocality(),
                        address.getSubLocality(), address.getThoroughfare());
            }
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }

    /** start() reports once and keeps nothing running, so there is nothing to stop. */
    public void stop() {
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        List<String> providers = new ArrayList<>();
        if (mOption.mOpenGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.add(LocationManager.PASSIVE_PROVIDER);
        Location newest = null;
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no last location from " + provider + ": " + e.getMessage());
            }
        }
        return newest;
    }

    private Address resolveAddress(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(mContext).getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "address not resolved: " + e.getMessage());
            return null;
        }
    }
}
