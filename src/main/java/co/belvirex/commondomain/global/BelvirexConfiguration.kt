package co.belvirex.commondomain.global

import co.belvirex.commondomain.settings.Settings

/** The merchant's configuration, from the settings that the application loads at its start. */
object BelvirexConfiguration : BelvirexConfigurationInterface {
    var settings = Settings()

    override val multiBlocks get() = settings.multiBlocks
    override val merchantThemeAccent get() = settings.merchantThemeAccent
}
