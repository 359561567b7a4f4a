package com.fsn.nykaa.swatch

import android.app.Application
import com.fsn.nykaa.swatch.compose.util.color.ColorScheme
import com.fsn.nykaa.swatch.compose.util.color.DarkColorScheme
import com.fsn.nykaa.swatch.compose.util.color.DefaultColorScheme
import com.fsn.nykaa.swatch.infrastructure.SwatchMarker
import com.fsn.nykaa.swatch.infrastructure.SwatchStore
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver
import com.fsn.nykaa.swatch.infrastructure.provider.DefaultSwatchMarker
import com.fsn.nykaa.swatch.infrastructure.provider.MapSwatchStore
import com.fsn.nykaa.swatch.infrastructure.provider.TextStyleResourceProvider
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Top-level container for Swatch, set up for a [Platform]
 * Holds the typography resolver and picks the color scheme by platform
 *
 * @param platform is the platform of the app, e.g. Fashion, Beauty, Man, Superstore
 */
class Swatch(application: Application, private val platform: Platform) {

    var infrastructure: TypographyResolver = TextStyleResourceProvider()
        private set
    private var cache: SwatchStore<String> = MapSwatchStore()
    private var storage: SwatchMarker = DefaultSwatchMarker()

    /**
     * Only BEAUTY uses DefaultColorScheme; FASHION, MAN and SUPERSTORE all get DarkColorScheme.
     */
    private val colorPalette: ColorScheme = if (platform == Platform.BEAUTY) {DefaultColorScheme()} else {DarkColorScheme()}

    /**
     * Provides a single [Swatch] instance, created on the first [initialize] call
     * If the [Swatch] object is created already, it returns the same earlier one
     */
    companion object factory {
        @Volatile
        private var sharedInstance: Swatch? = null
        private val lock = ReentrantLock()

        val instance: Swatch?
            get() = sharedInstance

        fun initialize(application: Application, platform: Platform): Swatch {
            // This first check skips the lock once an instance exists.
            if (instance == null) {
                lock.withLock {
                    // Checked again under the lock so that two threads that both passed the first
                    // check create only one instance.
                    if (Swatch.instance == null) {
                        sharedInstance = Swatch(application, platform)
                    }
                }
            }
            // Non-null because it was set above or by an earlier call. The application and
            // platform of later calls are ignored.
            return instance!!
        }
    }

    enum class Platform { FASHION, BEAUTY, MAN, SUPERSTORE }
}
