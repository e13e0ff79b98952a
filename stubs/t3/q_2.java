// Stand-in for the Mobile Ads SDK's VideoController and its lifecycle callbacks (a_2).
package t3;

public class q_2 {
    public final Object a = new Object();
    public Object b;
    public a_2 callbacks;

    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class a_2 {
    }
}
