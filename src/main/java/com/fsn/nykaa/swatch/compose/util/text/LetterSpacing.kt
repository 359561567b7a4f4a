package com.fsn.nykaa.swatch.compose.util.text

/**
 * Defines letter spacing values used in the system
 */
sealed class LetterSpacing(val value: Float) {

    /**
     * Normal letter spacing
     */
    object NormalSpacing : LetterSpacing(0f)

    /**
     * Loose letter spacing - wide spacing
     */
    object LooseSpacing : LetterSpacing(0.1f)

    /**
     * Tight letter spacing - narrow spacing
     */
    object TightSpacing : LetterSpacing(-0.01f)
}
