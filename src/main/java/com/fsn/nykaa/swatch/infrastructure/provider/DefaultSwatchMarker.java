/*
 * Final, memberless implementation of SwatchMarker that serves as a concrete marker instance.
 */
package com.fsn.nykaa.swatch.infrastructure.provider;

import com.fsn.nykaa.swatch.infrastructure.SwatchMarker;

public final class DefaultSwatchMarker implements SwatchMarker {
}
