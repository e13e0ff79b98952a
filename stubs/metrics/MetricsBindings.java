// Stand-in for the ad SDK's MetricsBindings bindings.
package metrics;

public class MetricsBindings {
    public static final Object timerSource = new Object();
    public static final Object debugListener = new Object();
}
