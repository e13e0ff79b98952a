/*
 * Message type holding a byte payload. A default instance is registered when the class loads.
 * dispatch answers numbered requests with a fixed 1, schema info, a new instance, a RecordBuilder
 * or the default instance.
 */
package app.ads;

public final class SignalPayload extends LiteMessage implements MessageView {
    private static final SignalPayload DEFAULT_INSTANCE;
    private int flags;
    private ByteData payload = ByteData.EMPTY;

    static {
        SignalPayload instance = new SignalPayload();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefault(SignalPayload.class, instance);
    }

    @Override
    public final Object dispatch(int phase, final Object args) {
        // Phase 2 (mode 1) and any unlisted phase return null.
        int mode = phase - 1;
        switch (mode) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] info = new Object[]{"", ""};
                return new SchemaInfo(DEFAULT_INSTANCE, "", info);
            case 3:
                return new SignalPayload();
            case 4:
                return new RecordBuilder(null, 3);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static SignalPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
