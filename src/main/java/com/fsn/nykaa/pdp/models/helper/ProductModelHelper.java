/*
 * Derives display values for a product-detail Product: a discount percentage, a parent-or-own id,
 * category names by level, the variant option type, the selected child variant, and whether the
 * low-stock hint or subscription applies. Methods read Product fields directly and mostly return a
 * neutral value ("", 0, -1, false or NoOption) when input is missing. getSelectedPosition is the
 * only method that writes back: it caches the chosen index in product.selectedPosition, which
 * getSelectedChildProduct later uses to pick that child.
 */
package com.fsn.nykaa.pdp.models.helper;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.nykaa.pdp.models.Category;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.Subscription;
import com.fsn.nykaa.pdp.utils.enums.VariantOption;
import com.fsn.nykaa.util.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductModelHelper {

    static final private String TAG = "com.fsn.nykaa.pdp.models.helper.ProductModelHelper";

    static private ProductModelHelper productModelHelper;
    private Context mContext;

    private ProductModelHelper(Context context) {
        this.mContext = context;
    }

    public static ProductModelHelper getInstance(Context context) {
        if (productModelHelper == null) return new ProductModelHelper(context);
        return productModelHelper;
    }


    /**
     * A positive stored discount wins. Otherwise the percentage is worked out from price and
     * finalPrice and rounded. Equal prices or a zero price give 0, so there is never a division by
     * zero.
     */
    public double getCalculatedDiscount(Product product) {
        if (product == null) return 0;
        if (product.discount > 0) {
            return product.discount;
        } else if (product.finalPrice != product.price) {
            if (product.price == 0) return 0;
            double discount = 100 * ((product.price - product.finalPrice) / product.price);
            return Math.round(discount);
        }
        return 0;
    }


    /**
     * Returns the index of the first child whose id equals productId ignoring case, or -1 for a
     * null or empty list or no match; for children with ids A, b, C and productId "B" it returns
     * 1.
     */
    public int getChildProductPositionById(ArrayList<Product> childProductList, String productId) {
        if (childProductList != null && childProductList.size() > 0) {
            int localPos = 0;
            for (Product p: childProductList) {
                if (p.id.equalsIgnoreCase(productId)) return localPos;
                localPos ++;
            }
        }
        return -1;
    }


    /**
     * A product whose parent id is null or empty yields its own id; any other product yields its
     * parent id.
     */
    public String getId(Product product) {
        return (product.parentId == null || product.parentId.equalsIgnoreCase("")) ? product.id : product.parentId;
    }


    /**
     * Returns the name stored under key "l1" in primaryCategories, or an empty string when the
     * product, the map or that entry is missing; the l2 and l3 methods below follow the same rule.
     */
    public String getL1Category(Product product) {
        if (product != null) {
            HashMap<String, Category> categories = product.primaryCategories;
            if (categories != null && categories.containsKey("l1") && categories.get("l1") != null) {
                return categories.get("l1").name;
            }
        }
        return "";
    }

    public String getL2Category(Product product) {
        if (product != null) {
            HashMap<String, Category> categories = product.primaryCategories;
            if (categories != null && categories.containsKey("l2") && categories.get("l2") != null) {
                return categories.get("l2").name;
            }
        }
        return "";
    }

    public String getL3Category(Product product) {
        if (product != null) {
            HashMap<String, Category> categories = product.primaryCategories;
            if (categories != null && categories.containsKey("l3") && categories.get("l3") != null) {
                return categories.get("l3").name;
            }
        }
        return "";
    }


    /**
     * Only a "configurable" product has an option; a configurableType of "shade" in any case gives
     * ShadesOption, and any other value, null included, gives SizeOption.
     */
    public VariantOption getOptionType(Product product) {
        if (product != null && "configurable".equalsIgnoreCase(product.type)) {
            return "shade".equalsIgnoreCase(product.configurableType) ? VariantOption.ShadesOption : VariantOption.SizeOption;
        }
        return VariantOption.NoOption;
    }

    /**
     * Unlike getOptionType, a configurable product with a null configurableType yields an empty
     * name here rather than "Size".
     */
    public String getOptionTypeName(Product product) {
        if (product != null && "configurable".equalsIgnoreCase(product.type) && product.configurableType != null) {
            return "shade".equalsIgnoreCase(product.configurableType) ? "Shade" : "Size";
        }
        return "";
    }


    /**
     * Falls back to the product itself when selectedPosition is -1 or past the end of the child
     * list; product must not be null, since its fields are read without a check.
     */
    public Product getSelectedChildProduct(Product product) {
        if (product.selectedPosition > -1 && product.childProductList != null
                && product.childProductList.size() > 0
                && product.selectedPosition < product.childProductList.size()) {
            return product.childProductList.get(product.selectedPosition);
        }
        return product;
    }


    /**
     * Runs the search only while selectedPosition is -1: it picks the first in-stock child, or 0
     * when no child is in stock or there is no list, and stores the result so later calls skip the
     * search; for children out, in, in it returns 1.
     */
    public int getSelectedPosition(Product product) {
        if (product.selectedPosition == -1) {
            product.selectedPosition = 0;
            if (product.childProductList != null) {
                for (int i = 0; i < product.childProductList.size(); i++) {
                    if (product.childProductList.get(i).isInStock) {
                        product.selectedPosition = i;
                        break;
                    }
                }
            }
        }
        return product.selectedPosition;
    }


    /**
     * False when categoryIds is null or empty, or is the text "0" or "null" in any case.
     */
    public boolean hasCategoryIds(Product product) {
        return !TextUtils.isEmpty(product.categoryIds) && !product.categoryIds.toString().equalsIgnoreCase("0") && !product.categoryIds.toString().equalsIgnoreCase("null");
    }


    /**
     * With an empty child list the product itself is tested; with children, the result is true as
     * soon as any child passes showXQuantityCondition; a null product or null child list gives
     * false.
     */
    public boolean isMaxQuantityShown(Product product) {
        if (product != null && product.childProductList != null && product.childProductList.size() == 0) {
            return showXQuantityCondition(product);
        }
        if (product != null && product.childProductList != null) {
            for (Product productObj : product.childProductList) {
                if (showXQuantityCondition(productObj))
                    return true;
            }
        }
        return false;
    }


    /**
     * Needs the subscription preference enabled, a subscription object and a non-zero
     * bucketDiscount.
     */
    public boolean isSubscriptionAvailable(Context context, Product product){
        return AppPreferences.isSubscriptionEnabled(context) && product.subscription != null && product.subscription.bucketDiscount != 0;
    }


    /**
     * The "x products left" hint is shown only if the product is in stock, has a non-negative quantity,
     * has a non-negative "x left" limit, has fewer items than that limit, is not backordered
     * and does not show the wishlist button.
     */
    public boolean showXQuantityCondition(Product product) {
        // The count must be strictly below the limit: quantity 3 with limit 5 passes, quantity 5
        // with limit 5 does not.
        return product.isInStock && product.quantity != null && product.quantity >= 0 && product.maxLimitXProductLeft != null && product.maxLimitXProductLeft >= 0 &&
                product.quantity < product.maxLimitXProductLeft && product.isBackorder == 0 && !product.showWishlistButton;
    }



    /**
     * Same rule as the Product overload, for raw ints; the cast to double keeps the division
     * fractional, so discount 0, price 400 and finalPrice 300 give 100 * (100 / 400.0) = 25.
     */
    public double getCalculatedDiscount(int discount, int price, int finalPrice) {
        if (discount > 0) {
            return discount;
        } else if (finalPrice != price) {
            if (price == 0) return 0;
            double calculatedDiscount = 100 * ((price - finalPrice) / (double) price);
            return Math.round(calculatedDiscount);
        }
        return 0;
    }

}
