/*
 * Reusable Compose widgets that draw their colors, spacing, typography and icon sizes from
 * BelvirexTheme: a tinted tag, a five-star rating row with an optional count and reviewer, a
 * masked payment card row, a themed checkbox and a labelled checkbox. Text arguments typed as Int
 * are string resource IDs that stringResource resolves during composition. CheckboxOption builds
 * on BelvirexCheckbox, so a color change there reaches both. All state is hoisted: each composable
 * renders its arguments and keeps nothing of its own.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Display a BelviRex tag.
 *
 * @param tagText The tag text.
 * @param tagColor The tag color.
 */
@Composable
fun BelvirexTag(tagText: Int, tagColor: Color) {
    // The background is the tag color at 10% alpha while the text uses the full color, giving a
    // light tint behind strong text. Because background comes before padding in the chain, the
    // tinted area also covers the padding.
    Text(
        text = stringResource(tagText),
        modifier = Modifier
            .background(tagColor.copy(alpha = 0.1F))
            .padding(BelvirexTheme.spacing.grid.extraSmall),
        color = tagColor,
        style = BelvirexTheme.typography.supportingText
    )
}

/**
 * Display a Rating Overview.
 *
 * @param ratingCount Rating count string. Null if there is no rating.
 * @param reviewer Reviewer name. Null if there is no reviewer.
 */
@Composable
fun RatingOverview(ratingCount: String?, reviewer: String?) {
    // Both inner rows take weight 1F, so the stars and count on the left and the reviewer and
    // checkmark on the right each get half the width, whatever their content.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1F),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Exactly five outlined stars are drawn, all with the alert tint, and neither the
            // count nor the number of filled stars depends on ratingCount.
            Icon(
                imageVector = Icons.Outlined.Star,
                contentDescription = null,
                tint = BelvirexTheme.colors.stateColors.alert
            )
            Icon(
                imageVector = Icons.Outlined.Star,
                contentDescription = null,
                tint = BelvirexTheme.colors.stateColors.alert
            )
            Icon(
                imageVector = Icons.Outlined.Star,
                contentDescription = null,
                tint = BelvirexTheme.colors.stateColors.alert
            )
            Icon(
                imageVector = Icons.Outlined.Star,
                contentDescription = null,
                tint = BelvirexTheme.colors.stateColors.alert
            )
            Icon(
                imageVector = Icons.Outlined.Star,
                contentDescription = null,
                tint = BelvirexTheme.colors.stateColors.alert
            )
            // The count is shown only when ratingCount is non-null. It is passed as the format
            // argument of product_details_parenthesis, so the wrapping comes from that resource.
            ratingCount?.let {
                Text(
                    text = stringResource(R.string.product_details_parenthesis, it),
                    color = BelvirexTheme.colors.textColors.secondaryText,
                    style = BelvirexTheme.typography.supportingText
                )
            }
        }
        Row(
            modifier = Modifier.weight(1F),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // A null reviewer drops only the name. The spacer and checkmark below are still drawn,
            // so the checkmark shows even without a reviewer.
            reviewer?.let {
                Text(
                    text = it,
                    color = BelvirexTheme.colors.textColors.secondaryText,
                    style = BelvirexTheme.typography.supportingText
                )
            }
            Spacer(
                modifier = Modifier.size(BelvirexTheme.spacing.grid.small)
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_checkmark),
                modifier = Modifier.size(BelvirexTheme.dimensions.icons.extraSmall),
                contentDescription = null,
                tint = BelvirexTheme.colors.stateColors.positive
            )
        }
    }
}

/**
 * Shows the card brand image from the providerBranding drawable ID, then checkDigits inserted into
 * the common_card_masked format string, then expDate exactly as given. The three items are
 * separated by the theme gutter.
 */
@Composable
fun MaskedCardOption(
    providerBranding: Int,
    checkDigits: String,
    expDate: String
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(
            BelvirexTheme.spacing.gutter
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = providerBranding),
            contentDescription = null,
            modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium)
        )

        Text(
            text = stringResource(id = R.string.common_card_masked, checkDigits),
            color = BelvirexTheme.colors.textColors.secondaryText,
            style = BelvirexTheme.typography.mainText
        )

        Text(
            text = expDate,
            color = BelvirexTheme.colors.textColors.secondaryText,
            style = BelvirexTheme.typography.mainText
        )
    }
}

/**
 * Wraps the Material3 Checkbox and overrides only checkedColor with the accent color. The box
 * shows only the checked value it is given, so the caller must update that value in
 * onCheckedChange or the box will not visibly toggle.
 */
@Composable
fun BelvirexCheckbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = CheckboxDefaults.colors(
            checkedColor = BelvirexTheme.colors.themeColors.accentColor
        )
    )
}

/**
 * Only the checkbox handles clicks. The label Text has no click handler, so tapping the label does
 * not change the state.
 */
@Composable
fun CheckboxOption(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    text: Int
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BelvirexCheckbox(
            checked = checked,
            onCheckedChange = onCheckedChange
        )

        Text(
            text = stringResource(id = text),
            color = BelvirexTheme.colors.textColors.primaryText,
            style = BelvirexTheme.typography.supportingText
        )
    }
}

/**
 * Renders the tag and rating row inside BelvirexTheme, because both read theme values, with 16.dp
 * between them.
 */
@Preview
@Composable
fun MiscellaneousComponentsPreview() {
    BelvirexTheme {
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.padding_normal)),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            BelvirexTag(
                tagText = R.string.quick_func_new_product,
                tagColor = BelvirexTheme.colors.stateColors.positive
            )
            // Both arguments are non-null here, so the preview shows the count text and the
            // reviewer name.
            RatingOverview(ratingCount = "0", reviewer = "John Doe")
        }
    }
}
