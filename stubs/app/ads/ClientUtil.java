// Stand-in for the ad SDK's client utilities.
package app.ads;

public class ClientUtil {
}
