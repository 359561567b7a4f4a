package com.fsn.nykaa.pdp.utils.enums;

/**
 * How a product's variants are picked: by shade, by size, or not at all.
 */
public enum VariantOption {
    ShadesOption,
    SizeOption,
    NoOption
}
