/*
 * Shows the emails linked to a mobile number as a list so the user can pick one, then reports the
 * outcome through a UserExistenceListener. newInstance puts the UserExistenceData in the
 * arguments, onAttach stores the host context, onCreate reads the data back, and onCreateView
 * binds the views, styles them, fills the list and picks the first email by default. A tap in the
 * list comes back through onEmailSelected, which enables login. The login click copies the chosen
 * email's details into the shared data before calling onUserExists, the register click calls
 * onUserNotFound, and the Google click starts Google sign-in from the host activity.
 */
package com.fsn.nykaa.authentication.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.authentication.listener.UserExistenceListener;
import com.fsn.nykaa.authentication.mobile_mapping.views.MobileMappingBottomSheet;
import com.fsn.nykaa.authentication.models.data.EmailData;
import com.fsn.nykaa.authentication.models.data.UserExistenceData;
import com.fsn.nykaa.authentication.utils.GoogleSignInHelper;
import com.fsn.nykaa.authentication.views.activities.LoginActivity;
import com.fsn.nykaa.authentication.views.adapter.EmailIdRecyclerAdapter;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

public class MobileEmailLinkUpFragment extends Fragment implements EmailIdRecyclerAdapter.EmailSelectionListener {

    /**
     * Comes from the arguments bundle; the register and login clicks change it and then pass this
     * same object to the listener.
     */
    private UserExistenceData userExistence;
    /**
     * The email used by the login click: the first list entry when the view is created, and after
     * that whatever the adapter last reported.
     */
    private EmailData selectedEmail;
    /**
     * Receives the result of the register and login clicks; while it is null, those clicks do
     * nothing.
     */
    private UserExistenceListener listener;
    /**
     * Set in onAttach. The clicks cast it to Activity and LoginActivity, so the host must be a
     * LoginActivity for the login click.
     */
    Context context;

    @BindView(R.id.tv_greet_msg)
    TextView tvGreetMsg;
    @BindView(R.id.button_login)
    TextView buttonLogin;
    @BindView(R.id.tv_google)
    TextView tvGoogle;
    @BindView(R.id.button_register)
    TextView buttonRegister;
    @BindView(R.id.email_id_rv)
    RecyclerView emailIdRv;

    /**
     * The data goes into the arguments bundle rather than a field, so the framework restores it if
     * the fragment is recreated; onCreate reads it back under the same key.
     */
    public static MobileEmailLinkUpFragment newInstance(UserExistenceData userExistence) {
        MobileEmailLinkUpFragment fragment = new MobileEmailLinkUpFragment();
        Bundle args = new Bundle();
        args.putParcelable("userExistenceData", userExistence);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This must run after ButterKnife.bind, because the fields are null until then and
     * applyTextStyle silently skips null views.
     */
    private void applyTextStyles() {
        applyTextStyle(buttonLogin, TypographyResolver.TextStyle2.ButtonLarge);
        applyTextStyle(buttonRegister, TypographyResolver.TextStyle2.ButtonMedium);
        applyTextStyle(tvGreetMsg, TypographyResolver.TextStyle2.BodyMedium);
    }

    /**
     * Relies on context from onAttach and userExistence from onCreate. The adapter gets this
     * fragment as its selection listener, so taps arrive in onEmailSelected.
     */
    private void setupEmailList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        emailIdRv.setLayoutManager(layoutManager);

        EmailIdRecyclerAdapter adapter = new EmailIdRecyclerAdapter(context, userExistence.getEmailList(),
                this);
        emailIdRv.setAdapter(adapter);
    }

    // Applies the typography but keeps the text colour the view already had.
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView == null) return;
        // getTextColors returns the whole state list, so colours for states such as disabled are
        // restored too, not only the current one.
        ColorStateList currentColor = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, getContext(), textStyle);
        textView.setTextColor(currentColor);
    }

    /**
     * Any selection enables login, and the email is stored for onViewClicked to copy into
     * userExistence.
     */
    public void selectEmail(EmailData emailData, int emailSource) {
        buttonLogin.setEnabled(true);
        selectedEmail = emailData;
        buttonLogin.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
    }

    @Override
    public void onEmailSelected(Object emailData, int emailSource) {
        // The adapter reports a plain Object; the cast throws ClassCastException if anything other
        // than EmailData arrives.
        selectEmail((EmailData) emailData, emailSource);
    }

    @OnClick({R.id.tv_google, R.id.button_register, R.id.button_login})
    public void onViewClicked(View view) {
        // Each case matches one of the three ids in @OnClick, and the clicks arrive already
        // debounced by the binding.
        switch (view.getId()) {
            case R.id.tv_google:
                GoogleSignInHelper.getInstance().signIn((Activity) context, 9001);
                break;
            case R.id.button_register:
                if (listener != null) {
                    // The message is cleared on the shared data first, so the listener receives it
                    // without this screen's greeting text.
                    userExistence.setMessage(null);
                    listener.onUserNotFound(userExistence);
                }
                break;

            case R.id.button_login:
                // The chosen email is first written into the LoginActivity host. Then its sign-up
                // source, name and id are copied into the shared data, which is marked as
                // existing, so onUserExists sees the selected account.
                if (listener != null) {
                    ((LoginActivity)context).setEmailText(selectedEmail.getValue());
                    userExistence.setIsExists(Boolean.TRUE);
                    userExistence.setSignUpSource(selectedEmail.getSignUpSource());
                    userExistence.setName(selectedEmail.getName());
                    userExistence.setEmailCustId(selectedEmail.getId());
                    listener.onUserExists(userExistence);
                }
                break;
            default:
                break;
        }
    }

    public void setListener(UserExistenceListener listener) {
        this.listener = listener;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the key written by newInstance; without arguments, userExistence stays null.
        if (getArguments() != null) {
            userExistence = getArguments().getParcelable("userExistenceData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_emailid_signup, container, false);
        // bind fills the @BindView fields and the click handlers, so it must come before the
        // styling and list setup, which use those fields.
        ButterKnife.bind(this, view);
        applyTextStyles();
        setupEmailList();

        if (userExistence != null) {
            // The greeting is replaced only for a non-empty message; otherwise the layout's text
            // stays.
            if (!TextUtils.isEmpty(userExistence.getMessage())) {
                tvGreetMsg.setText(userExistence.getMessage());
            }

            // Takes the first email as the default choice. Unlike selectEmail, this does not
            // enable or tint the login button.
            if (!userExistence.getEmailList().isEmpty()) {
                selectedEmail = userExistence.getEmailList().get(0);
            }
            // Stores the mobile number in a static field of MobileMappingBottomSheet, so it is
            // shared beyond this fragment instance.
            MobileMappingBottomSheet.lastPageName = userExistence.getMobileNo();
        }
        return view;
    }
}
