/*
 * Holds a ConfigSource and a retry count in final fields set once in the constructor.
 */
package app.ads;

public final class ConfigHolder {
    public final ConfigSource config;
    public final int retries;

    public ConfigHolder(ConfigSource cfg, int retryCount) {
        this.config = cfg;
        this.retries = retryCount;
    }
}
