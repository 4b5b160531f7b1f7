// A stand-in for the HTSmart wristband SDK's device config (com.htsmart.wristband2 internals, not
// served here): the band's features and version.
package app.model;

import com.htsmart.wristband2.bean.config.FeatureConfig;

public class DeviceConfig {
    public FeatureConfig features;
    public VersionInfo versionInfo;
}
