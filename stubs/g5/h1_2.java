// Stand-in for the User Messaging Platform's internal error: a() gives it as a FormError.
package g5;

import u6.f_2;

public class h1_2 {
    private final int code;
    private final String message;

    public h1_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public f_2 a() {
        return new f_2(code, message);
    }
}
