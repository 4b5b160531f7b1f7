package app.download;

/**
 * Hears the result code of a firmware upgrade run by a DfuController.
 */
public interface ServiceDfuListener extends DfuController.DfuListener {
    void onResult(int code);
}
