/*
 * Shows one product image, with a play icon when its media type is "video_type". A tap opens
 * FullViewProductImageActivity with the whole image list and this image's position. newInstance
 * stores the fields in the arguments bundle and onCreate reads them back, keeping any image list
 * already set through setImageList over the copy from the bundle. onDetach clears the image
 * bitmap.
 */
package com.fsn.nykaa.pdp.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.pdp.views.activities.FullViewProductImageActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.NykaaImageView;

import java.util.ArrayList;

public class ProductImageFragment extends Fragment {

    /**
     * This raw list is also passed as the full-view activity's "imagelist" extra and stored in the
     * arguments as a Serializable, so its elements must be serializable for the bundle to be
     * saved.
     */
    ArrayList imageList;
    private NykaaImageView productImage;
    private ImageView videoPlayIcon;
    String mediaType, imageUrl;
    private int position;
    private String productId;

    /**
     * The URL, media type, position and product id go into the arguments bundle, so they come back
     * when the system recreates the fragment. The image list is also kept in the arguments, so a
     * recreated instance gets it back.
     */
    public static Fragment newInstance(ArrayList imageList, String imageUrl, String mediaType, int position, String productId) {
        ProductImageFragment f = new ProductImageFragment();
        f.setImageList(imageList);
        Bundle b = new Bundle();
        b.putString("url_key", imageUrl);
        b.putString("type_key", mediaType);
        b.putInt("position", position);
        b.putString("product_id", productId);
        b.putSerializable("image_list", imageList);
        f.setArguments(b);
        return f;
    }



    public void setImageList(ArrayList imageList) {
        this.imageList=imageList;
    }

    public ProductImageFragment() {
    }

    @Override   public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override   public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.imageUrl = getArguments().getString("url_key");
            this.mediaType = getArguments().getString("type_key");
            // getInt returns 0 when the key is absent.
            this.position = getArguments().getInt("position");
            this.productId=getArguments().getString("product_id");
            // A list given through setImageList takes priority; the bundle copy is used only after
            // recreation, when the field starts out null.
            if (this.imageList == null) {
                this.imageList = (ArrayList) getArguments().getSerializable("image_list");
            }
        }
    }

    @Override   public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.pd_product_image_item, viewGroup, false);
        productImage = inflate.findViewById(R.id.product_image);
        videoPlayIcon = inflate.findViewById(R.id.product_video_play);
        videoPlayIcon.setVisibility(View.GONE);
        productImage.setHeightRatio(1.0d);
        productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null or empty list no activity opens; the problem is logged to
                // Crashlytics along with a bare exception instead.
                if (imageList != null && imageList.size() > 0) {
                    Intent intent = new Intent(ProductImageFragment.this.getActivity(), FullViewProductImageActivity.class);

                    intent.putExtra("imagelist", imageList);
                    // The position lets the full view open at the image that was tapped.
                    intent.putExtra("position", position);
                    intent.putExtra("product_id", productId);
                    startActivity(intent);
                    // The transition is applied only while the fragment still has an activity.
                    if (ProductImageFragment.this.getActivity() != null) {
                        ProductImageFragment.this.getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    }
                } else {
                    CrashlyticsLogger.logWithPriority(1, "PDProductImageFragment", "OOps image arraylist issue occurred");
                    CrashlyticsLogger.recordException(new Exception());
                }
            }
        });
        // The match ignores case, so "VIDEO_TYPE" also shows the icon; a null type hides it.
        if (mediaType==null || !mediaType.equalsIgnoreCase("video_type")) {
            videoPlayIcon.setVisibility(View.GONE);
        } else {
            videoPlayIcon.setVisibility(View.VISIBLE);
        }
        ImageLoader2.getInstance().loadImage(this.productImage, this.imageUrl, R.drawable.pd_img_storm, R.drawable.pd_img_storm, Bitmap.CompressFormat.PNG, 100, ImageScaleType.FitCenter);
        return inflate;
    }

    @Override
    public void onDetach() {
        // Releases the bitmap when the fragment leaves its activity.
        productImage.setImageBitmap(null);
        super.onDetach();
    }

}
