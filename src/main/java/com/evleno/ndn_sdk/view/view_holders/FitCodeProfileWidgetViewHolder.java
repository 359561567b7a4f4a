/*
 * Caches every view of the fit profile card once, at creation, so binding code can fill the texts
 * and image and attach the retake action without searching the view tree each time. The holder
 * itself sets no data and no listeners.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

/**
 * The fit profile card: profile image, texts and the retake-quiz button.
 */
public class FitCodeProfileWidgetViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout fitCodeProfile;
    public final NdnDynamicHeightImageView fitCodeProfileImage;
    public final TextView profileTitle;
    public final TextView profileSize;
    public final TextView profileSizeTitle;
    public final TextView profileShape;
    public final TextView profileDescription;
    public final TextView retakeQuiz;

    public FitCodeProfileWidgetViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id missing from the inflated layout, so any of these
        // final fields can be null for the holder's whole life; check before binding.
        fitCodeProfile = itemView.findViewById(R.id.fit_code_profile);
        fitCodeProfileImage = itemView.findViewById(R.id.fit_code_profile_image);
        profileTitle = itemView.findViewById(R.id.profile_title);
        profileSize = itemView.findViewById(R.id.profile_size);
        profileSizeTitle = itemView.findViewById(R.id.profile_size_title);
        profileShape = itemView.findViewById(R.id.profile_shape);
        profileDescription = itemView.findViewById(R.id.profile_description);
        retakeQuiz = itemView.findViewById(R.id.retake_quiz);
    }
}
