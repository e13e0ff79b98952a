// Stand-in for the ad SDK's client flags.
package client;

public class ClientFlags {
    public static final ClientFlags INSTANCE = new ClientFlags();
    public final FlagStore store = new FlagStore();
}
