package app.config;

/** The feature part of a device configuration: the device's name. */
public final class FeatureConfig {
    public String name;
}
