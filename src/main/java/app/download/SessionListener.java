package app.download;

/**
 * Set on a DfuSession to hear of its start and result.
 */
public interface SessionListener {
}
