/*
 * A Runnable that, when run, wraps its target, index and count in a RangeTask and hands it to the
 * target's callbackExecutor. The range work therefore runs on that executor, not on the thread
 * that calls run.
 */
package app.ads;

public final class ExecutionTask implements Runnable {
    public final TaskRunner target;
    public final int index;
    public final int count;

    public ExecutionTask(TaskRunner executor, int idx, int size) {
        this.target = executor;
        this.index = idx;
        this.count = size;
    }

    @Override
    public final void run() {
        // Capture executor and parameters
        final TaskRunner executor = this.target;
        final int idx = this.index;
        final int size = this.count;

        RangeTask inner = new RangeTask(executor, idx, size);
        executor.callbackExecutor.execute(inner);
    }
}
