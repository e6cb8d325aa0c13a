/*
 * Keeps one app-wide LiveData flag for internet connectivity. start reads the current default
 * network once to seed the flag, then registers a default-network callback that posts true or
 * false as networks come and go; stop unregisters it. Values are posted, so observers receive them
 * on the main thread whatever thread the callback runs on.
 */
package com.zenlero.publiccom.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * 网络状态监听器
 */
public class NetworkMonitor {


    /**
     * Holds no value until start has run, so observers get nothing before then.
     */
    private static final MutableLiveData<Boolean> isConnected = new MutableLiveData<>();
    private static ConnectivityManager.NetworkCallback networkCallback;
    private static ConnectivityManager connectivityManager;


    public static LiveData<Boolean> getIsConnected() {
        return   isConnected;
    }


    public static void start(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        // No active network gives null capabilities, which counts as disconnected.
        boolean connected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        isConnected.postValue(connected);

        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                isConnected.postValue(true);
            }

            @Override
            public void onLost(Network network) {
                isConnected.postValue(false);
            }
        };

        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }


    public static void stop() {
        if (connectivityManager != null && networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception ignored) {}
        }
    }

}
