package com.fsn.nykaa.plp.filters.model;

/**
 * A value of a single-select or multi-select filter menu.
 */
public class GeneralFilters extends FilterWrapper {
}
