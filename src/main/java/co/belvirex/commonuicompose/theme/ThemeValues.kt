/*
 * Defines design tokens for the Compose kit, one class per kind with default values. Each class
 * has a static composition local whose factory builds a default instance, so reading a token
 * outside any provider yields those defaults. BelvirexTheme's composable getters read the locals'
 * current values.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Cards uses accentColor for links and progress, mainBackground for card fills, positive and alert
 * for state lines, and deactivated for the progress track.
 */
class BelvirexColors(
    val themeColors: ThemeColors = ThemeColors(),
    val fixedColors: FixedColors = FixedColors(),
    val stateColors: StateColors = StateColors(),
    val textColors: TextColors = TextColors(),
) {
    class ThemeColors(val accentColor: Color = Color(0xFF1F4E8C), val primaryColor: Color = Color.White)
    class FixedColors(val deactivated: Color = Color(0xFF9E9E9E), val mainBackground: Color = Color(0xFFF4F4F4))
    class StateColors(val positive: Color = Color(0xFF2E7D32), val alert: Color = Color(0xFFE0A100))
    class TextColors(val primaryText: Color = Color(0xFF1B1B1B), val secondaryText: Color = Color(0xFF6B6B6B))
}

class BelvirexDimensions(val icons: Icons = Icons()) {
    class Icons(val extraSmall: Dp = 16.dp, val medium: Dp = 32.dp)
}

class BelvirexElevation(val default: Dp = 2.dp, val pressed: Dp = 6.dp, val disabled: Dp = 0.dp)

class BelvirexShapes(val button: Shape = RoundedCornerShape(8.dp), val field: Shape = RoundedCornerShape(4.dp))

/**
 * In Cards, gutter is the horizontal margin outside each card, grid.medium is its inner padding
 * and grid.small is the gap between its rows.
 */
class BelvirexSpacing(val gutter: Dp = 8.dp, val grid: Grid = Grid()) {
    class Grid(val extraSmall: Dp = 4.dp, val small: Dp = 8.dp, val medium: Dp = 16.dp)
}

class BelvirexTypography(
    val mainText: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
    val supportingText: TextStyle = TextStyle(fontSize = 13.sp),
)

/**
 * A static local does not track its readers, so providing a new value recomposes the whole subtree
 * under the provider.
 */
val LocalColors = staticCompositionLocalOf { BelvirexColors() }
val LocalDimensions = staticCompositionLocalOf { BelvirexDimensions() }
val LocalElevation = staticCompositionLocalOf { BelvirexElevation() }
val LocalShapes = staticCompositionLocalOf { BelvirexShapes() }
val LocalSpacing = staticCompositionLocalOf { BelvirexSpacing() }
val LocalTypography = staticCompositionLocalOf { BelvirexTypography() }

/** The values provided by the nearest BelvirexTheme { } call. */
object BelvirexTheme {
    val colors: BelvirexColors @Composable get() = LocalColors.current
    val dimensions: BelvirexDimensions @Composable get() = LocalDimensions.current
    val elevation: BelvirexElevation @Composable get() = LocalElevation.current
    val shapes: BelvirexShapes @Composable get() = LocalShapes.current
    val spacing: BelvirexSpacing @Composable get() = LocalSpacing.current
    val typography: BelvirexTypography @Composable get() = LocalTypography.current
}
