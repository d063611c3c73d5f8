/*
 * Logs in from the app's start with a wrong and then the right password, using its own helpers
 * instead of Drive's. The helpers gather the semantics nodes of the activity's window and then of
 * each shown dialog's window. They click the innermost clickable node that shows a label, type
 * into the text fields in order, and poll the texts. The activity is built straight with
 * Robolectric, and each test ends by stopping Koin.
 */
package app.signal.id.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.signal.id.ComposeTree
import app.signal.id.MainActivity
import app.signal.id.data.local.PreferenceManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stub.server.SignalServer
import stub.server.User

/** Log in from the Compose app's start: splash, "Lewati" to the login screen, a wrong then the right password. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    companion object {
        private lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignalServer().start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Stops Koin's global context after each test, so the next app starts without this one's.
     */
    @After
    fun tearDown() = stopKoin()

    /** The activity's window and the dialogs' windows (Compose dialogs are windows of their own). */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        (listOf(activity.window) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!! }).flatMap { nodes(it.decorView) }

    private fun texts(activity: Activity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Walks the view tree down to each Compose root and flattens its unmerged semantics tree in
     * preorder.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun SemanticsNode.texts(): List<String> = all(this).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** Clicks the innermost clickable node that shows [label]. */
    private fun click(activity: Activity, label: String) {
        // In preorder a parent comes before its children, so the last clickable node whose subtree
        // shows the label is the innermost. Dialog windows come after the activity's, so a
        // dialog's match wins. If nothing matches, last throws.
        val node = nodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null && label in it.texts() }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle(300)
    }

    /** Types into the text fields of the screen, in their order. */
    private fun type(activity: Activity, vararg values: String) {
        val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        // Fields are indexed across all windows; more values than fields throws
        // IndexOutOfBoundsException.
        values.forEachIndexed { i, value -> fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)) }
        ComposeTree.idle(200)
    }

    private fun waitFor(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        // Up to 60 polls of 100 ms each, about six seconds.
        repeat(60) {
            ComposeTree.idle(100)
            texts(activity).let { if (done(it)) return it }
        }
        throw AssertionError(texts(activity).toString())
    }

    @Test
    fun logInFromTheStart() {
        // The user is registered directly in the store with a verified phone.
        server.store.users["081100000010"] = User("Sari", "sari10@example.com", "081100000010", "rahasia1").apply { phoneVerified = true }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ComposeTree.idle(300)
        click(activity, "Lewati")
        waitFor(activity) { "Selamat Datang \uD83D\uDC4B" in it }

        type(activity, "081100000010", "salah99")
        click(activity, "Masuk")
        // Waits for any dialog titled Gagal, then checks that it shows the wrong-credentials
        // message.
        val refused = waitFor(activity) { "Gagal" in it }
        assertTrue(refused.toString(), "Nomor telepon atau kata sandi salah" in refused)
        click(activity, "Mengerti")

        type(activity, "081100000010", "rahasia1")
        click(activity, "Masuk")
        // Leaving the welcome screen marks a successful login; the token must then be stored.
        waitFor(activity) { "Selamat Datang \uD83D\uDC4B" !in it }
        assertNotNull(GlobalContext.get().get<PreferenceManager>().getUserToken())
    }
}
