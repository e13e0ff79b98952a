/*
 * Turns an error into a successful empty topics result. It reports the Throwable with a fixed
 * context label, then returns an immediate TopicsResult wrapping an empty list.
 */
package app.ads;

public final class TopicsErrorHandler implements AsyncHandler {
    public static final TopicsErrorHandler INSTANCE = new TopicsErrorHandler();

    @Override
    public final future.AsyncResult handle(final Object error) {
        // An error that is not a Throwable fails here with ClassCastException before anything is
        // reported.
        Throwable error1 = (Throwable) error;
        String context = "GetTopicsApiWithRecordObservationActionHandler";
        runtime.AdsRuntime.INSTANCE.errorReporter.report(error1, context);
        ListCursor fallback = ReadOnlyList.EMPTY_CURSOR;
        ArrayReadOnlyList empty = ArrayReadOnlyList.EMPTY;
        return AsyncOps.immediate(new topics.TopicsResult(empty));
    }
}
