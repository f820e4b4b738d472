/*
 * Renders commonuicompose components under Robolectric with native graphics, on a fixed 360 × 640
 * dp xhdpi screen, with a plain Application in place of the one the manifest names. One test draws
 * each catalog page, joins the pages side by side into target/screenshots/compose-catalogs.png and
 * looks for exact colors in them. The others find single components through their semantics and
 * check text, clicks and toggling.
 */
package co.belvirex.commonuicompose

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import co.belvirex.commonuicompose.components.*
import co.belvirex.commonuicompose.theme.BelvirexColors
import co.belvirex.commonuicompose.theme.BelvirexTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = Application::class)
class ComponentCatalogsTest {
    @get:Rule val compose = createComposeRule()

    /**
     * The compose rule allows one setContent per test, so each test passes all its content through
     * a single show call and changes it afterwards only through state.
     */
    private fun show(content: @Composable () -> Unit) = compose.setContent { BelvirexTheme(content) }

    @Test
    fun catalogsRenderSideBySideIntoOneScreenshot() {
        val pages = listOf<@Composable () -> Unit>(
            { ButtonsPreview.Content() }, { CardsOverviewPreview.Content() }, { CheckoutCardsPreview.Content() },
            { FormFieldsPreview() }, { MiscellaneousComponentsPreview() })
        // Changing page recomposes the same Column with the next catalog, which is how several
        // pages are shown within that single setContent.
        var page by mutableIntStateOf(0)
        lateinit var view: View
        show { view = LocalView.current; Column(Modifier.fillMaxSize().background(Color.White)) { pages[page]() } }
        // captureToImage waits for a draw pass that Robolectric never runs, so the view is drawn directly
        val shots = pages.indices.map {
            page = it
            // Waits until the new page is recomposed and laid out; without this wait the bitmap
            // could still hold the previous page.
            compose.waitForIdle()
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { b -> view.draw(Canvas(b)) }
        }

        val w = shots[0].width
        // Every shot comes from the same view, so all shots share its size. Page i is drawn at x =
        // i × w, which makes the strip w × 5 wide for the five pages.
        val all = Bitmap.createBitmap(w * shots.size, shots[0].height, Bitmap.Config.ARGB_8888)
        Canvas(all).apply { shots.forEachIndexed { i, b -> drawBitmap(b, (i * w).toFloat(), 0f, null) } }
        val out = File("target/screenshots/compose-catalogs.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { all.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(out.length() > 0)
        // the drawables and the theme's accent appear where the catalogs draw them
        assertTrue(shots[0].has(BelvirexColors().themeColors.accentColor.toArgb()))
        assertTrue(shots[1].has(0xFF90A4AE.toInt()))
        assertTrue(shots[2].has(0xFF1A1F71.toInt()))
    }

    /**
     * Copies every pixel and looks for an exact ARGB match, so alpha counts too, and an edge pixel
     * blended to a nearby color does not match.
     */
    private fun Bitmap.has(argb: Int) = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.contains(argb)

    @Test
    fun buttonsShowTextAndIconAndCallTheirOwnClick() {
        var log = ""
        show {
            Column {
                BelvirexTextButton(icon = Icons.Default.Add, iconDescription = android.R.string.ok, text = "Pay") { log += "P" }
                SideBySideButton(null, "Left", { log += "L" }, Icons.Default.Add, "Right", { log += "R" })
            }
        }
        compose.onNodeWithContentDescription("OK").performClick()
        compose.onNodeWithText("Pay").performClick()
        compose.onNodeWithText("Right").performClick()
        compose.onNodeWithText("Left").performClick()
        // The test expects both the icon, found by its OK description, and the text to trigger the
        // Pay callback, which gives two P's. Right and then Left, in click order, show that each
        // side calls only its own callback.
        assertEquals("PPRL", log)
    }

    @Test
    fun fieldShowsLabelAndKeepsTypedText() {
        show { BelvirexDSLInputField(input = "Ann", label = { androidx.compose.material3.Text("Name") }) }
        compose.onNodeWithText("Name").assertExists()
        // hasSetTextAction picks the editable text node; clearing it first means the later check
        // can find only the typed Bob.
        compose.onNode(hasSetTextAction()).assertTextContains("Ann").performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("Bob")
        compose.onNodeWithText("Bob").assertExists()
    }

    @Test
    fun signInMasksThePassword() {
        show { SignInField("ann@example.com", "secret") }
        compose.onNodeWithText("ann@example.com").assertExists()
        // The Password semantics key marks a masked field, and the raw password must not appear as
        // text anywhere.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.Password)).assertExists()
        compose.onNodeWithText("secret").assertDoesNotExist()
    }

    @Test
    fun ratingCountAndMaskedCardFillTheirFormats() {
        var count by mutableStateOf<String?>("12")
        show {
            Column {
                RatingOverview(ratingCount = count, reviewer = "Jo")
                MaskedCardOption(R.drawable.ic_visa, "4242", "09/27")
            }
        }
        compose.onNodeWithText("•••• 4242").assertExists()
        compose.onNodeWithText("(12)").assertExists()
        count = null
        // The rule waits for recomposition before this finder runs, so setting count to null has
        // already removed the count text.
        compose.onNodeWithText("(12)").assertDoesNotExist()
        compose.onNodeWithText("Jo").assertExists()
    }

    @Test
    fun checkboxOptionTogglesOnlyFromTheBox() {
        var checked by mutableStateOf(false)
        show { CheckboxOption(checked, { checked = it }, R.string.quick_func_new_product) }
        compose.onNodeWithText("New").performClick()
        // Clicking the label above must not toggle the box, so it is still off here; clicking the
        // toggleable node turns it on and sends the new value through the callback into checked.
        compose.onNode(isToggleable()).assertIsOff().performClick().assertIsOn()
        assertTrue(checked)
    }
}
