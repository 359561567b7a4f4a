/*
 * Holds the module's shared compile-time constants in one companion object. Most are string
 * values, a few in upper snake case and most in camelCase, with some display-style phrases. Two
 * integer spacings and two defaults for a video cache are also here. Callers read them as
 * NdnNgConstants.NAME, so no instance is ever needed.
 */
package com.evleno.ndn_sdk.ng.utility

/**
 * The class itself has no members; because each value is a const val, Kotlin inlines it into
 * callers at compile time, so changing a value needs every dependent module recompiled.
 */
class NdnNgConstants {
    companion object {
        const val TYPE = "type"
        const val MULTI_SELECT = "multi"

        const val PRODUCT_WIDGET = "PRODUCT_WIDGET"
        const val TEXT_ONLY = "TEXT_ONLY"
        const val BANNER = "BANNER"
        /**
         * This value is camelCase while its neighbours are upper snake case, so keep the exact
         * spelling when comparing.
         */
        const val IMAGE_CALLOUT = "imageCallout"
        const val CAROUSEL_CHILD = "CAROUSEL_CHILD"
        const val LIST_VIEW_CHILD = "LIST_VIEW_CHILD"
        const val SIZE = "size"
        const val SHADE = "shade"
        /**
         * The constant name and its value differ; code matches on the value "categoryFilters".
         */
        const val WIDGET_FILTERS = "categoryFilters"

        /**
         * These are phrases with spaces and capitals, so any comparison against them is case- and
         * space-exact.
         */
        const val NOTIFY_ME = "Notify Me"
        const val ATB = "Add to Bag"
        const val SELECT_SHADE = "Select Shade"
        const val SELECT_SIZE = "Select Size"

        const val BOTTOM = "bottom"
        const val RIGHT = "right"
        const val LEFT = "left"
        const val TOP = "top"

        const val BKG="bkg"
        const val APP="app"

        const val BOTTOMRIGHT = "bottomRight"
        const val BOTTOMLEFT = "bottomLeft"
        const val TOPRIGHT = "topRight"
        const val TOPLEFT = "topLeft"

        const val COLORGRADIENT = "color_gradient"
        const val COLOR = "color"

        const val COLOREND="colorEnd"
        const val COLORSTART="colorStart"
        const val ALPHA="alpha"
        const val DEGREE = "degree"
        const val ENABLED = "enabled"

        const val FONT_WEIGHT = "fontWeight"
        const val FONT_FAMILY = "fontFamily"

        const val EDGE_TO_EDGE = "edgetoedge"
        const val CONFIGURABLE = "configurable"

        const val CLIENT_PROVIDED_PRODUCTS = "client_provided_product_ids"

        const val IMAGE_AREA = "imageArea"
        const val MESSAGE = "message"
        const val WIDTH = "width"
        const val CARD_PROPERTIES = "cardProperties"
        const val COLLECTION_BANNER = "COLLECTION_BANNER"
        const val INDIVIDUAL_BORDERS = "individualBorders"
        const val INDIVIDUAL_CORNER_RADIUS = "individualCornerRadius"
        const val UNIT_TITLE = "unitTitle"
        const val UNIT_DESCRIPTION = "unitDescription"
        const val UNIT_TAG = "unitTag"
        const val UNIT_AREA = "unitArea"
        const val SW_TITLE = "swTitle"
        const val SW_DESCRIPTION = "swDescription"
        const val SW_BUTTON = "swButton"
        const val BANNER_V2 = "BANNER_V2"

        const val PADDING = "padding"
        const val MARGIN = "margin"

        const val SEPARATOR = "##,##,##,###"
        /**
         * Both spacings are plain Ints set to 20, not strings.
         */
        const val LEFT_SPACING = 20
        const val RIGHT_SPACING = 20
        const val ALIGNMENT = "alignment"
        const val TEXT = "text"

        const val TAG_TABS = "tabs"
        const val LETTER_SPACING = "letterSpacing"
        const val LINE_SPACING = "lineSpacing"
        const val MAX_LINES = "maxLines"
        const val SEPARATOR_STYLE = "separatorStyle"

        const val TRAILING_STYLE = "trailingIconStyle"
        const val CENTER = "center"

        /**
         * This has the same value as ENABLED, so the two constants compare equal.
         */
        const val IMAGEKIT_ENABLED = "enabled"
        const val IMAGE_KIT_SUPPORT_AVIF = "support_avif"
        const val IMAGE_KIT_ENCODE_QUALITY = "encode_quality"
        const val IMAGE_KIT_MULTIPLIER = "max_multiplier"
        const val IMAGE_KIT_FORMAT_ENABLE = "enable_image_kit_format"
        const val IMAGE_KIT_SHOW_ACTUAL_PIXEL = "show_actual_pixel"
        const val IMAGE_KIT_SUPPORT_TRIM = "support_trim"
        const val IMAGE_KIT_FORMAT = "image_kit_format"
        const val IMAGE_KIT_MAINTAIN_ASPECT_RATIO = "maintain_aspect_ratio"
        const val WEIGHT_CONFIGURE = "weight_configure"

        const val NDN_VIDEO_CACHE = "video_cache"
        const val MAX_BYTES = "max_bytes"

        /**
         * 100 * 1024 * 1024 is 104,857,600 bytes, that is 100 MiB.
         */
        const val DEFAULT_MAX_BYTES: Long = 100 * 1024 * 1024
        /**
         * With this default the video cache starts switched off.
         */
        const val DEFAULT_CACHE_ENABLED: Boolean = false
    }
}
