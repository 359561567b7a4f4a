/*
 * Store chooser screen that inflates its layout, binds itself into it, and on cancel finishes with
 * a slide-in-up transition; it holds no store state.
 */
package com.fsn.nykaa.multistore;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.databinding.MultistoreChooserBinding;
import com.fsn.nykaa.superstore.R;

public class MultistoreChooserActivity extends NykaaBaseActivity {
    private MultistoreChooserBinding binding;

    public void bindContent() {
        binding.setActivity(this);
    }

    public void cancelOnClick(View view) {
        // The animation override comes after finish, so the transition applies to this closing
        // screen.
        finish();
        NKUtils.overrideSlideInUpAnimation(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_multistore_chooser);
        setOrientationRequest();
        bindContent();
    }
}
