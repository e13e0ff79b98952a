// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package component;

public class CollectorFactory {
    public final Object[] args;

    public CollectorFactory(Object... args) {
        this.args = args;
    }
}
