// Stand-in for an ad SDK dependency-injection factory: it keeps its constructor arguments.
package client;

public class SettingFactory {
    public final Object[] args;

    public SettingFactory(Object... args) {
        this.args = args;
    }
}
