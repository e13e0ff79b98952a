/*
 * Message type whose setters are static and record each field they set as a bit in flags. One
 * shared default instance is registered when the class loads. dispatch answers numbered requests
 * with the memoized byte, schema info, a new instance, a builder or the default instance.
 */
package app.ads;

import java.util.Objects;

public final class AdRequestInfo extends LiteMessage implements MessageView {
    private static final AdRequestInfo DEFAULT_INSTANCE;
    private int flags;
    private int version;
    private RequestSettings settings;
    /**
     * Starts at 2. dispatch case 0 returns it, and the default branch overwrites it with 0 or 1.
     */
    private byte memoized = 2;
    private String name = "";
    private RequestExtras extra;
    private IntSeq tags = IntArraySeq.EMPTY;
    private int status;
    private String nickname = "";
    private int count;
    private ListField values = ArrayListField.EMPTY;

    static {
        AdRequestInfo instance = new AdRequestInfo();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefault(AdRequestInfo.class, instance);
    }

    @Override
    public final Object dispatch(int phase, final Object args) {
        // mode is phase minus one. So phase 1 gives case 0, while phase 2 (mode 1) falls to the
        // default branch together with any unlisted value.
        int mode = phase - 1;
        return switch (mode) {
            case 0 -> this.memoized;
            case 2 -> {
                Object[] info = new Object[]{"", "", "", "", "", "", "", "", "", StatusVerifier.INSTANCE, ""};
                yield new SchemaInfo(DEFAULT_INSTANCE, "", info);
            }
            case 3 -> new AdRequestInfo();
            case 4 -> new AdRequestInfoBuilder(null);
            case 5 -> DEFAULT_INSTANCE;
            default -> {
                // A null args stores 0; any other value stores 1.
                this.memoized = args == null ? (byte) 0 : (byte) 1;
                yield null;
            }
        };
    }

    /**
     * The presence bits are 1 for version, 2 for name, 4 for settings and 64 for status.
     */
    public static void setVersion(AdRequestInfo request, int value) {
        request.flags |= 1;
        request.version = value;
    }

    public static void setName(AdRequestInfo request, String v) {
        Objects.requireNonNull(v);
        request.flags |= 2;
        request.name = v;
    }

    public static void setSettings(AdRequestInfo request, RequestSettings v) {
        request.settings = v;
        request.flags |= 4;
    }

    public static void addTag(AdRequestInfo holder, String item) {
        Objects.requireNonNull(item);
        ListField current = holder.values;
        // Whenever isMutable is false, the list is replaced by a mutable copy and stored back
        // before the add. This way the add never goes to a list that reported itself immutable.
        if (!current.isMutable()) {
            current = LiteMessage.mutableCopy(current);
            holder.values = current;
        }
        holder.values.add(item);
    }

    public static void setStatus(AdRequestInfo holder, int ordinal) {
        // Stores ordinal minus one, so an ordinal of 1 is kept as 0.
        holder.status = ordinal - 1;
        holder.flags |= 64;
    }

    public static AdRequestInfoBuilder newBuilder() {
        return (AdRequestInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdRequestInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return name;
    }

    /**
     * Counts entries in values, the list that addTag appends to.
     */
    public final int getTagCount() {
        return values.size();
    }
}
