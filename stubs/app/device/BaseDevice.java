// A stand-in for the HTSmart wristband SDK's device base (com.htsmart.wristband2 internals, not served
// here): the queue that runs the device's command tasks one after another.
package app.device;

import app.core.CommandQueue;
import app.errors.BandDisconnectException;
import app.parser.BandSession;

public class BaseDevice extends BandSession {
    public final CommandQueue taskQueue = new CommandQueue();
    public final Throwable notConnectedError = new BandDisconnectException();
    public final Throwable disconnectedError = notConnectedError;
}
