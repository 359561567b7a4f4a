/*
 * Marker annotation, kept at runtime so reflection can detect it.
 */
package com.fsn.nykaa.nykaa_networking.adapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterAnnotationG {
}
