/*
 * Three layout kinds an adapter can use: grid, horizontal or list.
 */
package com.fsn.nykaa.adapter;

public enum AdapterLayoutType {
    GRID,
    HORIZONTAL,
    LIST
}
