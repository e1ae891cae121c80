/*
 * Renders a message as clickable styled text and converts a TLS session into an OkHttp handshake.
 * linkifiedText layers a base style, then the supplied bold and link spans, then automatically
 * matched links onto one annotated string, using appendLink to style and tag each link range. A
 * tap looks up the string annotation at the tapped offset, reports it to the caller, then opens it
 * as a URI. SSLSession.handshake rejects sessions with null cipher suites or protocol NONE before
 * building the Handshake.
 */
package app.util6

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import app.linkify.linkifyFlows

import java.io.IOException
import java.security.cert.Certificate

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlinx.collections.immutable.ImmutableList

import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf

import uk.co.lanridor.R
import uk.co.lanridor.screen.common.LinkInfo
import uk.co.lanridor.screen.common.TextSpan

@Composable
fun linkifiedText(
    fullText: String,
    textSpans: ImmutableList<TextSpan>,
    onLinkClickedAction: (LinkInfo) -> Unit,
    modifier: Modifier = Modifier,
) {

    // Text colour and 16sp size are applied over the whole message first, so later bold and link
    // styles only override parts of it.
    val baseStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colors.onBackground,
        fontSize = 16.sp
    ).toSpanStyle()


    val annotatedMessage = buildAnnotatedString {
        append(fullText)
        addStyle(style = baseStyle, start = 0, end = fullText.length)

        //localized links and formatting from the message
        for (span in textSpans) {
            // Only the first occurrence of each span's text is styled, so repeated text gets the
            // span once.
            val startIndex = fullText.indexOf(span.text)
            val endIndex = startIndex + span.text.length

            when (span) {
                is TextSpan.BoldSpan -> {
                    addStyle(
                        style = baseStyle.copy(fontSize = 17.sp, fontWeight = FontWeight.Bold),
                        start = startIndex,
                        end = endIndex
                    )
                }

                is TextSpan.LinkSpan -> {
                    // Supplied links carry the tag linkAction and automatic matches carry
                    // defaultAction, but the click handler reads annotations of any tag.
                    appendLink(
                        spanColor = colorResource(id = R.color.ixtalia_teal_A700),
                        linkAnnotation = span.url,
                        tag = "linkAction",
                        startIndex = startIndex,
                        endIndex = endIndex
                    )
                }
            }
        }


        // auto matching for visible links.
        val allMatches = fullText.linkifyFlows()


        // These links are added after the supplied spans, so where ranges overlap their style is
        // applied last.
        for (candidate in allMatches) {
            appendLink(
                spanColor = colorResource(id = R.color.ixtalia_teal_A700),
                linkAnnotation = candidate.value,
                tag = "defaultAction",
                startIndex = candidate.first,
                endIndex = candidate.last
            )
        }
    }


    val uriHandler = LocalUriHandler.current


    ClickableText(
        text = annotatedMessage,
        modifier = modifier,
        onClick = { offset ->
            annotatedMessage.getStringAnnotations(start = offset, end = offset).firstOrNull()?.let {
                onLinkClickedAction(LinkInfo(it.item, it.start, it.end))
                uriHandler.openUri(it.item)
            }
        }
    )
}



/**
 * Adds a bold, underlined colour style and a string annotation over the same range, so the styled
 * region is exactly the clickable region.
 */
fun AnnotatedString.Builder.appendLink(
    spanColor: Color,
    linkAnnotation: String,
    tag: String,
    startIndex: Int,
    endIndex: Int
) {
    val linkStyle = SpanStyle(
        color = spanColor,
        fontWeight= FontWeight.Bold,
        textDecoration = TextDecoration.Underline
        )
    addStyle(style = linkStyle, start = startIndex, end = endIndex)
    addStringAnnotation(tag = tag, annotation = linkAnnotation, start = startIndex, end = endIndex)
}


/**
 * Missing cipher suite or protocol values fail through checkNotNull with IllegalStateException,
 * while null-cipher suites and protocol NONE fail with IOException.
 */
@Throws(IOException::class)
fun SSLSession.handshake(): Handshake {
    val cipherSuiteString = checkNotNull(cipherSuite) { "cipherSuite == null" }
    when (cipherSuiteString) {
        "TLS_NULL_WITH_NULL_NULL", "SSL_NULL_WITH_NULL_NULL" -> {
            throw IOException("cipherSuite == $cipherSuiteString")
        }
    }
    val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)

    val tlsVersionString = checkNotNull(protocol) { "tlsVersion == null" }
    if ("NONE" == tlsVersionString) throw IOException("tlsVersion == NONE")
    val tlsVersion = TlsVersion.forJavaName(tlsVersionString)

    // An unverified peer is treated as having no certificates
    val peerCertificatesCopy: List<Certificate> = try {
        val peerCertificates = peerCertificates
        // The certificate arrays are spread into lists, and a null array becomes an empty list.
        if (peerCertificates != null) immutableListOf(*peerCertificates) else emptyList()
    } catch (_: SSLPeerUnverifiedException) {
        emptyList()
    }

    val localCertificates = localCertificates
    // Local certificates follow the same rule as peer ones: a null array becomes an empty list.
    return Handshake.get(
        tlsVersion,
        cipherSuite,
        peerCertificatesCopy,
        if (localCertificates != null) immutableListOf(*localCertificates) else emptyList()
    )
}
