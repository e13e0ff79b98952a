// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package tasks;

public class EventFactory {
    public final Object[] args;

    public EventFactory(Object... args) {
        this.args = args;
    }
}
