/*
 * Concrete container using activity_base_container, whose toolbar becomes the action bar only when
 * the fragment's settings ask for it, with up arrow and title text taken from those settings.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation.container;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.fsn.nykaa.superstore.R;

public class ToolbarFragmentContainerActivity extends BaseFragmentContainerActivity {

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.textViewToolbarTitle)
    protected TextView mTextViewToolbarTitle;

    @Override
    protected void setupToolbar() {
        if (hasToolbar() && mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(shouldShowHomeAsUp());
            // The built-in title is hidden so the title shows only in the separate title TextView.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // A title id of 0 passes null, which leaves the title view empty.
            setToolbarTitle((containerSettings != null && containerSettings.getTitleResId() != 0) ?
                    getString(containerSettings.getTitleResId()) : null);
        } else {
            // When the settings hide the toolbar it is set to GONE so it takes no space in the
            // layout.
            mToolbar.setVisibility(View.GONE);
        }
    }

    private void setToolbarTitle(String title) {
        if (mToolbar != null && mTextViewToolbarTitle != null)
            mTextViewToolbarTitle.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_container;
    }

}
