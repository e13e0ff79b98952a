// Stand-in for the Mobile Ads SDK's initialization listener under a readable name (see y3.b_2).
package adinit;

public interface InitCallback {
    void onInitialized();
}
