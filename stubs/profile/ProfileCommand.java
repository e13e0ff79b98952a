// Stand-in for androidx ProfileInstaller's result command: it hands the code and data to the
// installer's callback.
package profile;

import androidx.profileinstaller.b_2;

public class ProfileCommand implements Runnable {
    private final b_2 installer;
    private final int code;
    private final Object data;

    public ProfileCommand(b_2 installer, int code, Object data) {
        this.installer = installer;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        installer.c.b(code, data);
    }
}
