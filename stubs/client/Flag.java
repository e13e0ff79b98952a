// Stand-in for the ad SDK's flag: its default value.
package client;

public class Flag {
    public final Object defaultValue;

    public Flag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
