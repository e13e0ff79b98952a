/*
 * Builds an asynchronous ad ID result for a query. When a flag allows it, a background task fills
 * a settable result, and a transform runs on the supplied executor. A timeout read from another
 * flag is then applied on the scheduler, and any failure is turned into a fallback value. The
 * constructor stores the collaborators that fetchAdId uses.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AdIdSignalProvider implements QuerySignal {
    public final AdIdClient adIdProvider;
    public final Context context;
    public final ScheduledExecutorService scheduler;
    public final Executor executor;
    public final boolean enableAdId;
    public final boolean enableLimit;

    public AdIdSignalProvider(AdIdClient adIdProvider, Context context, ScheduledExecutorService scheduler, Executor executor, int signalType,
            boolean enableAdId, boolean enableLimit) {
        this.adIdProvider = adIdProvider;
        this.context = context;
        this.scheduler = scheduler;
        this.executor = executor;
        this.enableAdId = enableAdId;
        this.enableLimit = enableLimit;
    }

    @Override
    public final future.AsyncResult fetchAdId() {
        BooleanFlag adIdFlag = Flags.AD_ID_QUERY_PARAM;
        client.ClientFlags settings = client.ClientFlags.INSTANCE;
        // When the flag reads false, the method returns an already failed result at once and
        // starts no background work.
        if (!(Boolean) settings.store.read(adIdFlag)) {
            return new FailedResult(new Exception("Did not ad Ad ID into query param."));
        }

        final SettableResult capture = new SettableResult();
        Context ctx = this.context;

        ClientUtil util = client.ClientServices.INSTANCE.util;
        int status = playservices.Availability.INSTANCE.check(ctx, 12451000);
        // The fetch task starts only for status 0 or 2. For any other status nothing here
        // completes capture, so the outcome comes from the timeout and catching steps below.
        if (status == 0 || status == 2) {
            BackgroundPool.EXECUTOR.execute(new AdIdFetchTask(ctx, capture));
        }

        // The steps run in a fixed order: transform the captured value, bound the wait by
        // AD_ID_TIMEOUT_MS in milliseconds, then catch any Throwable with AdIdFallback. The cast
        // of timed to ChainedResult relies on withTimeout returning one.
        future.AsyncResult raw = AsyncOps.transform(ChainedResult.from(capture), new AdIdTransform(this, 0), this.executor);
        LongFlag limitFlag = Flags.AD_ID_TIMEOUT_MS;
        long timeout = (Long) settings.store.read(limitFlag);
        future.AsyncResult timed = AsyncOps.withTimeout(raw, timeout, TimeUnit.MILLISECONDS, this.scheduler);
        future.AsyncResult recovered = AsyncOps.catching((ChainedResult) timed, Throwable.class, new AdIdFallback(this, 1), this.executor);

        return recovered;
    }

    @Override
    public final int getSignalType() {
        return 40;
    }
}
