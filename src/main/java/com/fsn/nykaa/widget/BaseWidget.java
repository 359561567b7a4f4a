/*
 * Empty abstract base type with no members, so subclasses inherit nothing from it.
 */
package com.fsn.nykaa.widget;

public abstract class BaseWidget {
}
