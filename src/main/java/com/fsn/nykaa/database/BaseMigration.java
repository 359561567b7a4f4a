/*
 * Empty abstract parent for the static schema migration helpers in this package.
 */
package com.fsn.nykaa.database;

public abstract class BaseMigration {
}
