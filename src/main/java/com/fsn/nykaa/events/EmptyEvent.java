/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.fsn.nykaa.events;

public class EmptyEvent {
}
