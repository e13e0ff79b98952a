// Stand-in for androidx ProfileInstaller's diagnostics callback: a diagnostic, and a result.
package androidx.profileinstaller;

public class ProfileInstaller {
    public interface DiagnosticsCallback {
        /**
         * androidx passes a code and data to onDiagnosticReceived as well.
         */
        void onDiagnosticReceived();

        void onResultReceived(int code, Object data);
    }
}
