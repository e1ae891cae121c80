/*
 * Turns a certificate's public key into a SHA-256 pin string, and shows a status name that expands
 * and fades in over one second.
 */
package app.util6

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

import app.status.StatusType

import java.security.cert.X509Certificate

import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * The pin is the literal prefix sha256/ followed by the Base64 of the hash of the encoded public
 * key.
 */
fun toPin(certificate: X509Certificate): String {
    val hash = certificate.sha256Hash()
    return "sha256/${hash.base64()}"
}

fun X509Certificate.sha256Hash(): ByteString = publicKey.encoded.toByteString().sha256()

@Composable
fun animateSizeTransition(
    status: StatusType,
    modifier: Modifier = Modifier
) {
    // Starts hidden so the content animates in once it has been composed
    val isVisible = rememberSaveable { mutableStateOf(false) }

    // SideEffect runs after the first composition is applied, so AnimatedVisibility first sees
    // false and then animates to true; because the flag is saveable, it stays true after state
    // restoration and the animation does not replay.
    SideEffect {
        isVisible.value = true
    }

    AnimatedVisibility(
        visible = isVisible.value,
        enter = expandVertically(animationSpec = tween(1000)) + fadeIn(animationSpec = tween(1000))
    ) {
        Text(text = status.name)
    }
}
