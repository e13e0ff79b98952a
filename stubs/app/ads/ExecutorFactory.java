// Stand-in for the ad SDK's ExecutorFactory type.
package app.ads;

public class ExecutorFactory {
}
