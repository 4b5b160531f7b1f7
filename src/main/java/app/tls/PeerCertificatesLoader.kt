package app.tls

import java.security.cert.X509Certificate

internal class PeerCertificatesLoader(
    val session: TlsSession,
) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> = session.handshake!!.peerCertificates.map { it as X509Certificate }
}
