/*
 * Supplies the peer certificates from the connection's completed TLS handshake, cast to
 * X509Certificate; no handshake throws.
 */
package app.tls

import okhttp3.internal.connection.RealConnection
import java.security.cert.X509Certificate

internal class PeerCertificatesLoader(
    val session: RealConnection,
) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> = session.handshake()!!.peerCertificates.map { it as X509Certificate }
}
