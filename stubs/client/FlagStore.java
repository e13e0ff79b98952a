// Stand-in for the ad SDK's flag store: each flag reads as its default value.
package client;

public class FlagStore {
    public Object read(Flag flag) {
        return flag.defaultValue;
    }
}
