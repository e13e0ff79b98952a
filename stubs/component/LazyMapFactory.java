// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package component;

public class LazyMapFactory {
    public final Object[] args;

    public LazyMapFactory(Object... args) {
        this.args = args;
    }
}
