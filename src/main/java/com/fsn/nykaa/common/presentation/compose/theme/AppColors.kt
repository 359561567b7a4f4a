package com.fsn.nykaa.common.presentation.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors are packed 0xAARRGGBB values for Compose's Color.
 */
object AppColors {
    val white = Color(4294967295L)
    val background = Color(4293720558L)
    val primary = Color(4278617923L)
    val secondary = Color(3942650661L)
    val tertiary = Color(2734691109L)
    val textPrimary = Color(4284832470L)

    /**
     * An int literal, where the other colors use long literals.
     */
    val shadow = Color(335549221)
}
