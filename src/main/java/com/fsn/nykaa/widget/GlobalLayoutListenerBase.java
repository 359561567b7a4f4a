/*
 * Package-private abstract global layout listener that adds no methods or state.
 */
package com.fsn.nykaa.widget;

import android.view.ViewTreeObserver;

abstract class GlobalLayoutListenerBase implements
        ViewTreeObserver.OnGlobalLayoutListener {
}
