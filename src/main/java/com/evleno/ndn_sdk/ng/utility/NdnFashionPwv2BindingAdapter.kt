package com.evleno.ndn_sdk.ng.utility

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.evleno.ndn_sdk.server_response.Styles
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler
import java.util.ArrayList
import kotlin.jvm.JvmStatic

class NdnFashionPwv2BindingAdapter {

    companion object {
        private const val TAG: String = "NdnBindingAdapter"
        private val placeholderHandler: NdnPlaceholderHandler by lazy { NdnPlaceholderHandler() }
        /**
         * Shared process-wide and read only by the MaterialCardView ndnCardUI. Whoever sets it
         * changes the corners of every later bind that asks for individual corner radii.
         */
        var individualCornerRadius: ShapeAppearanceModel.Builder? = null
        private var flashSaleThere = false

        @JvmStatic
        @BindingAdapter(
            "ndnFashionProductStyles",
            "ndnFashionStyleName",
            "ndnFashionRequiresMargin",
            "ndnFashionVisibility",
            "ndnFashionItemPosition",
            "ndnFashionSectionPosition",
            requireAll = true)
        /**
         * Styles an ImageView. All six attributes must be present for this adapter to be chosen,
         * since requireAll is true. A margin is applied only when requiresMargin is true and a
         * style matches.
         */
        fun ndnTemplateStyleForImage(
            imageView: ImageView?,
            ndnFashionProductStyles: ArrayList<Styles>?,
            ndnFashionStyleName: String?,
            requiresMargin: Boolean?,
            visibility: Int,
            position: Int,
            sectionPosition: Int
        ) {
            try {
                imageView?.apply {
                    // Padding and tint are reset before styling is re-applied, so values from an
                    // earlier bind of the same view do not carry over.
                    setPadding(0,0,0,0)
                    imageTintList = null
                    // The try/catch around this call covers only the synchronous part. The block
                    // passed to post runs later from the view's message queue, after this adapter
                    // has returned.
                    imageView.post {
                        imageView.foreground = null
                        // This replaces the existing layout params with fresh wrap_content
                        // LinearLayout params, dropping any margins from an earlier bind. Margins
                        // then come only from setMarginLayoutParams below, and only when a style
                        // matches.
                        imageView.layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        imageView.background = null
                        visibility.apply {
                            this.apply {
                                // Only MUST_NOT_REQUIRE hides the image; every other value,
                                // including unknown ones, shows it.
                                when (this) {
                                    NDNConstant.MUST_REQUIRE -> {
                                        imageView.show()
                                    }
                                    NDNConstant.MUST_NOT_REQUIRE -> {
                                        imageView.gone()
                                    }
                                    NDNConstant.REQUIRE_AS_PER_RESPONSE -> {
                                        imageView.show()
                                    }
                                    else -> {
                                        imageView.show()
                                    }
                                }
                            }
                        }
                        NdnLib.getInstance().apply {
                            // find returns the first Styles whose stylePropertyName equals the
                            // requested name. Later duplicates are ignored, and a null list or no
                            // match means no styling is applied.
                            ndnFashionProductStyles?.find {
                                it.stylePropertyName == ndnFashionStyleName
                            }?.let { it ->
                                if (requiresMargin == true) {
                                    this.sModelLayout?.let {
                                        // this@apply refers to the innermost apply, the NdnLib
                                        // instance, not the view. The view is passed separately as
                                        // the second argument.
                                        it?.setMarginLayoutParams(
                                            this@apply,
                                            imageView,
                                            true,
                                            0,
                                            position,
                                            sectionPosition
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionProductStyles",
            "ndnFashionStyleName",
            "ndnFashionRequiresBg",
            "ndnFashionRequiresPadding",
            "ndnFashionRequiresMargin",
            "ndnFashionRequiresTextStyling",
            "ndnFashionElementName",
            "ndnFashionRequiresStrikeThrough",
            "ndnFashionText",
            "ndnFashionVisibility",
            "ndnFashionHighlights",
            "ndnFashionVariantType",
            "ndnFashionIsSaleable",
            "ndnFashionItemPosition",
            "ndnFashionSectionPosition",
            "ndnFashionVisibiltyViaStyle",
            requireAll = false)
        /**
         * Styles a TextView. With requireAll false, unset primitives arrive as defaults:
         * visibility 0 and requiresStrikeThrough false. Nullable flags arrive as null, and null
         * counts as not requested.
         */
        fun ndnTemplateStyleForText(
            textView: TextView?,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            requiresBg: Boolean?,
            requiresPadding: Boolean?,
            requiresMargin: Boolean?,
            requiresTextStyling: Boolean?,
            elementName: String?,
            requiresStrikeThrough: Boolean,
            text: String?,
            visibility: Int,
            highlights: ArrayList<String>?,
            variantType: String?,
            isSaleable: Boolean?,
            position: Int?,
            sectionPosition: Int?,
            ndnVisibiltyViaStyle: Boolean?
        ) {
            try {
                textView?.apply {

                    // First, synchronous visibility pass. MUST_REQUIRE and MUST_NOT_REQUIRE are
                    // fixed. Any other value follows ndnVisibiltyViaStyle, and a null flag leaves
                    // the current visibility unchanged.
                    visibility.apply {
                        this.apply {
                            when (this) {
                                NDNConstant.MUST_REQUIRE -> {
                                    textView.show()
                                }
                                NDNConstant.MUST_NOT_REQUIRE -> {
                                    textView.gone()
                                }
                                NDNConstant.REQUIRE_AS_PER_RESPONSE -> {
                                    ndnVisibiltyViaStyle?.apply {
                                        if (this)
                                            textView.show()
                                        else
                                            textView.gone()
                                    }
                                }
                                else -> {
                                    ndnVisibiltyViaStyle?.apply {
                                        if (this)
                                            textView.show()
                                        else
                                            textView.gone()
                                    }
                                }
                            }
                        }
                    }

                    setPadding(0, 0, 0, 0)
                    textView.post {
                        background = null
                        textView.layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        textView.background = null
                        // This second visibility pass runs after the synchronous one and can
                        // override it. With REQUIRE_AS_PER_RESPONSE the via-style flag decides
                        // again. Otherwise a non-null isSaleable wins unless visibility is
                        // MUST_NOT_REQUIRE: saleable hides the text and not saleable shows it,
                        // even under MUST_REQUIRE.
                        if (visibility == NDNConstant.REQUIRE_AS_PER_RESPONSE) {

                            ndnVisibiltyViaStyle?.apply {
                                if (this)
                                    textView.show()
                                else
                                    textView.gone()
                            }
                        } else if(isSaleable!=null){
                            if(visibility != NDNConstant.MUST_NOT_REQUIRE){
                                if(isSaleable){
                                    textView.gone()
                                }else{
                                    textView.show()
                                }
                            }
                        }
                        NdnLib.getInstance().apply {
                            productStyles?.find {
                                it.stylePropertyName == styleName
                            }?.let { it ->
                                if (it.stylePropertyName == NDNConstant.STYLE_BACKGROUND_COLOR) {
                                    this.sModelLayout?.let {
                                        // Inside this let, it is sModelLayout, not the matched
                                        // Styles, so styleValue is read from sModelLayout. The
                                        // matched style only decides whether this block runs at
                                        // all; the same holds for every styleValue read below.
                                        it?.setTintImageViewDrawabel(
                                            this@apply,
                                            textView,
                                            it.styleValue
                                        )
                                    }
                                }
                                if (requiresBg == true) {
                                    this.sModelLayout?.let {
                                        it?.setImageViewDrawableBackground(
                                            this@apply,
                                            textView,
                                            it.styleValue
                                        )
                                    }
                                }
                                // Text is assigned only inside this let. When no style named
                                // styleName is in productStyles, the view keeps the text from its
                                // previous bind and the strike-through choice is never applied.
                                if (requiresStrikeThrough) {
                                    var crossString = ""
                                    // Precondition: text is non-null whenever
                                    // requiresStrikeThrough is true, because its length is read
                                    // with !!. U+0336 (combining long stroke overlay) is appended
                                    // after every character, so a 3-char "abc" becomes a 6-char
                                    // string drawn struck through.
                                    for (number in 0 until text?.length!!) {
                                        crossString += text[number] + "\u0336"
                                    }
                                    textView.text = crossString
                                } else {
                                    textView.text = text
                                }
                                if (requiresPadding == true) {
                                    this.sModelLayout?.let {
                                        it?.setPaddingLayoutParams(
                                            this@apply,
                                            textView,
                                            it?.styleValue
                                        )
                                    }
                                }
                                if (requiresMargin == true) {
                                    this.sModelLayout?.let {
                                        it?.setMarginLayoutParams(
                                            this@apply,
                                            textView,
                                            false,
                                            0,
                                            position,
                                            sectionPosition
                                        )
                                    }
                                }
                                if (requiresTextStyling == true) {
                                    this.sModelLayout?.let {
                                        it?.setTextStyleLayoutParams(
                                            this@apply,
                                            textView,
                                            it?.styleValue,
                                            elementName,
                                            highlights,
                                            variantType
                                        )
                                    }
                                }
                            }
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionProductStyles",
            "ndnFashionStyleName",
            "ndnFashionRequiresBg",
            "ndnFashionRequiresPadding",
            "ndnFashionRequiresMargin",
            "ndnFashionVisibility",
            "ndnFashionItemPosition",
            "ndnFashionSectionPosition",
            "ndnFashionRequiresInterItemMargin",
            "ndnFashionRequiresBorderOnly",
            requireAll = false)
        /**
         * Styles a ConstraintLayout. Every visibility value except MUST_NOT_REQUIRE shows it.
         */
        fun ndnTemplateStyleForConstraintLayout(
            view: ConstraintLayout?,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            requiresBg: Boolean?,
            requiresPadding: Boolean?,
            requiresMargin: Boolean?,
            visibility: Int,
            position: Int,
            sectionPosition: Int,
            ndnRequiresInterItemMargin: Boolean?,
            ndnFashionRequiresBorderOnly: Boolean?
        ) {
            try {
                view?.apply {
                    view.post {

                        visibility.apply {
                            this.apply {
                                when (this) {
                                    NDNConstant.MUST_REQUIRE -> {
                                        view.show()
                                    }
                                    NDNConstant.MUST_NOT_REQUIRE -> {
                                        view.gone()
                                    }
                                    NDNConstant.REQUIRE_AS_PER_RESPONSE -> {
                                        view.show()
                                    }
                                    else -> {
                                        view.show()
                                    }
                                }
                            }
                        }

                        // The foreground is cleared on every bind, before styling, whether or not
                        // a style matches.
                        view.foreground = null
                        NdnLib.getInstance().apply {
                            productStyles?.find {
                                it.stylePropertyName == styleName
                            }?.let { it ->
                                if (requiresBg == true) {
                                    this.sModelLayout?.let {
                                        // Precondition: isGradientBG() returns non-null, because
                                        // of the !!. A gradient style gets a gradient drawable,
                                        // anything else a flat background.
                                        if (it?.isGradientBG()!!) {
                                            it?.setDrawbleGradient(this@apply, view)
                                        } else {
                                            it?.setDrawbleBackground(this@apply, view)
                                        }
                                    }
                                }
                                if (requiresPadding == true) {
                                    this.sModelLayout?.let {
                                        it?.setPaddingLayoutParams(
                                            this@apply,
                                            view,
                                            it?.styleValue
                                        )
                                    }
                                }
                                if (requiresMargin == true) {
                                    this.sModelLayout?.let {
                                        // This three-argument margin call takes the inter-item
                                        // flag instead of the item and section positions. The
                                        // positions passed to this adapter are not used for the
                                        // margin.
                                        it?.setMarginLayoutParams(
                                            this@apply,
                                            view,
                                            ndnRequiresInterItemMargin
                                        )
                                    }
                                }
                                if (ndnFashionRequiresBorderOnly == true) {
                                    this.sModelLayout?.let {
                                        it?.setDrawbleBorderWidth(this@apply, view)
                                    }
                                }
                            }

                        }
                    }

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionProductStyles",
            "ndnFashionStyleName",
            "ndnFashionRequiresBg",
            "ndnFashionRequiresPadding",
            "ndnFashionRequiresMargin",
            "ndnFashionVisibility",
            "ndnFashionItemPosition",
            "ndnFashionSectionPosition",
            "ndnFashionRequiresInterItemMargin",
            "ndnFashionRequiresBorderOnly",
            "ndnFashionVisibilityViaStyle",
            requireAll = false)
        /**
         * Styles a RelativeLayout. Unlike the ConstraintLayout variant, visibility can be driven
         * by a style flag.
         */
        fun ndnTemplateStyleForRelativeLayout(
            view: RelativeLayout?,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            requiresBg: Boolean?,
            requiresPadding: Boolean?,
            requiresMargin: Boolean?,
            visibility: Int,
            position: Int,
            sectionPosition: Int,
            ndnRequiresInterItemMargin: Boolean?,
            ndnFashionRequiresBorderOnly: Boolean?,
            ndnFashionVisibilityViaStyle: Boolean?
        ) {
            try {
                view?.apply {
                    view.post {

                        visibility.apply {
                            this.apply {
                                when (this) {
                                    NDNConstant.MUST_REQUIRE -> {
                                        view.show()
                                    }
                                    NDNConstant.MUST_NOT_REQUIRE -> {
                                        view.gone()
                                    }
                                    NDNConstant.REQUIRE_AS_PER_RESPONSE -> {
                                        // Here REQUIRE_AS_PER_RESPONSE and any unlisted value both
                                        // follow the via-style flag, and null leaves visibility as
                                        // it is. The ConstraintLayout variant shows the view
                                        // instead.
                                        ndnFashionVisibilityViaStyle?.apply {
                                            if (this)
                                                view.show()
                                            else
                                                view.gone()
                                        }
                                    }
                                    else -> {
                                        ndnFashionVisibilityViaStyle?.apply {
                                            if (this)
                                                view.show()
                                            else
                                                view.gone()
                                        }
                                    }
                                }
                            }
                        }


                        view.foreground = null
                        NdnLib.getInstance().apply {
                            productStyles?.find {
                                it.stylePropertyName == styleName
                            }?.let { it ->
                                if (requiresBg == true) {
                                    this.sModelLayout?.let {
                                        if (it?.isGradientBG()!!) {
                                            it?.setDrawbleGradient(this@apply, view)
                                        } else {
                                            it?.setDrawbleBackground(this@apply, view)
                                        }
                                    }
                                }
                                if (requiresPadding == true) {
                                    this.sModelLayout?.let {
                                        it?.setPaddingLayoutParams(
                                            this@apply,
                                            view,
                                            it?.styleValue
                                        )
                                    }
                                }
                                if (requiresMargin == true) {
                                    this.sModelLayout?.let {
                                        it?.setMarginLayoutParams(
                                            this@apply,
                                            view,
                                            ndnRequiresInterItemMargin
                                        )
                                    }
                                }
                                if (ndnFashionRequiresBorderOnly == true) {
                                        this.sModelLayout?.let {
                                            it?.setDrawbleBorderWidth(this@apply, view)
                                        }
                                }
                            }

                        }

                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        @JvmStatic
        @BindingAdapter(
            "ndnFashionProductStyles",
            "ndnFashionStyleName",
            "ndnFashionRequiresBg",
            "ndnFashionRequiresPadding",
            "ndnFashionRequiresMargin",
            "ndnFashionVisibility",
            "ndnFashionItemPosition",
            "ndnFashionSectionPosition",
            "ndnFashionRequiresInterItemMargin",
            "ndnFashionRequiresBorderOnly",
            "ndnFashionDefaultBackground",
            "ndnFashionWishListVisibility",
            "ndnFashionHidePrice",
            "isShowPrice",
            requireAll = false)
        /**
         * Styles a LinearLayout, combining wishlist and price-hiding rules with the visibility
         * constant.
         */
        fun ndnTemplateStyleForLinearLayout(
            view: LinearLayout?,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            requiresBg: Boolean?,
            requiresPadding: Boolean?,
            requiresMargin: Boolean?,
            visibility: Int,
            position: Int,
            sectionPosition: Int,
            ndnRequiresInterItemMargin: Boolean?,
            ndnFashionRequiresBorderOnly: Boolean?,
            ndnFashionDefaultBackground:Boolean?,
            ndnFashionWishListVisible: Boolean?,
            ndnFashionHidePrice: Boolean,
            isShowPrice: Boolean
        ) {
            try {
                view?.apply {
                    view.post {
                        // Priority order: an explicit false for the wishlist flag hides the layout
                        // first. Next, hidePrice without showPrice hides it. Only after both is
                        // the visibility constant consulted. A null wishlist flag skips the first
                        // rule.
                        if (ndnFashionWishListVisible  != null && !ndnFashionWishListVisible){
                            view.gone()
                        }
                        else if (ndnFashionHidePrice && !isShowPrice){
                            view.gone()
                        }
                        else{
                            visibility.apply {
                                this.apply {
                                    when (this) {
                                        NDNConstant.MUST_REQUIRE -> {
                                            view.show()
                                        }
                                        NDNConstant.MUST_NOT_REQUIRE -> {
                                            view.gone()
                                        }
                                        // Under REQUIRE_AS_PER_RESPONSE this acts the same as the
                                        // else branch: true shows, false hides, null leaves
                                        // visibility unchanged.
                                        NDNConstant.REQUIRE_AS_PER_RESPONSE -> {
                                            if (ndnFashionWishListVisible == true){
                                                view.show()
                                            }
                                            else{
                                                ndnFashionWishListVisible?.apply {
                                                    if (this)
                                                        view.show()
                                                    else
                                                        view.gone()
                                                }
                                            }

                                        }
                                        else -> {
                                            ndnFashionWishListVisible?.apply {
                                                if (this)
                                                    view.show()
                                                else
                                                    view.gone()
                                            }
                                        }
                                    }
                                }
                            }
                        }


                        view.foreground = null
                        NdnLib.getInstance().apply {
                            productStyles?.find {
                                it.stylePropertyName == styleName
                            }?.let { it ->
                                if(!ndnFashionDefaultBackground!!){
                                    if (requiresBg == true) {
                                        this.sModelLayout?.let {
                                            if (it?.isGradientBG()!!) {
                                                it?.setDrawbleGradient(this@apply, view)
                                            } else {
                                                it?.setDrawbleBackground(this@apply, view)
                                            }
                                        }
                                    }

                                }

                                if (requiresPadding == true) {
                                    this.sModelLayout?.let {
                                        it?.setPaddingLayoutParams(
                                            this@apply,
                                            view,
                                            it?.styleValue
                                        )
                                    }
                                }
                                if (requiresMargin == true) {
                                    this.sModelLayout?.let {
                                        it?.setMarginLayoutParams(
                                            this@apply,
                                            view,
                                            ndnRequiresInterItemMargin
                                        )
                                    }
                                }
                                if (ndnFashionRequiresBorderOnly == true) {
                                    this.sModelLayout?.let {
                                        it?.setDrawbleBorderWidth(this@apply, view)
                                    }
                                }
                            }

                        }

                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * The flag is inverted here: true hides the ConstraintLayout and false shows it.
         */
        @JvmStatic
        @BindingAdapter("ndnFashionConstraintLayoutVisiblity")
        fun setViewVisible(view: ConstraintLayout?,visible: Boolean) {
            view?.apply {
                if (visible){
                    view.gone()
                }
                else{
                    view.show()
                }
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionProductStyles",
            "ndnFashionStyleName",
            "ndnFashionRequiresBorderWidth",
            "ndnFashionRequiresImageUIOverlay",
            requireAll = false)
        /**
         * CardView overload; the MaterialCardView overload below adds individual corner radii.
         */
        fun ndnCardUI(
            view: CardView?,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            isBorderWidthRequired: Boolean,
            isImageUIOverlayRequired: Boolean
        ) {
            try {
                view?.apply {
                    view.post {
                        // The foreground is kept only when an image overlay is requested;
                        // otherwise it is cleared on every bind.
                        if (!isImageUIOverlayRequired) {
                            view.foreground = null
                        }
                        NdnLib.getInstance().apply {
                            productStyles?.find {
                                it.stylePropertyName == styleName
                            }?.let { it ->
                                this.sModelLayout?.let {
                                    // A matched style always sets the card background. The border
                                    // is applied only on request.
                                    it?.setDrawbleBackground(this@apply, view)
                                    if (isBorderWidthRequired) {
                                        it?.setDrawbleBorderWidth(this@apply, view)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionProductStyles",
            "ndnFashionStyleName",
            "ndnFashionRequiresBorderWidth",
            "ndnFashionRequiresImageUIOverlay",
            "ndnFashionIndividualCornerRadiusRequired",
            "ndnFashionItemPositionForLoad",
            "ndnFashionSectionPositionForLoad",
            requireAll = false)
        /**
         * MaterialCardView overload. Corner radii come from the shared individualCornerRadius
         * builder rather than from the style.
         */
        fun ndnCardUI(
            view: MaterialCardView?,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            isBorderWidthRequired: Boolean,
            isImageUIOverlayRequired: Boolean,
            isIndividualCornerRadius: Boolean,
            position: Int?,
            sectionPosition: Int?
        ) {
            try {
                view?.apply {
                    view.post {
                        if (!isImageUIOverlayRequired) {
                            view.foreground = null
                        }
                        if (isIndividualCornerRadius) {
                            // individualCornerRadius is one builder shared by every card bound
                            // here. Each bind builds a new ShapeAppearanceModel from whatever
                            // builder is set at that moment. Null leaves the card's current shape
                            // untouched, even when the flag is true.
                            individualCornerRadius?.let {
                                view.shapeAppearanceModel = it.build()
                            }
                        }
                        NdnLib.getInstance().apply {
                            productStyles?.find {
                                it.stylePropertyName == styleName
                            }?.let { it ->
                                this.sModelLayout?.let {
                                    it?.setDrawbleBackground(this@apply, view)
                                    if (isBorderWidthRequired) {
                                        it?.setDrawbleBorderWidth(this@apply, view)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter("ndnFashionClearAllValues")
        fun ndnClearImageValues(view: ImageView?, ndnFashionClearAllValues: Boolean) {
            view?.apply {
                // The same attribute name is shared by the ImageView, LinearLayout,
                // ConstraintLayout and TextView adapters, and data binding picks one by view type.
                // False leaves everything as it is.
                if (ndnFashionClearAllValues) {
                    setImageDrawable(null)
                    background = null
                    foreground = null
                }
            }
        }

        @JvmStatic
        @BindingAdapter("ndnFashionClearAllValues")
        fun ndnClearImageValues(view: LinearLayout?, ndnFashionClearAllValues: Boolean) {
            view?.apply {
                if (ndnFashionClearAllValues) {
                    background = null
                    foreground = null
                }
            }
        }

        @JvmStatic
        @BindingAdapter("ndnFashionClearAllValues")
        fun ndnClearImageValues(view: ConstraintLayout?, ndnFashionClearAllValues: Boolean) {
            view?.apply {
                if (ndnFashionClearAllValues) {
                    background = null
                    foreground = null
                }
            }
        }

        @JvmStatic
        @BindingAdapter(
            "fashionFlashProductStyles",
            "fashionFlashStyleName",
            "fashionFlashRequiresPadding",
            "fashionFlashItemPosition",
            "fashionFlashSectionPosition",
            requireAll = false)
        fun flashCardLinearLayout(
            view: LinearLayout?,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            requiresPadding: Boolean?,
            position: Int,
            sectionPosition: Int
        ) {
            try {
                view?.apply {
                    view.post {
                        NdnLib.getInstance().apply {
                            productStyles?.find {
                                it.stylePropertyName == styleName
                            }?.let { it ->
                                this.sModelLayout?.let {
                                    it?.setDrawbleBackground(this@apply, view)
                                }
                                // The background is always set on a style match, while padding
                                // depends on the flag. The position arguments are not read.
                                if (requiresPadding == true) {
                                    this.sModelLayout?.let {
                                        it?.setPaddingLayoutParams(
                                            this@apply,
                                            view,
                                            it?.styleValue
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionFlashProductStyles",
            "ndnFashionFlashStylePropertyName",
            "flashFashionRequiresMargin",
            "flashVisibility",
            "isFashionPriceLabelAvailable",
            "isFashionLabelAvailable",
            "isFashionFlashSaleThere",
            requireAll = false)
        /**
         * Flash-sale card. Its visibility depends on the sale flag and on having a price or a
         * label.
         */
        fun flashCardUI(
            view: CardView?,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            requiresMargin: Boolean,
            visibility: Int,
            isFashionPriceAvailable: Boolean,
            isFashionLabelAvailable: Boolean,
            isFashionFlashSaleThere: Boolean
        ) {
            try {
                // One companion field serves every flash card, so it only ever holds the value
                // from the most recent flashCardUI bind.
                flashSaleThere = isFashionFlashSaleThere
                view?.apply {
                    view.post {
                        // the card is only shown while a flash sale has a price or a label to show
                        if (!isFashionFlashSaleThere || (!isFashionPriceAvailable && !isFashionLabelAvailable)) {
                            view.gone()
                        } else {
                            // When the flash sale has something to show, only MUST_NOT_REQUIRE
                            // still hides the card.
                            when (visibility) {
                                NDNConstant.MUST_NOT_REQUIRE -> {
                                    view.gone()
                                }
                                else -> {
                                    view.show()
                                }
                            }
                        }
                        NdnLib.getInstance().apply {
                            productStyles?.find {
                                it.stylePropertyName == styleName
                            }?.let { it ->
                                this.sModelLayout?.let {
                                    it?.setDrawbleBackground(this@apply, view)
                                }
                                // The margin here is the plain three-argument form with no
                                // inter-item spacing.
                                if (requiresMargin) {
                                    this.sModelLayout?.let {
                                        it?.setMarginLayoutParams(
                                            this@apply,
                                            view,
                                            false
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionFlashTextProductStyles",
            "ndnFashionTextFlashStylePropertyName",
            "fashionFlashLabelText",
            "fashionFlashPriceText",
            "fashionFlashDiscountPercentage",
            "fashionFlashVisibility",
            requireAll = false)
        /**
         * Flash-sale text. Only MUST_NOT_REQUIRE hides it, and text styling is always attempted on
         * a style match.
         */
        fun flashTextUI(
            textView: AppCompatTextView?,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            fashionFlashLabelText: Boolean,
            fashionFlashPriceText: Boolean,
            fashionFlashDiscountPercentage: Boolean,
            visibility: Int?
        ) {
            try {
                textView?.apply {
                    textView.post {
                        // A null visibility is not MUST_NOT_REQUIRE, so the text is shown.
                        if (visibility == NDNConstant.MUST_NOT_REQUIRE) {
                            textView.gone()
                        } else {
                            textView.show()
                        }
                        NdnLib.getInstance().apply {
                            productStyles?.find {
                                it.stylePropertyName == styleName
                            }?.let { it ->
                                this.sModelLayout?.let {
                                    // The element name, highlights and variant type are passed as
                                    // null, so only styleValue shapes this text.
                                    it?.setTextStyleLayoutParams(
                                        this@apply,
                                        textView,
                                        it?.styleValue,
                                        null,
                                        null,
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionProductStyles",
            "ndnFashionStyleName",
            requireAll = true)
        /**
         * Applies only a background. Both attributes are required.
         */
        fun ndnBackgroundColor(
            view: View?,
            productStyles: ArrayList<Styles>?,
            styleName: String?
        ) {
            try {
                view?.apply {
                    view.post {
                        NdnLib.getInstance().apply {
                            productStyles?.find {
                                it.stylePropertyName == styleName
                            }?.let { it ->
                                this.sModelLayout?.let {
                                    it?.setDrawbleBackground(this@apply, view)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionBrandName",
            "ndnFashionProductName",
            "ndnFashionProductStyles",
            "ndnFashionStyleName",
            "ndnFashionRequiresPadding",
            "ndnFashionRequiresMargin",
            "ndnFashionVisibility",
            "ndnFashionItemPosition",
            "ndnFashionSectionPosition",
            requireAll = true)
        /**
         * Writes "brand product" into one TextView, then applies optional padding and margin.
         */
        fun ndnBrandAndProductName(
            textView: TextView?,
            ndnBrandName: String?,
            ndnFashionProductName: String?,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            requiresPadding: Boolean?,
            requiresMargin: Boolean?,
            visibility: Int?,
            position: Int,
            sectionPosition: Int
        ) {
            try {
                textView?.apply {
                    // Visibility and text are set synchronously and are not affected by whether a
                    // style matches. A null visibility counts as not MUST_NOT_REQUIRE and shows
                    // the view.
                    when (visibility) {
                        NDNConstant.MUST_NOT_REQUIRE -> {
                            textView.gone()
                        }
                        else -> {
                            textView.show()
                        }
                    }
                    // Only non-null parts are joined, with one space. "Brand" and "Dress" give
                    // "Brand Dress", a null brand gives "Dress", and two nulls give an empty
                    // string.
                    textView.text = listOfNotNull(ndnBrandName, ndnFashionProductName).joinToString(" ")
                    textView.post {
                        NdnLib.getInstance().apply {
                            productStyles?.find {
                                it.stylePropertyName == styleName
                            }?.let { it ->
                                if (requiresPadding == true) {
                                    this.sModelLayout?.let {
                                        it?.setPaddingLayoutParams(
                                            this@apply,
                                            textView,
                                            it?.styleValue
                                        )
                                    }
                                }
                                if (requiresMargin == true) {
                                    this.sModelLayout?.let {
                                        it?.setMarginLayoutParams(
                                            this@apply,
                                            textView,
                                            false,
                                            0,
                                            position,
                                            sectionPosition
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter("ndnFashionClearAllValues")
        fun ndnClearBgValues(textView: TextView?, ndnFashionClearAllValues: Boolean) {
            textView?.apply {
                // For TextViews only the background is cleared; the foreground and text are kept.
                if (ndnFashionClearAllValues) {
                    background = null
                }
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["ndnClearCardUI"], requireAll = false)
        fun ndnClearCardUI(view: CardView?, ndnFashionClearAllValues: Boolean) {
            view?.apply {
                if (ndnFashionClearAllValues) {
                    // Only the foreground is cleared; the card background and border stay.
                    foreground = null
                }
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionWishlistIcon",
            "ndnFashionProductStyles",
            "ndnFashionStyleName",
            "ndnFashionItemPosition",
            "ndnFashionSectionPosition",
            "ndnFashionRequiresPadding",
            requireAll = false)
        /**
         * Wishlist icon. It reflects the state through isSelected and adds optional padding.
         */
        fun ndnFashionWishlistIcon(
            imageView: ImageView?,
            isWishlisted: Boolean?,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            position: Int,
            sectionPosition: Int,
            ndnFashionRequiresPadding: Boolean
        ) {
            try {
                imageView?.apply {
                    // Null counts as not wishlisted. The selected state is set synchronously,
                    // before any style is looked up.
                    isSelected = isWishlisted == true
                    imageView.post {
                        NdnLib.getInstance().apply {
                            productStyles?.find {
                                it.stylePropertyName == styleName
                            }?.let { it ->
                                if (ndnFashionRequiresPadding) {
                                    this.sModelLayout?.let {
                                        it?.setPaddingLayoutParams(
                                            this@apply,
                                            imageView,
                                            it?.styleValue
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionHighLightProductStyles",
            "ndnFashionHighLightStyleName",
            "ndnFashionHighLightRequiresPadding",
            "ndnFashionHighLightRequiresMargin",
            "ndnFashionHighLightRequiresTextStyling",
            "ndnFashionHighLightText",
            "ndnFashionHighLightVisibility",
            "ndnFashionHighLightItemPosition",
            "ndnFashionHighLightSectionPosition",
            "ndnFashionHighLightVisibiltyViaStyle",
            requireAll = false)
        /**
         * Highlight text. Padding, margin and text styling each run only when their flag is true.
         */
        fun ndnHighLightStyleForText(
            textView: TextView?,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            requiresPadding: Boolean?,
            requiresMargin: Boolean?,
            requiresTextStyling: Boolean?,
            text: String?,
            visibility: Int,
            position: Int?,
            sectionPosition: Int?,
            ndnVisibiltyViaStyle: Boolean?
        ) {
            try {
                textView?.apply {
                    // REQUIRE_AS_PER_RESPONSE falls into else with every other value. The
                    // via-style flag decides, and null leaves visibility unchanged.
                    when (visibility) {
                        NDNConstant.MUST_REQUIRE -> {
                            textView.show()
                        }
                        NDNConstant.MUST_NOT_REQUIRE -> {
                            textView.gone()
                        }
                        else -> {
                            ndnVisibiltyViaStyle?.apply {
                                if (this)
                                    textView.show()
                                else
                                    textView.gone()
                            }
                        }
                    }
                    textView.text = text
                    textView.post {
                        NdnLib.getInstance().apply {
                            productStyles?.find {
                                it.stylePropertyName == styleName
                            }?.let { it ->
                                if (requiresPadding == true) {
                                    this.sModelLayout?.let {
                                        it?.setPaddingLayoutParams(
                                            this@apply,
                                            textView,
                                            it?.styleValue
                                        )
                                    }
                                }
                                if (requiresMargin == true) {
                                    this.sModelLayout?.let {
                                        it?.setMarginLayoutParams(
                                            this@apply,
                                            textView,
                                            false,
                                            0,
                                            position,
                                            sectionPosition
                                        )
                                    }
                                }
                                if (requiresTextStyling == true) {
                                    this.sModelLayout?.let {
                                        it?.setTextStyleLayoutParams(
                                            this@apply,
                                            textView,
                                            it?.styleValue,
                                            null,
                                            null,
                                            null
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionBannerUrl",
            "ndnFashionItemPositionForLoad",
            "ndnFashionSectionPositionForLoad",
            "ndnFashionBannerWidth",
            "ndnFashionBannerHeight",
            requireAll = false)
        /**
         * Banner image. It sizes the view and clears it for an empty URL; the position arguments
         * are not read.
         */
        fun ndnLoadBanner(
            imageView: ImageView?,
            ndnFashionBannerUrl: String?,
            itemPosition: Int,
            sectionPosition: Int,
            bannerWidth: Int,
            bannerHeight: Int
        ) {
            try {
                imageView?.apply {
                    // The size is applied only when both values are positive. Unset attributes
                    // arrive as 0, which leaves the current size alone.
                    if (bannerWidth > 0 && bannerHeight > 0) {
                        layoutParams?.let {
                            it.width = bannerWidth
                            it.height = bannerHeight
                        }
                    }
                    // An empty or null URL clears the image. A non-empty URL leaves the drawable
                    // as it is in this adapter.
                    if (ndnFashionBannerUrl.isNullOrEmpty()) {
                        setImageDrawable(null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["ndnFashionProductUrl"], requireAll = false)
        fun ndnLoadFashionProductBanner(imageView: ImageView?, ndnFashionBannerUrl: String?) {
            try {
                imageView?.apply {
                    // An empty or null URL clears the image; otherwise nothing is changed here.
                    if (ndnFashionBannerUrl.isNullOrEmpty()) {
                        setImageDrawable(null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sets a LinearLayout width from a Double and requests a new layout.
         */
        @JvmStatic
        @BindingAdapter("ndnItemWidth")
        fun ndnProductWidth(view: LinearLayout?, ndnItemWidth: Double?) {
            view?.apply {
                ndnItemWidth?.let {
                    // Truncates toward zero, so 180.9 becomes 180 pixels. A null width leaves the
                    // layout untouched.
                    layoutParams?.width = it.toInt()
                    requestLayout()
                }
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionViewStyles",
            "ndnFashionViewStyleName",
            "ndnFashionOverlaytVisibilityViaStyle",
            requireAll = true)
        /**
         * Background plus optional visibility for any View. All three attributes are required.
         */
        fun ndnViewBackgroundColor(
            view: View?,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            ndnVisibilityViaStyle: Boolean?
        ) {
            try {
                view?.apply {
                    ndnVisibilityViaStyle?.apply {
                        // Null leaves visibility unchanged. The background is applied afterwards,
                        // regardless of the flag.
                        if (this)
                            view.show()
                        else
                            view.gone()
                    }
                    view.post {
                        NdnLib.getInstance().apply {
                            productStyles?.find {
                                it.stylePropertyName == styleName
                            }?.let { it ->
                                this.sModelLayout?.let {
                                    it?.setDrawbleBackground(this@apply, view)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter(
            "isFashionPriceAvailable",
            "isFashionLabelAvailable",
            "fashionFlashProductStyles",
            requireAll = false)
        /**
         * Shows the RelativeLayout only when a price or a label is available. The style list is
         * not read.
         */
        fun setFlashRelativeCardUi(
            view: RelativeLayout?,
            isPriceAvailable: Boolean,
            isFashionLabelAvailable: Boolean,
            productStyles: ArrayList<Styles>?
        ) {
            view?.apply {
                // Shown when either a price or a label is available. Unset attributes arrive as
                // false, which hides the layout.
                if (isPriceAvailable || isFashionLabelAvailable) {
                    view.show()
                } else {
                    view.gone()
                }
            }
        }

    }
}
