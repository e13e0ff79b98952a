// Stand-in for the ad SDK's future type.
package future;

public interface AsyncResult {
}
