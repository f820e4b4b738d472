/*
 * Wraps composable content in a CompositionLocalProvider that supplies Belvirex color, dimension,
 * elevation, shape, spacing and typography values, which descendants read through the matching
 * Local accessors.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun BelvirexTheme(
    content: @Composable () -> Unit
) = CompositionLocalProvider(
    LocalColors provides BelvirexColors(),
    LocalDimensions provides BelvirexDimensions(),
    LocalElevation provides BelvirexElevation(),
    LocalShapes provides BelvirexShapes(),
    LocalSpacing provides BelvirexSpacing(),
    LocalTypography provides BelvirexTypography(),
    content = content
)

@Composable
fun BelvirexThemePreview() {

}
