/*
 * Shows a coupon screen in which a code is either typed or picked from CouponsFragment, and sends
 * it to CouponPresenter. onCreate binds the views, creates the presenter with this activity as
 * both context and view, clears the input, and adds the fragment under the tag "couponFragment". A
 * typed code goes to presenter.submitCoupon, either from the apply button or from the keyboard's
 * done action. A picked code arrives through onResult and goes to presenter.applyCoupon. The
 * presenter reports back through setLoading, showError, showProgressMessage, hideLoader and
 * setResultAndFinish. couponPosition links onResult to showError, so that an error on a picked
 * coupon is drawn on that list row.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.checkout_v2.presenter.CouponPresenter;
import com.fsn.nykaa.checkout_v2.views.fragments.CouponsFragment;
import com.fsn.nykaa.listeners.ResultListener;
import com.fsn.nykaa.superstore.R;

public class CouponsActivity extends NykaaBaseActivity implements ResultListener, CouponPresenter.CouponView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @BindView(R.id.container_fl)
    FrameLayout containerFl;

    @BindView(R.id.etCouponCode)
    EditText etCouponCode;

    @BindView(R.id.ivErrorInvalidCoupon)
    ImageView ivErrorInvalidCoupon;

    @BindView(R.id.tvApplyRemoveBtn)
    TextView tvApplyRemoveBtn;

    @BindView(R.id.tvErrorInvalidCoupon)
    TextView tvErrorInvalidCoupon;

    @BindView(R.id.llEnterCoupon)
    protected LinearLayout mLlEnterCoupon;

    private CouponPresenter presenter;
    private String couponCode;
    /**
     * Replaced on each showProgressMessage call, so hideLoader only dismisses the most recent
     * dialog.
     */
    ProgressDialog progressDialog;
    /**
     * -1 means no coupon has been picked from the list; onResult sets it and showError reads it.
     */
    int couponPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Binding must come before setUpToolbar and resetCouponInput, since both touch bound views
        // that are null until bind runs.
        ButterKnife.bind(this);
        setUpToolbar(toolbar, "Coupons");
        // The presenter has to exist before the fragment is added, because a pick in the fragment
        // calls onResult, which uses it.
        presenter = new CouponPresenter(this, this);
        resetCouponInput();
        // Stays false when the extra is absent, so the entry row is hidden only when the extra is
        // present and true.
        boolean isMyAccountsFlow = false;
        if (getIntent() != null && getIntent().hasExtra("is_from_my_accounts")) {
            isMyAccountsFlow = getIntent().getBooleanExtra("is_from_my_accounts",false);
            if(isMyAccountsFlow) {
                mLlEnterCoupon.setVisibility(View.GONE);
            }
        }
        // The same tag is used by showError to find the fragment again, so both places must change
        // together.
        addFragment(CouponsFragment.newInstance(isMyAccountsFlow), "couponFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // showLoader here only hides the keyboard before finishing. The method returns true for
        // every item, so all menu events count as handled.
        if (id == android.R.id.home) {
            showLoader();
            finish();
        }
        return true;
    }

    public void addFragment(Fragment fragment, String fragmentTag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTx = manager.beginTransaction();
        fragmentTx.add(R.id.container_fl, fragment, fragmentTag);
        // The add may be lost if it runs after the activity state has been saved, and no exception
        // is raised in that case.
        fragmentTx.commitAllowingStateLoss();
    }

    @Override
    public void onResult(int couponPosition, Object couponCode) {
        this.couponPosition = couponPosition;
        // Results whose value is not a String update couponPosition but send nothing.
        // resetCouponInput empties the text box first, and this is what steers a later showError
        // to the list row instead of the input field.
        if (couponCode instanceof String) {
            resetCouponInput();
            this.couponCode = (String) couponCode;
            presenter.applyCoupon((String) couponCode);
        }
    }

    public void resetCouponInput() {
        etCouponCode.setBackground(getResources().getDrawable(R.drawable.bg_rect_hollow_nykaa_pink));
        etCouponCode.setText("");
        etCouponCode.setCursorVisible(true);
        etCouponCode.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etCouponCode.setHint("Enter the Coupon Code");
        tvApplyRemoveBtn.setVisibility(View.GONE);
        tvErrorInvalidCoupon.setVisibility(View.GONE);
        ivErrorInvalidCoupon.setVisibility(View.GONE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            tvApplyRemoveBtn.setVisibility(View.VISIBLE);
        } else {
            tvApplyRemoveBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the error under the typed code, or else on the coupon picked from the list
     */
    @Override
    public void showError(String errorText) {
        // For typed text such as "SAVE10", the error appears beside the field. With an empty field
        // and couponPosition 2, it goes to fragment.setCouponError(errorText, 2). With an empty
        // field and no pick (-1), nothing is shown.
        if (!TextUtils.isEmpty(etCouponCode.getText())) {
            ivErrorInvalidCoupon.setVisibility(View.VISIBLE);
            tvErrorInvalidCoupon.setText(errorText);
            tvErrorInvalidCoupon.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            tvErrorInvalidCoupon.setTextColor(getResources().getColor(R.color.red_error));
            tvErrorInvalidCoupon.setVisibility(View.VISIBLE);
            tvApplyRemoveBtn.setVisibility(View.GONE);
        } else {
            if (couponPosition > -1) {
                CouponsFragment fragment = (CouponsFragment) getSupportFragmentManager().findFragmentByTag("couponFragment");
                if (fragment != null) {
                    fragment.setCouponError(errorText, couponPosition);
                }
            }
        }
    }

    /**
     * Notify about closing the activity
     */
    @Override
    public void setResultAndFinish(int result, Intent data) {
        // Hands the presenter's result code and data back to the launching activity before
        // closing.
        setResult(result, data);
        finish();
    }

    @OnClick
    public void onClick(View v) {
        // Only the apply button is routed here by the binding; other ids fall through with no
        // effect.
        switch (v.getId()) {
            case R.id.tvApplyRemoveBtn:
                applyCoupon();
                break;
        }
    }

    private void applyCoupon() {
        // Surrounding spaces are dropped, so " ABC " is submitted as "ABC"; an all-space entry is
        // submitted as "".
        couponCode = etCouponCode.getText().toString().trim();
        presenter.submitCoupon(couponCode);
    }


    @OnEditorAction
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Applies only when the button reads the apply string, which onTextChanged sets for any
        // non-empty text. Returning false leaves the default handling of the editor action in
        // place.
        if (actionId == EditorInfo.IME_ACTION_DONE
                && tvApplyRemoveBtn.getText().toString().equals(getString(R.string.apply))) {
            applyCoupon();
        }
        return false;
    }

    @OnTextChanged
    public void onTextChanged() {
        // An empty box hides the button. Any edit at all hides the error views, so typing clears
        // an earlier error.
        if (etCouponCode.getText().toString().equals("")) {
            tvApplyRemoveBtn.setVisibility(View.GONE);
            etCouponCode.setHint("Enter the Coupon Code");
        } else {
            tvApplyRemoveBtn.setVisibility(View.VISIBLE);
            tvApplyRemoveBtn.setText(getString(R.string.apply));
        }
        tvErrorInvalidCoupon.setVisibility(View.GONE);
        ivErrorInvalidCoupon.setVisibility(View.GONE);
    }

    @Override
    public void showProgressMessage(String progressMessage) {
        // Creates a new dialog on each call without dismissing an earlier one.
        progressDialog = NKUtils.createProgressDialogWithMessage(this, progressMessage);
        progressDialog.show();
    }

    @Override
    public void hideLoader() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoader() {
        // Only hides the keyboard; no loader view is shown.
        NKUtils.hideKeyboard(this, etCouponCode);
    }
}
