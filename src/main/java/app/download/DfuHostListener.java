package app.download;

/**
 * The SessionListener that hands a DfuSession's start and result to its host.
 */
public final class DfuHostListener implements SessionListener {
    public final DfuHost host;

    public DfuHostListener(DfuHost host) {
        this.host = host;
    }
}
