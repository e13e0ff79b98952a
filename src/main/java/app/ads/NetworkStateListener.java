/*
 * Network callback that keeps the owner's capabilities field current. Each capabilities change
 * stores the new value, and a lost network clears it to null. Both writes hold the NetworkMonitor
 * class lock, so readers that take the same lock see a consistent value.
 */
package app.ads;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateListener extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor owner;

    public NetworkStateListener(NetworkMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
        synchronized (NetworkMonitor.class) {
            this.owner.capabilities = caps;
        }
    }

    @Override
    public final void onLost(final Network network) {
        synchronized (NetworkMonitor.class) {
            NetworkMonitor adManager = this.owner;
            adManager.capabilities = null;
        }
    }
}
