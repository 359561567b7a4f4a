/*
 * A Fragment with two public fields: a secondary-flow flag and a host fragment reference.
 */
package com.fsn.nykaa.authentication.resetPassword.models;

import androidx.fragment.app.Fragment;

public class ResetPasswordFragment extends Fragment {

    public boolean isSecondaryFlow;

    public Fragment hostFragment;

}
