// Stand-in for a marker type of the ad SDK: it only tells one constructor from another.
package app.ads;

public class ConstructorMarker {
}
