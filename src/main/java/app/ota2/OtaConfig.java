package app.ota2;

/** The configurations an ota processor checks before it sends images. */
public final class OtaConfig {
    /** The device's ota service is present and answers. */
    public static final int SERVICE_CONFIG = 1;
}
