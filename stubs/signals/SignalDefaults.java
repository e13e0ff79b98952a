// Stand-in for the ad SDK's SignalDefaults bindings.
package signals;

public class SignalDefaults {
    public static final Object ID_PROVIDER = new Object();
    public static final Object PIPELINE_PROVIDER = new Object();
}
