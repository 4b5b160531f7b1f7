package device.sync;

/**
 * Receives one TemperatureData2 reading per call.
 */
public interface TemperatureCallback {
    void onTemperature(TemperatureData2 data);
}
