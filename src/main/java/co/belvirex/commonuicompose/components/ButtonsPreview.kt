/*
 * Lays out the button sizes and the side-by-side pair in one full-width, horizontally centered
 * column so they can be viewed together. Each call gets fixed sample text and a no-op click
 * handler. Content is the only entry point and takes no parameters. The calls run top to bottom in
 * size order. Small, medium and large are each shown once without and once with a leading icon.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Being internal keeps the preview out of the module's public API while grouping its Content under
 * one name.
 */
internal object ButtonsPreview {
    @Composable
    fun Content() {
        // Arrangement.Top with no spacing stacks the buttons with no gap beyond any padding they
        // apply themselves.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The extra-small variant is called with text only and no leadingIcon argument, so it
            // has no icon case.
            ExtraSmallButton(text = "Text", onClick = {})
            SmallButton(leadingIcon = null, text = "Button Text", onClick = {})
            SmallButton(leadingIcon = Icons.Default.Add, text = "Button Text", onClick = {})
            MediumButton(leadingIcon = null, text = "Button Text", onClick = {})
            // Passing an icon with text = null covers the icon-only form of the medium button.
            MediumButton(leadingIcon = Icons.Default.Add, text = null, onClick = {})
            LargeButton(leadingIcon = null, text = "Button Text", onClick = {})
            LargeButton(leadingIcon = Icons.Default.Add, text = "Button Text", onClick = {})
            // The four SideBySideButton calls cover each combination of leading icons on the left
            // and right halves: none, left only, right only and both, with the same text on each
            // side.
            SideBySideButton(
                leftButtonLeadingIcon = null,
                leftButtonText = "Button Text",
                leftButtonOnClick = {},
                rightButtonLeadingIcon = null,
                rightButtonText = "Button Text",
                rightButtonOnClick = {},
            )
            SideBySideButton(
                leftButtonLeadingIcon = Icons.Default.Add,
                leftButtonText = "Button Text",
                leftButtonOnClick = {},
                rightButtonLeadingIcon = null,
                rightButtonText = "Button Text",
                rightButtonOnClick = {},
            )
            SideBySideButton(
                leftButtonLeadingIcon = null,
                leftButtonText = "Button Text",
                leftButtonOnClick = {},
                rightButtonLeadingIcon = Icons.Default.Add,
                rightButtonText = "Button Text",
                rightButtonOnClick = {},
            )
            SideBySideButton(
                leftButtonLeadingIcon = Icons.Default.Add,
                leftButtonText = "Button Text",
                leftButtonOnClick = {},
                rightButtonLeadingIcon = Icons.Default.Add,
                rightButtonText = "Button Text",
                rightButtonOnClick = {},
            )
        }
    }
}
