// Stand-in for the ad SDK's runtime: its error reporter.
package runtime;

public class AdsRuntime {
    public static final AdsRuntime INSTANCE = new AdsRuntime();
    public final ErrorReporter errorReporter = new ErrorReporter();
}
