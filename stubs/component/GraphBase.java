// Stand-in for the ad SDK's graph base: a primary snapshot and a secondary result.
package component;

public abstract class GraphBase {
    public abstract Object getPrimary();

    public abstract future.AsyncResult getSecondary();
}
