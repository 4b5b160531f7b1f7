// A stand-in for the HTSmart wristband SDK's GATT session (com.htsmart.wristband2 internals, not served
// here): the link to the band that a firmware upgrade lets go of.
package app.parser;

import app.protocol.ChannelPacket;
import io.reactivex.Single;

public class BandSession {
    public volatile boolean released;

    /** Lets go of the band so the DFU service can connect to it. */
    public void release() {
        released = true;
    }

    /**
     * Sends command to the band and emits the band's packet answering it (reply holds the answer's
     * channel and command ids). No band is attached to this stand-in, so it ends with an error, as
     * a session that is not connected does.
     */
    public Single<ChannelPacket> request(ChannelPacket command, ChannelPacket reply) {
        return Single.error(new IllegalStateException("band not connected"));
    }
}
