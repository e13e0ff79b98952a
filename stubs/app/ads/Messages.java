// Stand-ins for the ad SDK's lite-message runtime (package app.ads): defaults, schema, lists, builders.
package app.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class LiteMessage {
    static final Map<Class<?>, LiteMessage> DEFAULTS = new HashMap<>();

    public abstract Object dispatch(int phase, Object args);

    static void registerDefault(Class<?> type, LiteMessage instance) {
        DEFAULTS.put(type, instance);
    }

    static ListField mutableCopy(ListField list) {
        ArrayListField copy = new ArrayListField(true);
        copy.addAll(list);
        return copy;
    }

    Object createBuilder() {
        return dispatch(5, null);
    }
}

interface MessageView {
}

class SchemaInfo {
    final Object defaultInstance;
    final String fields;
    final Object[] objects;

    SchemaInfo(Object defaultInstance, String fields, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.fields = fields;
        this.objects = objects;
    }
}

class RequestSettings {
}

class RequestExtras {
}

interface IntSeq {
}

class IntArraySeq implements IntSeq {
    static final IntArraySeq EMPTY = new IntArraySeq();
}

interface ListField extends List<String> {
    boolean isMutable();
}

class ArrayListField extends ArrayList<String> implements ListField {
    static final ArrayListField EMPTY = new ArrayListField(false);
    private final boolean mutable;

    ArrayListField(boolean mutable) {
        this.mutable = mutable;
    }

    @Override
    public boolean isMutable() {
        return mutable;
    }
}

class StatusVerifier {
    static final StatusVerifier INSTANCE = new StatusVerifier();
}

class AdRequestInfoBuilder {
    final AdRequestInfo message;

    AdRequestInfoBuilder(AdRequestInfo message) {
        this.message = message;
    }
}

class ByteData {
    static final ByteData EMPTY = new ByteData();
}

class RecordBuilder {
    final Object message;
    final int kind;

    RecordBuilder() {
        this(null, 0);
    }

    RecordBuilder(Object message, int kind) {
        this.message = message;
        this.kind = kind;
    }
}
