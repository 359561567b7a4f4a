/*
 * Address card view: the constructor inflates the card layout, binds its text views with
 * ButterKnife and restyles four of them with app typography. bindAddress then fills the views from
 * an Address. Binding happens in the constructor, so the fields are ready before any bindAddress
 * call.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;

public class AddressView extends LinearLayout {

    @BindView(R.id.txt_address_type)
    TextView txtAddressType;

    @BindView(R.id.txt_is_default_address)
    TextView txtIsDefaultAddress;

    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.txt_user_address)
    TextView txtUserAddress;

    @BindView(R.id.txt_user_contact_no)
    TextView txtUserContactNo;

    private Context context;

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.layout_address, this, true);
        ButterKnife.bind(this, view);
        applyTextStyle(txtAddressType, TextStyle2.SubtitleMedium);
        applyTextStyle(txtUserContactNo, TextStyle2.SubtitleMedium);
        applyTextStyle(txtUserName, TextStyle2.BodyMedium);
        applyTextStyle(txtUserAddress, TextStyle2.BodyMedium);

    }

    // Applies the typography but keeps the text colors set in the layout
    private void applyTextStyle(TextView textView, TextStyle2 textStyle) {
        // A null view is skipped instead of styled.
        if (textView == null) return;
        // The color is captured before styling and set again afterwards, so the layout's color
        // replaces any color the style applied.
        ColorStateList color1 = textView.getTextColors();
        TextStyler.applyTextStyle(textView, getContext(), textStyle);
        textView.setTextColor(color1);
    }

    public void bindAddress(Address address) {
        // The type label is always the literal "HOME", whatever the Address holds.
        txtAddressType.setText("HOME");
        txtUserName.setText(address.getFullName());
        txtUserAddress.setText(address.getAddress());
        // The mobile number is formatted into the mobile_no string resource.
        txtUserContactNo.setText(context.getString(R.string.mobile_no, address.getMobile()));
        // Only an isDefault value of exactly 1 shows the default marker; 0 or any other value
        // hides it.
        if (address.getIsDefault() == 1) {
            txtIsDefaultAddress.setVisibility(View.VISIBLE);
        } else {
            txtIsDefaultAddress.setVisibility(View.GONE);
        }
    }
}
