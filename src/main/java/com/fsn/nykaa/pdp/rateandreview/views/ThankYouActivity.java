/*
 * Shows the confirmation screen after a review is submitted, filling its texts from the NKUtils
 * placeholder map. The done button and back share one path, which finishes every activity with
 * this affinity, so the user leaves the review screens together.
 */
package com.fsn.nykaa.pdp.rateandreview.views;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.databinding.ThankYouActivityBaseBinding;
import com.fsn.nykaa.superstore.R;

import java.util.HashMap;

public class ThankYouActivity extends NykaaBaseActivity {


    private ThankYouActivityBaseBinding binding;

    private void populateConfirmationMessages(){
        // A null map or a missing key keeps the layout's default text for that view.
        HashMap<String, String> confirmationMessages = new NKUtils().getPlaceholder();
        if (confirmationMessages != null) {
            if (confirmationMessages.containsKey("confirmation_title_message")) {
                binding.tvConfirmationTitle.setText(confirmationMessages.get("confirmation_title_message"));
            }
            if (confirmationMessages.containsKey("confirmation_greeting_message")) {
                binding.tvConfirmationGreeting.setText(confirmationMessages.get("confirmation_greeting_message"));
            }
            if (confirmationMessages.containsKey("confirmation_description")) {
                binding.tvConfirmationDescription.setText(confirmationMessages.get("confirmation_description"));
            }
            if (confirmationMessages.containsKey("confirmation_note")) {
                binding.tvConfirmationNote.setText(confirmationMessages.get("confirmation_note"));
            }
        }
    }


    /** Handles the done button click. */
    public void doneOnClick(View view) {
        // Done reuses the back path, so both exits behave the same.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NKUtils.overrideEnterFromLeftAnimation(this);
        // finishAffinity also closes the submit screen that opened this one.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_review_ty);
        // Exposes this activity to the layout's data binding variable before the texts are filled.
        binding.setActivity(this);
        populateConfirmationMessages();
    }
}
