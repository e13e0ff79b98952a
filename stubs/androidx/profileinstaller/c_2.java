// Stand-in for androidx ProfileInstaller's diagnostics callback (c_3): a() a diagnostic, b() a result.
package androidx.profileinstaller;

public class c_2 {
    public interface c_3 {
        void a();

        void b(int code, Object data);
    }
}
