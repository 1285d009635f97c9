package network;

/** Whether a list shows the offline banner: while there is no connection, until it is closed. */
public final class ConnectivityMonitor {
    private final AudioTracker connection;
    /**
     * Once set, the banner stays hidden for the life of this object, even if the connection drops
     * again later.
     */
    private boolean dismissed;

    public ConnectivityMonitor(AudioTracker connection) {
        this.connection = connection;
    }

    public boolean shouldShowBanner() {
        return !dismissed && !connection.isOnline();
    }

    public void dismissBanner() {
        dismissed = true;
    }
}
