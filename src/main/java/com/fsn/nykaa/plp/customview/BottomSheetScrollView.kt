package com.fsn.nykaa.plp.customview

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The scrolling body of a product bottom sheet: a nested scroll view, so the sheet's drag and the
 * body's scroll are shared through nested scrolling.
 */
class BottomSheetScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NestedScrollView(context, attrs)
