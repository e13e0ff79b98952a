// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package component;

public class DataProviderFactory {
    public final Object[] args;

    public DataProviderFactory(Object... args) {
        this.args = args;
    }
}
