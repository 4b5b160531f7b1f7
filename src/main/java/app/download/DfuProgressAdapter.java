/*
 * Empty subclass of the Nordic adapter, so every progress callback keeps the adapter's no-op
 * default.
 */
package app.download;

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;

public final class DfuProgressAdapter extends DfuProgressListenerAdapter {
}
