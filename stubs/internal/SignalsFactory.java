// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments and
// makes a plain signal collector.
package internal;

public class SignalsFactory implements app.ads.ValueFactory {
    public final Object[] args;

    public SignalsFactory(Object... args) {
        this.args = args;
    }

    public Object get() {
        return new app.ads.SignalCollector();
    }
}
