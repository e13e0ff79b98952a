// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package component;

public class PlatformProviderFactory {
    public final Object[] args;

    public PlatformProviderFactory(Object... args) {
        this.args = args;
    }
}
