// Stand-ins for the ad SDK's dependency-injection runtime (package app.ads): instance providers
// hand back what they hold, scoped ones what their factory makes (once), builders build, and the
// per-request components keep their arguments.
package app.ads;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class InstanceFactory implements ValueFactory {
    final Object value;

    InstanceFactory(Object value) {
        this.value = value;
    }

    static ValueFactory of(Object value) {
        return new InstanceFactory(java.util.Objects.requireNonNull(value));
    }

    static ValueFactory ofNullable(Object value) {
        return new InstanceFactory(value);
    }

    public Object get() {
        return value;
    }
}

class InstanceProvider implements ValueFactory {
    final Object value;

    InstanceProvider(Object value) {
        this.value = value;
    }

    static ValueFactory of(Object value) {
        return new InstanceProvider(value);
    }

    static ValueFactory ofNullable(Object value) {
        return new InstanceProvider(value);
    }

    public Object get() {
        return value;
    }
}

/** Makes what its factory makes on the first get() and gives that same object after. */
class ValueProvider {
    final Object value;
    private Object made;

    ValueProvider(Object value) {
        this.value = value;
    }

    public Object get() {
        if (made == null) {
            made = value instanceof ValueFactory ? ((ValueFactory) value).get() : value;
        }
        return made;
    }
}

class ScopedProvider extends InstanceProvider {
    final ValueProvider scoped;

    ScopedProvider(Object factory) {
        super(factory);
        scoped = new ValueProvider(factory);
    }

    @Override
    public Object get() {
        return scoped.get();
    }
}

class ScopedProviders {
    static InstanceProvider of(Object factory) {
        return new ScopedProvider(factory);
    }
}

class SingleCheckProviders {
    static InstanceProvider of(Object factory) {
        return new ScopedProvider(factory);
    }
}

class CachingProvider {
    static ValueProvider of(Object factory) {
        return new ValueProvider(factory);
    }
}

class LazyProvider {
    static ValueProvider of(Object factory) {
        return new ValueProvider(factory);
    }
}

class CachedProvider {
    static ValueProvider wrap(Object factory) {
        return new ValueProvider(factory);
    }
}

class ProviderSet {
    static final int SIZE_HINT = 0;
    final List<?> providers;
    final List<?> collections;

    ProviderSet(List<?> providers, List<?> collections) {
        this.providers = providers;
        this.collections = collections;
    }
}

class ProviderSetFactory extends ProviderSet {
    static final int SIZE_HINT = 0;

    ProviderSetFactory(List<?> providers, List<?> collections) {
        super(providers, collections);
    }

    static ProviderSetBuilder builder(int providers, int collections) {
        return new ProviderSetBuilder(providers, collections);
    }
}

class ProviderSetBuilder {
    final List<Object> providers;
    final List<Object> collections;

    ProviderSetBuilder(int providers, int collections) {
        this.providers = new ArrayList<>(providers);
        this.collections = new ArrayList<>(collections);
    }

    ProviderSetBuilder add(Object provider) {
        providers.add(provider);
        return this;
    }

    ProviderSetBuilder addCollection(Object provider) {
        collections.add(provider);
        return this;
    }

    ProviderSetBuilder addAll(Object provider) {
        return addCollection(provider);
    }

    ProviderSetFactory build() {
        return new ProviderSetFactory(providers, collections);
    }
}

class ProviderMap {
    static final int SIZE_HINT = 0;
    final Map<?, ?> providers;

    ProviderMap(Map<?, ?> providers) {
        this.providers = providers;
    }
}

class ProviderMapFactory extends ProviderMap {
    static final int SIZE_HINT = 0;

    ProviderMapFactory(Map<?, ?> providers) {
        super(providers);
    }

    static ProviderMapBuilder builder(int size) {
        return new ProviderMapBuilder(size);
    }
}

class ProviderMapBuilder {
    final LinkedHashMap<String, Object> providers;

    ProviderMapBuilder(int size) {
        providers = new LinkedHashMap<>(size);
    }

    ProviderMapBuilder put(String key, Object provider) {
        providers.put(key, provider);
        return this;
    }

    ProviderMapFactory build() {
        return new ProviderMapFactory(providers);
    }
}

class ElementSetFactory {
    final List<Object> elements;

    ElementSetFactory(List<Object> elements) {
        this.elements = elements;
    }

    static ElementSetBuilder builder() {
        return new ElementSetBuilder();
    }
}

class ElementSetBuilder {
    final List<Object> elements = new ArrayList<>();

    ElementSetBuilder add(Object element) {
        elements.add(element);
        return this;
    }

    ElementSetFactory build() {
        return new ElementSetFactory(elements);
    }
}

enum ComponentKind { SIGNALS, RENDERER }

enum SignalKind { SIGNALS, RENDERER }

enum PipelineStage { SIGNALS, RENDERER }
