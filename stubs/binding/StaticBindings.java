// Stand-in for the ad SDK's StaticBindings bindings.
package binding;

public class StaticBindings {
    public static final Object CLOCK = new Object();
    public static final Object PRIMARY_SIGNAL = new Object();
}
