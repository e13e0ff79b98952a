// Stand-ins for the ad SDK's futures and signals (package app.ads), over CompletableFuture.
package app.ads;

import android.content.Context;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

class ChainedResult implements future.AsyncResult {
    final CompletableFuture<Object> future;

    ChainedResult(CompletableFuture<Object> future) {
        this.future = future;
    }

    static ChainedResult from(SettableResult result) {
        return result;
    }
}

class SettableResult extends ChainedResult {
    SettableResult() {
        super(new CompletableFuture<>());
    }
}

class FailedResult extends ChainedResult {
    FailedResult(Throwable error) {
        super(CompletableFuture.failedFuture(error));
    }
}

class AsyncOps {
    static future.AsyncResult transform(ChainedResult input, Function<Object, Object> step, Executor executor) {
        return new ChainedResult(input.future.thenApplyAsync(step, executor));
    }

    static future.AsyncResult withTimeout(future.AsyncResult input, long timeout, TimeUnit unit, ScheduledExecutorService scheduler) {
        CompletableFuture<Object> timed = ((ChainedResult) input).future.thenApply(value -> value);
        scheduler.schedule(() -> timed.completeExceptionally(new TimeoutException()), timeout, unit);
        return new ChainedResult(timed);
    }

    static future.AsyncResult catching(ChainedResult input, Class<Throwable> type, Function<Object, Object> fallback, Executor executor) {
        return new ChainedResult(input.future.exceptionallyAsync(fallback::apply, executor));
    }

    static future.AsyncResult immediate(Object value) {
        return new ChainedResult(CompletableFuture.completedFuture(value));
    }
}

class BackgroundPool {
    static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
}

/** Reads the advertising id; none is to be had without Play services. */
class AdIdFetchTask implements Runnable {
    private final SettableResult result;

    AdIdFetchTask(Context context, SettableResult result) {
        this.result = result;
    }

    @Override
    public void run() {
        result.future.completeExceptionally(new IllegalStateException("No advertising id"));
    }
}

/** Kind 0 passes the fetched id on; kind 1 answers a failure with no id. */
class AdIdTransform implements Function<Object, Object> {
    final AdIdSignalProvider provider;
    final int kind;

    AdIdTransform(AdIdSignalProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return kind == 0 && provider.enableAdId ? value : null;
    }
}

class AdIdFallback extends AdIdTransform {
    AdIdFallback(AdIdSignalProvider provider, int kind) {
        super(provider, kind);
    }
}

interface QuerySignal {
    future.AsyncResult fetchAdId();

    int getSignalType();
}

class AdIdClient {
}

class BooleanFlag extends client.Flag {
    BooleanFlag(boolean defaultValue) {
        super(defaultValue);
    }
}

class LongFlag extends client.Flag {
    LongFlag(long defaultValue) {
        super(defaultValue);
    }
}

class Flags {
    static final BooleanFlag AD_ID_QUERY_PARAM = new BooleanFlag(true);
    static final LongFlag AD_ID_TIMEOUT_MS = new LongFlag(2000);
}

interface AsyncHandler {
    future.AsyncResult handle(Object input);
}

interface ListCursor {
}

class ReadOnlyList {
    static final ListCursor EMPTY_CURSOR = new ListCursor() {
    };
}

class TaskRunner {
    final Executor callbackExecutor;

    TaskRunner(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }
}

class RangeTask implements Runnable {
    final TaskRunner runner;
    final int index;
    final int count;

    RangeTask(TaskRunner runner, int index, int count) {
        this.runner = runner;
        this.index = index;
        this.count = count;
    }

    @Override
    public void run() {
    }
}

class NetworkMonitor {
    android.net.NetworkCapabilities capabilities;
}

class ConfigSource {
}
