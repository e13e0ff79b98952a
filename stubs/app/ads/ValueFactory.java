// Stand-in for the ad SDK's provider type.
package app.ads;

public interface ValueFactory {
}
