/*
 * Binds the account header: it stores the profile picture, name, email, contact, date-of-birth,
 * loyalty and edit-icon views and the credit container in the holder's fields. It also attaches
 * debounced click listeners to three views. The edit icon and the profile bubble both call
 * onEditClicked, and the "activate now" text calls onNykaaCreditActivateNowClicked. Every
 * clickable view is kept in a field so unbind can detach its listener after clearing the holder's
 * fields. unbind may run only once; a second call throws.
 */
package com.fsn.nykaa.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class V2MyAccountAdapter$MyAccountHeaderViewHolder_ViewBinding implements Unbinder {
    private V2MyAccountAdapter.MyAccountHeaderViewHolder target;

    private View editProfileView;
    private View profileBubbleView;
    /**
     * These three references exist only so unbind can remove the listeners; the holder never sees
     * them.
     */
    private View creditActivateNowView;

    @UiThread
    public V2MyAccountAdapter$MyAccountHeaderViewHolder_ViewBinding(final V2MyAccountAdapter.MyAccountHeaderViewHolder target, View source) {
        this.target = target;

        View view;
        target.mCnivProfilePic = Utils.findRequiredViewAsType(source, R.id.cnivProfilePic, "field 'mCnivProfilePic'", AppCompatImageView.class);
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'mTxtName'", AppCompatTextView.class);
        target.mTxtEmailId = Utils.findRequiredViewAsType(source, R.id.txtEmailId, "field 'mTxtEmailId'", AppCompatTextView.class);
        target.mTxtContactNumber = Utils.findRequiredViewAsType(source, R.id.txtContactNumber, "field 'mTxtContactNumber'", AppCompatTextView.class);
        target.mTxtDOB = Utils.findRequiredViewAsType(source, R.id.txtDOB, "field 'mTxtDOB'", AppCompatTextView.class);
        target.mIvPrive = Utils.findRequiredViewAsType(source, R.id.ivPrive, "field 'mIvPrive'", AppCompatImageView.class);
        // The edit icon is both a field and a click target. It is found once as a plain View, then
        // cast for the field, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.ivEditProfile, "field 'mIvEditProfile' and method 'onEditClicked'");
        target.mIvEditProfile = Utils.castView(view, R.id.ivEditProfile, "field 'mIvEditProfile'", AppCompatImageView.class);
        editProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditClicked();
            }
        });
        target.mLinearLayoutNykaaCreditActivateNow = Utils.findRequiredViewAsType(source, R.id.nykaaCreditActivateNowLayoutContainer, "field 'mLinearLayoutNykaaCreditActivateNow'", LinearLayout.class);
        // The profile bubble is not stored on the holder, but tapping it triggers the same edit
        // action as the edit icon.
        view = Utils.findRequiredView(source, R.id.llHeaderProfileBubble, "method 'onEditClicked'");
        profileBubbleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditClicked();
            }
        });
        // This view only carries the click, while the container bound above is what the adapter
        // shows or hides.
        view = Utils.findRequiredView(source, R.id.textViewNykaaCreditActivateNow, "method 'onNykaaCreditActivateNowClicked'");
        creditActivateNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNykaaCreditActivateNowClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled, and the null
        // check makes a second unbind throw.
        V2MyAccountAdapter.MyAccountHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCnivProfilePic = null;
        target.mTxtName = null;
        target.mTxtEmailId = null;
        target.mTxtContactNumber = null;
        target.mTxtDOB = null;
        target.mIvPrive = null;
        target.mIvEditProfile = null;
        target.mLinearLayoutNykaaCreditActivateNow = null;

        // Each listener is detached before its reference is dropped; with the order reversed, the
        // listener could no longer be reached and removed.
        editProfileView.setOnClickListener(null);
        editProfileView = null;
        profileBubbleView.setOnClickListener(null);
        profileBubbleView = null;
        creditActivateNowView.setOnClickListener(null);
        creditActivateNowView = null;
    }
}
