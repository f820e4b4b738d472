/*
 * Stacks sample loyalty cards in a full-size, centered column: a ways-to-earn list, a simple
 * rewards overview, and an overview with a progress bar. The values are fixed samples and the
 * callbacks passed to WaysToEarnCard are empty, so the preview holds no state or behaviour of its
 * own. Content is the only entry point.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Internal visibility keeps this preview out of the module's public API.
 */
internal object CardsOverviewPreview {

    /**
     * The three identical RewardOption entries give WaysToEarnCard a multi-row list. The bar card
     * gets currentTier 2, nextTierLevel 3 and pointsToNextTier 10000 as numbers, while its points
     * value "8,950" is passed as display text.
     */
    @Composable
    fun Content(){
        // Spacing comes from the theme grid, so the gap between cards follows BelvirexTheme rather
        // than a fixed dp value.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ways to earn
            WaysToEarnCard(
                list = listOf(
                    RewardOption(
                        title = "Follow on Instagram",
                        subtitle = "Earn points when you tag us.",
                        points = "+ 10 pts"
                    ),
                    RewardOption(
                        title = "Follow on Instagram",
                        subtitle = "Earn points when you tag us.",
                        points = "+ 10 pts"
                    ),
                    RewardOption(
                        title = "Follow on Instagram",
                        subtitle = "Earn points when you tag us.",
                        points = "+ 10 pts"
                    )
                ),
                onClickIcon = {

                },
                onClickTxt = {

                },
            )

            // rewards overview (simple)
            RewardsOverviewCard(
                image = R.drawable.placeholder,
                points = "8,950",
                tierTitle = "Silver Tier"
            )

            // rewards overview - with bar
            RewardsOverviewWithBarCard(
                image = R.drawable.placeholder,
                points = "8,950",
                tierTitle = "Silver",
                currentTier = 2,
                nextTierLevel = 3,
                pointsToNextTier = 10000
            )

        }
    }




}
