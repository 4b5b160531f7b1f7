// A stand-in for Realtek DFU's version comparison (com.realsil.sdk internals, not served here): above
// 0 when the file's version is newer than the device's, compared unsigned.
package version;

public class VersionComparator {
    public static int compare(int fileVersion, int fileFormat, int deviceVersion, int banks, int deviceFormat) {
        return Integer.compareUnsigned(fileVersion, deviceVersion);
    }
}
