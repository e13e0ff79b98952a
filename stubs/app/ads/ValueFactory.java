// Stand-in for the ad SDK's provider type: get() gives what it holds or makes.
package app.ads;

public interface ValueFactory {
    Object get();
}
