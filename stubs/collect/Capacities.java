// Stand-in for the ad SDK's Capacities bindings.
package collect;

public class Capacities {
    public static int forExpectedSize(int expectedSize) {
        return shared.SharedProviders.mapCapacity(expectedSize);
    }
}
