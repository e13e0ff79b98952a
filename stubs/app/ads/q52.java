// Stand-in for the ad SDK's crypto provider: b.a() gives the JCE cipher of a transformation.
package app.ads;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public class q52 {
    public static final q52 b = new q52();

    public Cipher a(String transformation) throws GeneralSecurityException {
        return Cipher.getInstance(transformation);
    }
}
