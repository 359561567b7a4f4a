/*
 * Shows the detail screen for one expert. newIntent packs the Expert as a parcelable under
 * "expert_data", and onCreate reads it back from that same key and hands it to a detail fragment,
 * so both strings must stay equal. The in-screen back button closes the activity with a
 * left-to-right slide.
 */
package com.fsn.nykaa.activities.nykaaTV;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.fragments.nykaaTV.NykaaTVExpertDetailFragment;
import com.fsn.nykaa.model.objects.nykaaTV.Expert;
import com.fsn.nykaa.superstore.R;

public class ExpertDetailActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    public static Intent newIntent(Context context, Expert expert) {
        Bundle b = new Bundle();
        b.putParcelable("expert_data", expert);
        Intent i = new Intent(context, ExpertDetailActivity.class);
        i.putExtras(b);
        return i;
    }

    /**
     * Hides the default title and enables a custom view, so the toolbar layout supplies the
     * header.
     */
    private void setupActionBar() {
        ActionBar lABar = getSupportActionBar();
        if (lABar != null) {
            lABar.setDisplayShowTitleEnabled(false);
            lABar.setDisplayShowCustomEnabled(true);
        }
    }

    @OnClick(R.id.ib_back)
    protected void onBackClick() {
        // Finishes through the normal back handling first, so the animation below applies to this
        // exit.
        super.onBackPressed();
        overridePendingTransition(com.fsn.nykaa.superstore.R.anim.enter_from_left, com.fsn.nykaa.superstore.R.anim.exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_detail);

        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        setupActionBar();

        Expert lExpert = null;
        // Without the extra, no fragment is added and the container stays empty.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("expert_data")) {
            lExpert = getIntent().getExtras().getParcelable("expert_data");
            getSupportFragmentManager().beginTransaction().add(R.id.fl_nykaa_tv_container,
                    NykaaTVExpertDetailFragment.newInstance(lExpert), "ExpertDetail").commit();
        }
    }
}
