// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments and
// makes a plain pending result.
package component;

public class CollectorFactory implements app.ads.ValueFactory {
    public final Object[] args;

    public CollectorFactory(Object... args) {
        this.args = args;
    }

    public Object get() {
        return new future.AsyncResult() {
        };
    }
}
