package device.sync;

/**
 * Callback reporting a total count and progress.
 */
public interface ProgressCallback {
    /**
     * Reports the expected total before any progress updates arrive.
     */
    void onTotalCount(int totalCount);
    void onProgress(int currentCount, int progress);
}
