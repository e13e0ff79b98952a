// Stand-in for the Mobile Ads SDK's NativeAd: a() destroys, e() headline, c() body, d() call to
// action, g() price, j() store, i() star rating, b() advertiser, f() media content. None is ever
// served here.
package h4;

public abstract class b_2 {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract Object f();

    public abstract String g();

    public abstract Double i();

    public abstract String j();

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
