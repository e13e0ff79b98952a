// Stand-in for the Mobile Ads SDK's initialization listener under another readable name (see y3.b_2).
package adinit;

public interface AdInitListener {
    void onInitializationComplete();
}
