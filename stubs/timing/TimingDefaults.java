// Stand-in for the ad SDK's TimingDefaults bindings.
package timing;

public class TimingDefaults {
    public static final Object DEFAULT_TIMING = new Object();
}
