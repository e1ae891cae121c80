/*
 * Opens the delete-account screen, whose content is a Compose view inside a view binding, and
 * works it through the semantics tree rather than through view ids. Tests put a name and address
 * in Preferences, click the composed button found by its text, and check what follows: a mailto
 * intent whose body is built from those values or, with no mail app, a snackbar that shows the
 * recipient. The main looper is idled after creation and after each click, so that composition and
 * posted work have run before anything is read.
 */
package uk.co.lanridor.screen.account

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ixtalia.preferences.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.lanridor.R

/** Delete account asks support, by e-mail, to delete the signed-in user's account. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    @Test
    fun theButtonWritesTheDeletionRequestWithTheUsersNameAndAddress() {
        // Both values are stored before the activity is built, so the body checked below can
        // contain them.
        Preferences.setUserDisplayName("Dr Ann Tester")
        Preferences.setUserEmail("ann.tester@example.org")
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        click(activity, activity.getString(R.string.delete_account_button))

        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        val uri = mail.data!!
        assertEquals("mailto", uri.scheme)
        // The body is held in the mailto URI's query; prefixing "?" lets Uri.parse treat the
        // encoded query as a query and decode the body parameter.
        val body = Uri.parse("?" + uri.encodedQuery).getQueryParameter("body")!!
        assertEquals(activity.getString(R.string.delete_account_email_body, "Dr Ann Tester", "ann.tester@example.org"), body)
        assertTrue(uri.toString().contains(activity.getString(R.string.delete_account_email_recipient)))
    }

    @Test
    fun theDepartmentOfHealthLinksToItsOwnPage() {
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val label = activity.getString(R.string.delete_account_department_of_health_label)
        // The Compose root is the ComposeView's first child; casting it to RootForTest exposes the
        // semantics owner whose tree is walked.
        val root = (activity.viewBinding.composeView.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode
        // Takes the first text that contains the label; its AnnotatedString carries the link as a
        // string annotation tagged "url" that covers the label's start offset, and single()
        // requires exactly one.
        val text = all(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.first { label in it.text }
        val at = text.text.indexOf(label)
        assertEquals(activity.getString(R.string.delete_account_department_of_health_link),
            text.getStringAnnotations("url", at, at).single().item)
    }

    @Test
    fun withoutAMailAppTheButtonShowsTheAddress() {
        // The test depends on this being the activity that resolves the mail intent; with it
        // removed, the click ends in the snackbar checked below.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .removeActivity(ComponentName("com.android.email", "com.android.email.Main"))
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        click(activity, activity.getString(R.string.delete_account_button))

        assertEquals(activity.getString(R.string.delete_account_email_recipient),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    /** Taps the composed element that shows the text and can be clicked. */
    private fun click(activity: DeleteAccountActivity, text: String) {
        // Searches from the same root that theDepartmentOfHealthLinksToItsOwnPage uses.
        val root = (activity.viewBinding.composeView.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode
        // A node matches only if it has an OnClick action and a text entry equal to the given
        // text; first() throws NoSuchElementException if no node does.
        val node = all(root).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        // Calling the action directly skips touch dispatch; idling afterwards lets the work the
        // click posted run.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Flattens in pre-order, each node before its children's subtrees, so first() finds nodes
     * nearer the root first.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
