// Stand-in for androidx ProfileInstaller's result command: it hands the code and data to the
// installer's callback.
package profile;

import androidx.profileinstaller.DeviceProfileWriter;

public class ProfileCommand implements Runnable {
    private final DeviceProfileWriter installer;
    private final int code;
    private final Object data;

    public ProfileCommand(DeviceProfileWriter installer, int code, Object data) {
        this.installer = installer;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        installer.diagnostics.onResultReceived(code, data);
    }
}
