/*
 * Declares an empty abstract base type that has no members, state or behaviour.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview;

public abstract class BaseCustomView {
}
