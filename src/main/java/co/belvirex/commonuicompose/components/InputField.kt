/*
 * Provides a Material 3 text field that holds its own text, and a small set of vector icons drawn
 * from filled rectangles. The field seeds its state from input on first composition and updates it
 * on each keystroke, so edits stay inside the composable. Each icon goes through glyph, which
 * wraps one black path in a 24-unit viewport, and rect, which adds a closed box to that path.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * A text field that keeps its own text, starting from [input]. [color] fills the container; an
 * unspecified colour keeps the Material default.
 */
@Composable
fun BelvirexDSLInputField(
    input: String,
    modifier: Modifier = Modifier,
    label: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    color: Color = Color.Unspecified,
    shape: Shape = TextFieldDefaults.shape,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // remember has no key, so a later, different input is not picked up once the field is in the
    // composition.
    var text by remember { mutableStateOf(input) }
    TextField(
        value = text,
        onValueChange = { text = it },
        modifier = modifier,
        label = label,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
        shape = shape,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = color, unfocusedContainerColor = color, errorContainerColor = color
        )
    )
}

/** The kit's own icons: plain 24x24 glyphs. */
object Icons {
    object Regular {
        /**
         * The body is the box from (5,11) to (19,21). The second outline traces an inverted U from
         * (7,11) up to y 3 and back down to (15,11), which leaves a shackle 2 units thick.
         */
        val Lock = glyph("Lock") {
            rect(5f, 11f, 19f, 21f)
            moveTo(7f, 11f); verticalLineTo(3f); horizontalLineTo(17f); verticalLineTo(11f)
            horizontalLineTo(15f); verticalLineTo(5f); horizontalLineTo(9f); verticalLineTo(11f); close()
        }
        val DollarSign = glyph("DollarSign") {
            // A full-height bar from x 11 to 13 sits over five 2-unit bars that form the S; the
            // overlaps stay filled because every rect winds the same way.
            rect(11f, 2f, 13f, 22f)
            rect(6f, 5f, 18f, 7f); rect(6f, 5f, 8f, 13f); rect(6f, 11f, 18f, 13f)
            rect(16f, 11f, 18f, 19f); rect(6f, 17f, 18f, 19f)
        }
    }
}

private fun PathBuilder.rect(l: Float, t: Float, r: Float, b: Float) {
    moveTo(l, t); horizontalLineTo(r); verticalLineTo(b); horizontalLineTo(l); close()
}

/**
 * The viewport matches the 24dp size, so one path unit is one dp.
 */
private fun glyph(name: String, shape: PathBuilder.() -> Unit): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black), pathBuilder = shape).build()
