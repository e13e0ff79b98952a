package dynamicloader;

import com.google.crypto.tink.subtle.EngineFactory;

import java.security.GeneralSecurityException;

/**
 * Each thread gets its own value because a Cipher instance is not thread-safe and must not be
 * shared across threads.
 */
public final class CipherThreadLocal extends ThreadLocal<Object> {
    public final int kind;

    public CipherThreadLocal(int kind) {
        this.kind = kind;
    }

    // Kind 0 holds a long starting at zero; any other kind holds an AES/ECB cipher.
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return 0L;
            default:
                try {
                    return EngineFactory.CIPHER.getInstance("AES/ECB/NOPADDING");
                } catch (GeneralSecurityException e) {
                    // initialValue cannot throw checked exceptions, so the failure surfaces
                    // unchecked from the first get() on that thread.
                    throw new IllegalStateException(e);
                }
        }
    }
}
