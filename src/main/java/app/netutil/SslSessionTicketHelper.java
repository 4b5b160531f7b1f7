/*
 * Turns on TLS session tickets for the given socket through Android's SSLSockets API.
 */
package app.netutil;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class SslSessionTicketHelper {
    public static void ensureSessionTicketsEnabled(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
