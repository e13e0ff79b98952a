// Stand-in for the Mobile Ads SDK's initialization-complete listener.
package y3;

public interface b_2 {
    void a();
}
