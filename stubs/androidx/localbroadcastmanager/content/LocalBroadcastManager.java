// Stand-in for androidx LocalBroadcastManager, one per application: its callers register
// (mReceivers, mActions) and queue (mPendingBroadcasts, mHandler) by hand; the handler delivers each
// queued broadcast to the receivers still registered.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lacks androidx's registerReceiver, unregisterReceiver and sendBroadcast; callers fill these maps
 * and the queue themselves.
 */
public class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    public final Context mAppContext;
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> mReceivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> mActions = new HashMap<>();
    public final ArrayList<BroadcastRecord> mPendingBroadcasts = new ArrayList<>();
    public final Handler mHandler;

    private LocalBroadcastManager(Context context) {
        mAppContext = context;
        mHandler = new Handler(Looper.getMainLooper(), message -> {
            deliver();
            return true;
        });
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        // Replaces the instance when the application context differs; androidx creates one
        // instance and keeps it.
        if (instance == null || instance.mAppContext != context.getApplicationContext()) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Drains the queue only once; androidx loops until broadcasts queued during delivery are
     * handled too.
     */
    private void deliver() {
        ArrayList<BroadcastRecord> pending;
        synchronized (mReceivers) {
            pending = new ArrayList<>(mPendingBroadcasts);
            mPendingBroadcasts.clear();
        }
        for (BroadcastRecord broadcast : pending) {
            for (ReceiverRecord record : broadcast.receivers) {
                if (!record.dead) {
                    record.receiver.onReceive(mAppContext, broadcast.intent);
                }
            }
        }
    }

    public static final class ReceiverRecord {
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;
        public boolean broadcasting;
        public boolean dead;

        public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }

    public static final class BroadcastRecord {
        public final Intent intent;
        public final ArrayList<ReceiverRecord> receivers;

        public BroadcastRecord(Intent intent, ArrayList<ReceiverRecord> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }
}
