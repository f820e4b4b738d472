/*
 * Builds themed Material 3 buttons in a few preset widths. Each size variant passes its own
 * padding and width modifier to BelvirexTextButton, which lays out an optional icon and optional
 * text inside BelvirexDSLButton. BelvirexDSLButton applies the theme's shape, elevation and colors
 * to a Material Button and gives its content the theme's main text style. SideBySideButton puts
 * two SmallButtons in a centered row, separated by the theme gutter.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Vertical spacing shared by the Small, Medium and Large variants; it is applied in the modifier
 * before the Button draws its surface, so it adds margin outside the button rather than inside it.
 */
private val DEFAULT_PADDING = 12.dp

/**
 * Main Belvirex buttons data representing text and/or icon within a button
 */
@Composable
fun ExtraSmallButton(text: String, onClick: () -> Unit) {
    // No width is set here, so the button sizes itself to its text, and the 25dp by 8dp padding
    // sits outside the button's surface.
    BelvirexTextButton(
        modifier = Modifier
            .padding(horizontal = 25.dp, vertical = 8.dp),
        text = text, onClick = onClick
    )

}

/**
 * Width 167dp button by default
 */
@Composable
fun SmallButton(
    leadingIcon: ImageVector?, text: String,
    onClick: () -> Unit
) {
    // Horizontal padding is zero, so the whole 167dp goes to the button surface, while 12dp of
    // margin is added above and below it.
    BelvirexTextButton(
        modifier = Modifier
            .padding(
                horizontal = 0.dp,
                vertical = DEFAULT_PADDING
            )
            .width(167.dp),
        icon = leadingIcon,
        text = text,
        onClick = onClick
    )

}


/**
 * Width 285dp button by default
 */
@Composable
fun MediumButton(leadingIcon: ImageVector?, text: String?, onClick: () -> Unit) {
    // Text may be null here; BelvirexTextButton then skips the label, and with a null icon as well
    // the button has no content at all.
    BelvirexTextButton(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = DEFAULT_PADDING)
            .width(285.dp),
        icon = leadingIcon,
        text = text, onClick = onClick,
    )

}


/**
 * Width 343dp button by default
 */
@Composable
fun LargeButton(leadingIcon: ImageVector?, text: String, onClick: () -> Unit) {
    BelvirexTextButton(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = DEFAULT_PADDING)
            .width(343.dp), icon = leadingIcon,
        text = text, onClick = onClick
    )

}


/**
 * Both buttons with 167dp width
 */
@Composable
fun SideBySideButton(
    leftButtonLeadingIcon: ImageVector?,
    leftButtonText: String,
    leftButtonOnClick: () -> Unit,
    rightButtonLeadingIcon: ImageVector?,
    rightButtonText: String,
    rightButtonOnClick: () -> Unit
) {
    // The two 167dp buttons plus the gutter give a row of 334dp plus the gutter width, centered in
    // whatever width the parent offers.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        SmallButton(leftButtonLeadingIcon, leftButtonText, leftButtonOnClick)

        Spacer(
            modifier = Modifier.width(BelvirexTheme.spacing.gutter)
        )
        SmallButton(rightButtonLeadingIcon, rightButtonText, rightButtonOnClick)
    }
}


@Composable
fun BelvirexTextButton(
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    @StringRes iconDescription: Int? = null,
    text: String?,
    onClick: () -> Unit
) {
    // The spacer follows the icon only when an icon exists, so text-only buttons start without a
    // leading gap.
    BelvirexDSLButton(modifier = modifier, onClick = onClick) {
        if (icon != null) {
            // With no iconDescription the description is null, and accessibility services treat
            // the icon as decorative.
            Icon(
                imageVector = icon,
                contentDescription = iconDescription?.let { stringResource(it) },
                modifier = Modifier.size(ButtonDefaults.IconSize)
            )
            Spacer(Modifier.size(BelvirexTheme.spacing.gutter))
        }
        if (text != null) {
            ProvideTextStyle(value = BelvirexTheme.typography.mainText) {
                Text(text = text)
            }
        }
    }
}


@Composable
fun BelvirexDSLButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    val containerShape = BelvirexTheme.shapes.button
    val buttonElevation =
        ButtonDefaults.buttonElevation(
            defaultElevation = BelvirexTheme.elevation.default,
            pressedElevation = BelvirexTheme.elevation.pressed,
            disabledElevation = BelvirexTheme.elevation.disabled
        )
    // compositeOver flattens the 12% accent onto the solid accent to give an opaque disabled
    // container; for an opaque accent the result equals the accent itself. The disabled content
    // color keeps its 12% alpha.
    val colors = ButtonDefaults.buttonColors(
        containerColor = BelvirexTheme.colors.themeColors.accentColor,
        contentColor = BelvirexTheme.colors.themeColors.primaryColor,
        disabledContentColor = BelvirexTheme.colors.fixedColors.deactivated.copy(alpha = 0.12f),
        disabledContainerColor = BelvirexTheme.colors.themeColors.accentColor.copy(alpha = 0.12f)
            .compositeOver(BelvirexTheme.colors.themeColors.accentColor)
    )
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = containerShape,
        colors = colors,
        elevation = buttonElevation,
    ) {
        // This style is provided inside the Button's content, so it takes precedence over the
        // label style that Button supplies, and any Text in the slot defaults to mainText.
        ProvideTextStyle(BelvirexTheme.typography.mainText) {
            content()
        }
    }
}


@Preview
@Composable
fun ButtonsPreview() {
    BelvirexTheme {

    }
}
