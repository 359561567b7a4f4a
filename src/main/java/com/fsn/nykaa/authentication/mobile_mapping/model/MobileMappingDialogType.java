/*
 * Ties each mobile-mapping dialog kind (verify later, verification blocked or verification error)
 * to the layout resource that getLayout returns for it.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model;

import com.fsn.nykaa.superstore.R;

public enum MobileMappingDialogType {
    VERIFYLATER(R.layout.verify_later_dialog),
    VERIFICATIONBLOCK(R.layout.verification_block_dialog),
    VERIFICATIONERROR(R.layout.verification_error_dialog);

    private int layoutId;

    MobileMappingDialogType(int layoutId){
        this.layoutId = layoutId;
    }

    public int getLayout(){
        return layoutId;
    }
}
