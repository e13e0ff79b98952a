// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package internal;

public class AdapterListenerFactory {
    public final Object[] args;

    public AdapterListenerFactory(Object... args) {
        this.args = args;
    }
}
