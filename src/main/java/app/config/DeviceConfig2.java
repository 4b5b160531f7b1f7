package app.config;

/** The device configuration a device-name query answers with; its feature part carries the name. */
public final class DeviceConfig2 {
    public FeatureConfig featureConfig;
}
