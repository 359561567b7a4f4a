package com.fsn.nykaa.registration

import androidx.fragment.app.Fragment
import com.fsn.nykaa.superstore.R

/**
 * The finished KYC step: says the registration is complete; the activity's footer Continue closes it.
 */
class KycFinishedFragment : Fragment(R.layout.kyc_finished_step)
