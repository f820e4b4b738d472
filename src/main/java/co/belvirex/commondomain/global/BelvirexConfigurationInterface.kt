/*
 * A read-only view of the merchant configuration: its dashboard blocks and an optional theme
 * accent.
 */
package co.belvirex.commondomain.global

import co.belvirex.commondomain.settings.MultiBlock

interface BelvirexConfigurationInterface {
    val multiBlocks: List<MultiBlock>
    val merchantThemeAccent: String?
}
