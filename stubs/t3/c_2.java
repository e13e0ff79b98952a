// Stand-in for the Mobile Ads SDK's AdListener: only the failure callback is called.
package t3;

public class c_2 {
    public void b(j_2 error) {
    }
}
