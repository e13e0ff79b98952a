// Stand-in for a marker type of the ad SDK.
package b1;

public class a_2 {
}
