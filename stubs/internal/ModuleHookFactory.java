// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package internal;

public class ModuleHookFactory {
    public final Object[] args;

    public ModuleHookFactory(Object... args) {
        this.args = args;
    }
}
