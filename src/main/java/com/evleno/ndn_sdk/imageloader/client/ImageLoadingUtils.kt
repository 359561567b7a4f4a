/*
 * Reads w- and h- numbers out of image URLs and builds URLs with a query-style transformation
 * string. It also scales sizes by a device density that a remote multiplier caps, and maps density
 * buckets to fixed screen resolutions. The formatter first strips an existing
 * "tr:...,cm-pad_resize/" path segment, then appends width, height, format and trim tokens. The
 * two-argument getFormattedUrl feeds the URL's own parsed width and height into the full
 * formatter. URL parsing and formatting return zeros or the unchanged URL if anything throws.
 */
package com.evleno.ndn_sdk.imageloader.client

import android.util.DisplayMetrics
import kotlin.jvm.JvmStatic

/**
 * 由于增加缓存方案，width和Height在服务端可能不一样，
 * 例如：w-320变成w-320_285.png
 * 所以解析指定的缓存路径需要
 * 支持 最新的 Imagekit 处理图片，老的以及最新的都可以进行处理
 */
object ImageLoadingUtils {

    /**
     * Appended as the last token only when canTrim is true.
     */
    private const val TRIM_TRANSFORMATION = "t-true"
    /**
     * Prefix used when maintainAspectRatio is false; the width and height tokens follow it
     * directly.
     */
    private const val TRM_PAD_RESIZE = "tr=cm-pad_resize"
    private const val AVIF_TRASNFORMATION = "f-avif"

    /**
     * Matches only the digits right after the prefix, so "h-320_285.74" matches "h-320"; find
     * takes the first occurrence anywhere in the URL.
     */
    private val heightPattern = Regex("h-([0-9]+)")
    private val widthPattern = Regex("w-([0-9]+)")

    /**
     * Keyed by Android dpi constants (120, 160, 240, 320, 480, 640), each mapped to a Pair of
     * width and height.
     */
    private val dimenMap = hashMapOf<Int, Pair<Int, Int>>(
        DisplayMetrics.DENSITY_LOW to Pair(200, 320),
        DisplayMetrics.DENSITY_MEDIUM to Pair(320, 480),
        DisplayMetrics.DENSITY_HIGH to Pair(480, 800),
        DisplayMetrics.DENSITY_XHIGH to Pair(720, 1280),
        DisplayMetrics.DENSITY_XXHIGH to Pair(960, 1600),
        DisplayMetrics.DENSITY_XXXHIGH to Pair(1440, 2560),
    )

    @JvmStatic
    fun getActualPixelAccordingToDensity(
        deviceDensity: Float,
        imageWidth: Float,
        imageHeight: Float,
        remoteMaxMultiplier: Double,
    ): Pair<Int, Int> {
        // The remote multiplier caps the density: device 3.0 with multiplier 2.0 scales a 100x50
        // image to (200, 100), and toInt truncates any fraction.
        var density = deviceDensity
        if (remoteMaxMultiplier < density) {
            density = remoteMaxMultiplier.toFloat()
        }

        val height = (imageHeight * density).toInt()
        val width = (imageWidth * density).toInt()
        return Pair(width, height)
    }

    /**
     * 返回需要得到的分辨率
     */
    @JvmStatic
    fun getDeviceWidthAndHeight(deviceDensity: Int): Pair<Int, Int> {
        // Snaps any dpi to a bucket key that dimenMap holds; for example, 420 becomes 480 and
        // gives (960, 1600), while an unlisted 560 falls to 640 and gives (1440, 2560).
        val density: Int = when (deviceDensity) {
            DisplayMetrics.DENSITY_LOW -> 120
            DisplayMetrics.DENSITY_MEDIUM -> 160
            DisplayMetrics.DENSITY_HIGH,
            DisplayMetrics.DENSITY_TV -> 240
            DisplayMetrics.DENSITY_XHIGH,
            260,
            DisplayMetrics.DENSITY_280,
            300 -> 320
            DisplayMetrics.DENSITY_340,
            360,
            DisplayMetrics.DENSITY_400,
            420,
            DisplayMetrics.DENSITY_440,
            DisplayMetrics.DENSITY_XXHIGH -> 480
            else -> 640
        }

        return if (dimenMap.containsKey(density)) {
            dimenMap[density]!!
        } else {
            Pair(0, 0)
        }
    }

    /**
     * Splits the matched text on its prefix and parses the second piece, so "w-540" splits into ""
     * and "540" and yields 540; any failure leaves 0.
     */
    private fun getDimen(dimenResult: MatchResult, delimiter: String): Int {
        var result = 0
        if (dimenResult.value.isNotEmpty()) {
            val dimenArr = dimenResult.value.split(delimiter)
            if (dimenArr.size > 1) {
                // 修复 h-320_285.74829812818885
                val dimen = dimenArr[1]
                // A digit run too long for an Int fails toIntOrNull, so the dimension stays 0
                // rather than throwing.
                if (isInteger(dimen)) {
                    result = dimen.toInt()
                }
            }
        }
        return result
    }

    /**
     * 从url中获取
     * w-540, h-302
     */
    @JvmStatic
    fun getWidthAndHeightFromUrl(url: String): Pair<Int, Int> {
        // Returns (width, height), with 0 for a missing dimension; ".../tr:w-540,h-302/a.png"
        // gives (540, 302).
        return try {
            val height = heightPattern.find(url)
            val width = widthPattern.find(url)
            val widthInt = if (width != null) {
                getDimen(width, "w-")
            } else {
                0
            }
            val heightInt = if (height != null) {
                getDimen(height, "h-")
            } else {
                0
            }
            Pair(widthInt, heightInt)
        } catch (exception: Exception) {
            Pair(0, 0)
        }
    }

    /**
     * 生成最新的format
     */
    fun getFormattedUrl(
        url: String,
        width: Int,
        height: Int,
        imageFormat: String?,
        canTrim: Boolean = false,
        supportAvif: Boolean = false,
        maintainAspectRatio: Boolean,
    ): String {
        return try {
            // 本地url不处理
            // 只处理https/http
            if (!url.startsWith("https://") && !url.startsWith("http://")) {
                return url
            }

            /*
            * tr:-,w-100,h-200,fo-auto,f-avif
            * 和
            *
            * tr=cm-pad_resize,w-100,h-200,fo-auto,f-avif
            * 需要先去除tr中的值例如
            */
            val trRegex = Regex("(tr[:])(.*)(,cm[-]pad[_]resize)(\\/)")
            val imageKitUrl = trRegex.replaceFirst(url, "")

            val widthAndHeight = StringBuilder(imageKitUrl)

            val tr = if (maintainAspectRatio) "tr=" else TRM_PAD_RESIZE
            // Tests the original url, not the stripped one, to decide between joining an existing
            // query with ',' and opening one with '?'.
            if (url.contains("?")) {
                widthAndHeight.append(",$tr")
            } else {
                widthAndHeight.append("?$tr")
            }

            // Zero or negative sizes are left out entirely.
            if (width > 0) {
                widthAndHeight.append(",w-$width")
            }

            if (height > 0) {
                widthAndHeight.append(",h-$height")
            }

            // A non-empty format is appended verbatim after a comma.
            if (imageFormat?.isNotEmpty() == true) {
                widthAndHeight.append(",$imageFormat")
            }

            if (canTrim) {
                widthAndHeight.append(",$TRIM_TRANSFORMATION")
            }

            // cm-pad_resizetr=cm-pad_resize,w-308,h-438,fo-auto
            val finalUrl = StringBuilder(Regex("tr=,").replaceFirst(widthAndHeight, "tr="))

            finalUrl.toString()
        } catch (e: Exception) {
            // 更新失败 返回原来url
            url
        }
    }

    /**
     * Accepts an optional sign; decimals, blanks and values beyond the Int range return false.
     */
    fun isInteger(str: String?): Boolean {
        return str != null && str.toIntOrNull() != null
    }

    /**
     * 自定义formatted 兼容view中widget_dimens因为加入无界面，而宽高延长的格式
     * w-320_196.78008948545861
     */
    fun getFormattedUrl(
        url: String,
        imageFormat: String?,
    ): String {
        return try {
            val height = heightPattern.find(url)
            val width = widthPattern.find(url)
            val widthInt = if (width != null) {
                getDimen(width, "w-")
            } else {
                0
            }
            val heightInt = if (height != null) {
                getDimen(height, "h-")
            } else {
                0
            }

            getFormattedUrl(
                url,
                widthInt,
                heightInt,
                imageFormat,
                false,
                false,
                false,
            )
        } catch (exception: Exception) {
            url
        }
    }
}
