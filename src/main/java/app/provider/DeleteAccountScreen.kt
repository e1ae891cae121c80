/*
 * Builds the screen's text as an annotated string, with link phrases underlined and tagged and
 * bold phrases bolded. It then lays that text out in a column padded by 24dp, with a clickable
 * text above a full-width button. DeleteAccountScreen takes the caller's composer and forwards its
 * arguments to that body in order.
 */
package app.provider

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import uk.co.lanridor.R
import uk.co.lanridor.screen.common.TextSpan

/**
 * The delete account screen: the explanation, with its bold phrases and its links (a tap hands the
 * link's url to onLinkSpanClick), and the button that asks for the deletion.
 */
private val deleteAccountBody: @Composable (String, List<Any>, () -> Unit, (Any?) -> Unit, Modifier?) -> Unit =
    { text, textSpans, onButtonClick, onLinkSpanClick, modifier ->
        val annotated = buildAnnotatedString {
            // The plain text goes in first, so every style and annotation range below indexes into
            // it.
            append(text)
            for (span in textSpans) {
                // Spans that are neither kind fall through and have no effect.
                when (span) {
                    is TextSpan.LinkSpan -> {
                        // Only the first case-sensitive match is styled. For the text "Read our
                        // terms." and the value "terms", start is 9 and the range is 9 to 14; a
                        // phrase that is not in the text gives -1 and is skipped.
                        val start = text.indexOf(span.value)
                        if (start >= 0) {
                            addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, start + span.value.length)
                            // The url is stored under the tag "url" over the same range, which the
                            // tap handler looks up.
                            addStringAnnotation("url", span.url, start, start + span.value.length)
                        }
                    }
                    is TextSpan.BoldSpan -> {
                        val start = text.indexOf(span.value)
                        if (start >= 0) addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + span.value.length)
                    }
                }
            }
        }
        Column((modifier ?: Modifier).padding(24.dp)) {
            // A tap gives a character offset, and only a url annotation covering it is handed on,
            // so taps outside links do nothing.
            ClickableText(annotated) { offset ->
                annotated.getStringAnnotations("url", offset, offset).firstOrNull()?.let { onLinkSpanClick(it.item) }
            }
            Button(onClick = onButtonClick, modifier = Modifier.fillMaxWidth().padding(top = 24.dp)) {
                Text(stringResource(R.string.delete_account_button))
            }
        }
    }

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
fun DeleteAccountScreen(
    text: String,
    textSpans: List<Any>,
    onButtonClick: () -> Unit,
    onLinkSpanClick: (Any?) -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int
) {
    // The composable lambda is a ComposableLambda (it also is a Function2, so a cast to the
    // function type Function7 is refused by Kotlin's arity check).
    (deleteAccountBody as Any as ComposableLambda)
        .invoke(text, textSpans, onButtonClick, onLinkSpanClick, modifier, composer, 0)
}
