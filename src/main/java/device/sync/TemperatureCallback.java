package device.sync;

/**
 * Receives one TemperatureReading per call.
 */
public interface TemperatureCallback {
    void onTemperature(TemperatureReading data);
}
