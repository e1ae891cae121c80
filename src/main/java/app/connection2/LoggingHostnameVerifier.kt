/*
 * Logs the requested host next to the configured server URL at level 2, then hands the session to
 * StrictHostnameVerifier. The hostname argument is used only in the log message, so a connection
 * opened by IP address still passes when the certificate names the configured server.
 */
package app.connection2

import app.logging.AppLog
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import org.apache.http.conn.ssl.StrictHostnameVerifier

class LoggingHostnameVerifier(val owner: ConnectionProvider) : HostnameVerifier {

    override fun verify(hostname: String, session: SSLSession): Boolean {
        val logMessage = "prepareConfiguration: verify: ".plus(hostname).plus(" VS ").plus(owner.configuration.serverUrl)
        val logger = AppLog.logger
        logger.tag("ConnectionProvider")
        logger.log(2, null, logMessage)
        // The certificate is checked against the configured server, not the connected address
        val sslHostnameVerifier = StrictHostnameVerifier()
        return sslHostnameVerifier.verify(owner.configuration.serverUrl, session)
    }

}
