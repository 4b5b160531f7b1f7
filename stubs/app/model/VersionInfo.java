// A stand-in for the HTSmart wristband SDK's version info (com.htsmart.wristband2 internals, not
// served here): the version string the band reports.
package app.model;

public class VersionInfo {
    public String rawVersion;
}
