package app.ble.packet;

// Step history sync state.
public final class StepDataManager {

    public static boolean isSyncing;
}
