/*
 * Message type with one shared default instance registered when the class loads. dispatch answers
 * numbered requests, and the timestamp field has a presence bit in flags.
 */
package app.ads;

public final class ObservationRecord extends LiteMessage implements MessageView {
    private static final ObservationRecord DEFAULT_INSTANCE;
    private int flags;
    private long timestampMillis;
    private String label = "";
    private ByteData extra = ByteData.EMPTY;

    static {
        ObservationRecord instance = new ObservationRecord();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefault(ObservationRecord.class, instance);
    }

    @Override
    public final Object dispatch(int phase, final Object args) {
        int mode = phase - 1;
        return switch (mode) {
            // This type keeps no memoized byte: case 0 always returns 1, and the default branch
            // ignores args.
            case 0 -> (byte) 1;
            case 2 -> {
                Object[] info = new Object[]{"", "", "", ""};
                yield new SchemaInfo(DEFAULT_INSTANCE, "", info);
            }
            case 3 -> new ObservationRecord();
            case 4 -> new RecordBuilder();
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static ObservationRecord getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ObservationRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Checks bit 1 of flags, so an explicit zero timestamp can be told apart from an unset one.
     * getTimestampMillis returns 0 in both cases.
     */
    public final boolean hasTimestampMillis() {
        return (flags & 1) != 0;
    }

    public final long getTimestampMillis() {
        return timestampMillis;
    }
}
