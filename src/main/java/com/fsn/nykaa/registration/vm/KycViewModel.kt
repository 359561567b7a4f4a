/*
 * Runs a multi-step KYC registration form covering general info, shop address, and either a GST
 * certificate or another business proof, keeping each step's state in its own MutableLiveData.
 * updateFormTracker validates the state of a given step and writes only the footer's
 * isButtonEnabled. onNextClicked dispatches on formTracker to a submit method that saves through
 * the repository and then moves formTracker on. submitMobileNumber must run first, because it
 * assigns infoData, which the load, upload and remove methods read. Every coroutine launched here
 * uses exceptionHandler, which turns a failure into an Exception posted on uploadClickState.
 */
package com.fsn.nykaa.registration.vm

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.registration.data.ActivityUpdater
import com.fsn.nykaa.registration.data.DocRemoveRequest
import com.fsn.nykaa.registration.data.PinCodeResponse
import com.fsn.nykaa.registration.data.RegistrationRepository
import com.fsn.nykaa.registration.data.RegistrationState
import com.fsn.nykaa.registration.data.RegistrationStep
import com.fsn.nykaa.registration.data.UpdateDocRequest
import com.fsn.nykaa.registration.network.Documents
import com.fsn.nykaa.registration.network.RegistrationModel
import com.fsn.nykaa.registration.otherbusiness.OtherBusiness
import com.fsn.nykaa.registration.otherbusiness.OtherBusinessType
import com.fsn.nykaa.util.ErrorLiveData
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject
import retrofit2.HttpException
import java.util.regex.Matcher
import java.util.regex.Pattern

class KycViewModel(private val repository: RegistrationRepository) : ViewModel() {

    // Core Data Sources
    private lateinit var infoData: RegistrationModel

    /**
     * Set only by onGeneralFormToggled. validateGeneralInfo passes only while this is true.
     */
    private var generalFormEnabled = false
    /**
     * Reset to false each time Next is pressed on the businessProof step. Otherwise it changes
     * only through setBusinessProofVerified.
     */
    private var businessProofVerified = false

    private val generalInfoLiveData = MutableLiveData(RegistrationState.GeneralInfo(businessType = ""))
    private val shopAddressLiveData = MutableLiveData(RegistrationState.ShopAddressInfo())
    private val businessInfoLiveData = MutableLiveData(RegistrationState.BusinessProofInfo())
    /**
     * Seeded in init, so the copy calls in the setters and in setLoading always have a value to
     * copy.
     */
    private val footerStateLiveData = MutableLiveData<ActivityUpdater>()
    private val formTrackerLiveData = MutableLiveData<RegistrationStep>()
    /**
     * Despite its name, this receives the Exception that ErrorHandler builds for any failed
     * coroutine in this class, including save, fetch and document calls.
     */
    private val uploadClickStateLiveData = MutableLiveData<Exception>()

    // Exposed Getters
    val shopAddressInfo: LiveData<RegistrationState.ShopAddressInfo>
        get() =  shopAddressLiveData

    val generalInfo: LiveData<RegistrationState.GeneralInfo> get() = generalInfoLiveData
    val businessInfoState: LiveData<RegistrationState.BusinessProofInfo> get() = businessInfoLiveData
    val footerState: LiveData<ActivityUpdater> get() = footerStateLiveData
    val formTracker: LiveData<RegistrationStep> get() = formTrackerLiveData

    // Error Management
    val pinCodeError = ErrorLiveData<String>()
    /**
     * Cleared to an empty string on every business or other-business validation, so a message
     * shows only while the current input is bad.
     */
    val gstError = ErrorLiveData<String>()
    val uploadClickState  : LiveData<Exception>
        get() =  uploadClickStateLiveData

    // Initial UI Configuration
    private val initialFooterState = ActivityUpdater().copy(
        title = "General Information",
        counter = "1 of 3",
        buttonText = "Save & Next"
    )

    private val otherBusinessLiveData = MutableLiveData(RegistrationState.OtherBusinessProofInfo())
    val otherBusinessInfo: LiveData<RegistrationState.OtherBusinessProofInfo> get() = otherBusinessLiveData

    /**
     * Posted false just before a non-success upload throws, and true on success. It is not posted
     * when the repository call itself throws.
     */
    val otherBusinessUploadResult = MutableLiveData<Boolean>()

    init {
        footerStateLiveData.value = initialFooterState
    }

    // State Update Methods
    fun updateFormTracker(formTracker: RegistrationStep) {
        val footerData = when (formTracker) {
            RegistrationStep.general -> validateGeneralInfo(generalInfoLiveData.value)
            RegistrationStep.businessProof -> validateBusinessInfo(businessInfoLiveData.value)
            RegistrationStep.shopAddress -> validateShopAddress(shopAddressLiveData.value)
            RegistrationStep.otherBusinessProof -> validateOtherBusinessInfo(otherBusinessLiveData.value)
            else -> false
        }
        footerStateLiveData.value = footerStateLiveData.value?.copy(isButtonEnabled = footerData)
    }

    /**
     * A null state is invalid. All three text fields must be non-blank, the phone must pass
     * NKUtils.isValidPhone, and the terms toggle must be on.
     */
    private fun validateGeneralInfo(info: RegistrationState.GeneralInfo?): Boolean = info?.run {
        businessName.isNullOrBlank().not() &&
                ownerName.isNullOrBlank().not() &&
                mobileNumber.isNullOrBlank().not() && NKUtils.isValidPhone(mobileNumber) &&
                generalFormEnabled
    } ?: false

    /**
     * Has side effects on each call: it clears gstError and hides the image view while any GST
     * number is present. It returns true only for a 15-character number matching the full pattern,
     * with gstSelected set. A valid partial prefix shows no error but keeps the button disabled.
     */
    private fun validateBusinessInfo(info: RegistrationState.BusinessProofInfo?): Boolean {
        var result = false
        info?.run {
            gstError.value = ""
            if (gstNumber.isNullOrBlank().not()){
                imageLiveData.value = View.GONE
            }else{
                imageLiveData.value = View.VISIBLE
            }
            if (gstNumber.isNullOrBlank().not()){
                // Worked cases: "27ABCDE" has length 7 and matches its band, so it shows no error
                // and returns false. "27ABCDE1234F1Z5" has length 15 and matches, so it returns
                // gstSelected.
                if (isValidGstinLength(gstNumber) == false){
                    if (isValidGstin(gstNumber) == false){
                        gstError.value = "Please Enter Valid GST Number"
                    }
                }else if (isValidGstinLength(gstNumber) == true){
                    if (isValidGstin(gstNumber) == false){
                        gstError.value = "Please Enter Valid GST Number"
                    }else{
                        result = gstSelected
                    }
                }else{
                    result = gstSelected
                }
            }
        }
        return result
    }

    /**
     * Valid only when an uploaded URL is present and uploadedLiveData holds true. If a URL is set
     * while uploadedLiveData has no value, the !! throws.
     */
    private fun validateOtherBusinessInfo(info: RegistrationState.OtherBusinessProofInfo?): Boolean {
        var result = false
        info?.run {
            gstError.value = ""
            if (uploadedImageUrl.isNullOrBlank().not()) {
                result = uploadedLiveData.value!!
            }
        }
        return result
    }

    /**
     * Returns the stored certificate image URL of the business proof state, not the typed number,
     * or null when there is none.
     */
    fun getGstNumber(): String?{
        return businessInfoLiveData.value?.gstCertificateImageUrl
    }

    /**
     * A null number yields false, because null == 15 is false.
     */
    private fun isValidGstinLength(gstNumber: String?): Boolean {
        return gstNumber?.length == 15
    }

    /**
     * Checks a typed number against patterns grouped by length. Each pattern demands its band's
     * full length, so only lengths 2, 7, 11, 12, 13, 14 and 15 can match. For example, "27ABC"
     * (length 5) fails the 7-character pattern. Letters may be either case. The 13th character
     * cannot be 0, and the 14th must be an upper-case Z. A length over 15 falls to the else branch
     * and gives false.
     */
    private fun isValidGstin(gstNumber: String?): Boolean {

        return when {
            gstNumber == null -> false
            gstNumber.length <= 2 -> {
                val regex = "^[0-9]{2}$"
                val pattern: Pattern = Pattern.compile(regex)
                val matcher: Matcher = pattern.matcher(gstNumber)
                matcher.matches()
            }
            gstNumber.length <= 7 -> {
                val regex = "^[0-9]{2}[A-Za-z]{5}$"
                val pattern: Pattern = Pattern.compile(regex)
                val matcher: Matcher = pattern.matcher(gstNumber)
                matcher.matches()
            }
            gstNumber.length <= 11 -> {
                val regex = "^[0-9]{2}[A-Za-z]{5}[0-9]{4}$"
                val pattern: Pattern = Pattern.compile(regex)
                val matcher: Matcher = pattern.matcher(gstNumber)
                matcher.matches()
            }
            gstNumber.length <= 12 -> {
                val regex = "^[0-9]{2}[A-Za-z]{5}[0-9]{4}[A-Za-z]{1}$"
                val pattern: Pattern = Pattern.compile(regex)
                val matcher: Matcher = pattern.matcher(gstNumber)
                matcher.matches()
            }
            gstNumber.length <= 13 -> {
                val regex = "^[0-9]{2}[A-Za-z]{5}[0-9]{4}[A-Za-z]{1}[1-9A-Za-z]{1}$"
                val pattern: Pattern = Pattern.compile(regex)
                val matcher: Matcher = pattern.matcher(gstNumber)
                matcher.matches()
            }

            gstNumber.length <= 14 -> {
                val regex = "^[0-9]{2}[A-Za-z]{5}[0-9]{4}[A-Za-z]{1}[1-9A-Za-z]{1}Z$"
                val pattern: Pattern = Pattern.compile(regex)
                val matcher: Matcher = pattern.matcher(gstNumber)
                matcher.matches()
            }
            gstNumber.length <= 15 -> {
                val regex = "^[0-9]{2}[A-Za-z]{5}[0-9]{4}[A-Za-z]{1}[1-9A-Za-z]{1}Z[0-9A-Za-z]{1}$"
                val pattern: Pattern = Pattern.compile(regex)
                val matcher: Matcher = pattern.matcher(gstNumber)
                matcher.matches()
            }
            else -> isValidGstinLength(gstNumber)
        }
    }


    /**
     * A null state is invalid. The pin code must pass isValidPinCode, and address, city and state
     * must be non-blank.
     */
    private fun validateShopAddress(info: RegistrationState.ShopAddressInfo?): Boolean =
        info?.run {
            pinCode.isNullOrBlank().not() && isValidPinCode(pinCode) &&
                    address.isNullOrBlank().not() &&
                    city.isNullOrBlank().not() &&
                    state.isNullOrBlank().not()
        } ?: false


    val isBusinessProofVerified get() = businessProofVerified

    /**
     * Accepts six digits with a first digit of 1 to 9 and one optional whitespace after the third
     * digit. "400001" and "400 001" pass; "040001" and "40001" fail. A null pin gives false.
     */
    private fun isValidPinCode(pin: String?): Boolean {
        val regex = "^[1-9]{1}[0-9]{2}\\s{0,1}[0-9]{3}$"
        var result = false
        pin?.let {
            val pat = Pattern.compile(regex)
            val mat = pat.matcher(it)
            if (mat.matches()) {
                result = true
            } else {
                result = false
            }
        }
        return result
    }

    // User Actions
    fun onNextClicked() {
        when (formTrackerLiveData.value) {
            RegistrationStep.general -> {
                submitGeneralInfo()
            }
            RegistrationStep.shopAddress -> {
                submitShopAddress()
            }
            RegistrationStep.businessProof -> {
                setBusinessProofVerified(false)
                submitBusinessInfo()
            }
            RegistrationStep.otherBusinessProof -> {
                submitOtherBusinessInfo()
            }
            else -> Unit // Handle unexpected state voluntarily
        }
    }

    fun onGeneralFormToggled(isChecked: Boolean) {
        generalFormEnabled = isChecked
        // Mutates the current state in place without setting it again, so observers of generalInfo
        // are not notified. Only the footer button is re-evaluated.
        generalInfoLiveData.value?.termsChecked = isChecked
        updateFormTracker(RegistrationStep.general)
    }

    /**
     * Changes businessType in place and does not call updateFormTracker. isGeneralFormValid reads
     * the result later.
     */
    fun onBusinessTypeSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        view?.let {
              if (position != 0) {
                  generalInfoLiveData.value
                      ?.apply {
                    // Position 0 is the prompt row, so the labelled mapping list is offset by one:
                    // position 3 reads mapping index 2. A null view leaves businessType unchanged.
                    businessType = generalInfoLiveData.value?.loadStoreMappings()?.filter { it.storeLabel != null }?.get(position - 1)?.storeLabelMapping
                }
            } else {
                generalInfoLiveData.value?.apply {
                  // This placeholder must match, ignoring case, the text that isGeneralFormValid
                  // rejects.
                  businessType = "Select business type"
              }
            }
        }
    }

    /**
     * On a non-success status the throw skips every state change, and exceptionHandler reports the
     * message. invokeOnCompletion clears the loading flag on both success and failure.
     */
    fun removeGstDocument(fieldName: String) {
        viewModelScope.launch(exceptionHandler) {
            setLoading(true)
            val request = DocRemoveRequest.ofFieldName(fieldName)
            val response = repository.removeDocument(request)
            if (response.status != "success") {
                throw Exception("Failed to remove doc.Please try again.")
            }
            businessInfoLiveData.value?.gstSelected = false
            businessInfoLiveData.value?.gstCertificateImageUrl = ""
            infoData.response?.documents?.idProofDocument = ""
            // The value was already mutated in place. Posting the same object again is what
            // notifies observers.
            businessInfoLiveData.postValue(businessInfoLiveData.value)
            updateFormTracker(RegistrationStep.businessProof)
        }.invokeOnCompletion {
            setLoading(false)
        }
    }

    /**
     * Mirrors removeGstDocument for the other-business proof, and also clears the stored proof
     * name.
     */
    fun removeOtherBusinessDocument(fieldName: String) {
        viewModelScope.launch(exceptionHandler) {
            setLoading(true)
            val request = DocRemoveRequest.ofFieldName(fieldName)
            val response = repository.removeDocument(request)
            if (response.status != "success") {
                throw Exception("Failed to remove doc.Please try again.")
            }
            otherBusinessLiveData.value?.uploadedLiveData?.value = false
            otherBusinessLiveData.value?.uploadedImageUrl = ""
            infoData.response?.documents?.businessCertificationDocument = ""
            infoData.response?.documents?.businessProofName = ""
            otherBusinessLiveData.postValue(otherBusinessLiveData.value)
            updateFormTracker(RegistrationStep.otherBusinessProof)
        }.invokeOnCompletion {
            setLoading(false)
        }
    }

    fun setBusinessProofVerified(verified: Boolean) { businessProofVerified = verified }
    fun setTitle(title: String) {footerStateLiveData.value = footerStateLiveData.value?.copy(title = title)}
    fun setCounter(counter: String) {footerStateLiveData.value = footerStateLiveData.value?.copy(counter = counter)}
    fun setButtonText(buttonText: String) {footerStateLiveData.value = footerStateLiveData.value?.copy(buttonText = buttonText)}
    /**
     * Uses postValue, so formTracker.value changes later rather than at once. For this reason the
     * submit methods pass the next step straight to updateFormTracker instead of reading the
     * tracker.
     */
    fun setFormTracker(value: RegistrationStep) {formTrackerLiveData.postValue(value)}

    // DOC UPDATE AND ADD FUNCTIONS

    fun isGeneralFormValid(): Boolean {
        return when (formTrackerLiveData.value) {
            RegistrationStep.general -> generalInfoLiveData.value?.businessType?.equals("Select business type", ignoreCase = true) != true
            else -> true // Other steps are always valid
        }
    }

    /**
     * Builds a new list on each call, so a caller's changes to the flags never leak into the next
     * call.
     */
    fun getOtherBusinessOptions(): ArrayList<OtherBusiness> {
        val options: ArrayList<OtherBusiness> = ArrayList()
        options.add(OtherBusiness(OtherBusinessType.SE,"Shop & Establishment License", false, "", false, false))
        options.add(OtherBusiness(OtherBusinessType.UA, "Udhyog Aadhar", false, "", false, false))
        options.add(OtherBusiness(OtherBusinessType.MSME, "MSME Certificate", false, "", false, false))
        return options
    }

    /**
     * Sends null as the proof name, unlike uploadOtherBusinessDocument. A non-success status
     * throws before any state changes. On success, the URL goes into both the business proof state
     * and infoData's documents; if no Documents object exists yet, one is built from the URL. When
     * infoData.response is null, nothing is stored there.
     */
    fun updateGstDocument(path: String, fieldName: String) {
        viewModelScope.launch(exceptionHandler) {
            setLoading(true)
            val request = UpdateDocRequest.create(fieldName)
            val response = repository.updateDocument(path, request, null)

            if (response.status != "success") {
                throw Exception("Failed to update doc.Please try again.")
            }
            businessInfoLiveData.value?.gstSelected = true
            businessInfoLiveData.value?.gstCertificateImageUrl = response.response?.url
            if (infoData.response?.documents == null) {
                infoData.response?.documents = Documents(response.response?.url)
            } else {
                infoData.response?.documents?.idProofDocument = response.response?.url
            }
            businessInfoLiveData.postValue(businessInfoLiveData.value)
            updateFormTracker(RegistrationStep.businessProof)
        }.invokeOnCompletion {
            setLoading(false)
        }
    }


    fun getDocumentTypeCode(docType: OtherBusinessType): String {
        return when (docType) {
            OtherBusinessType.SE -> "SHOPESTABLISHMENT"
            OtherBusinessType.UA -> "UDYOGAADHAR"
            OtherBusinessType.MSME -> "MSME"
        }
    }


    /**
     * noClick maps to an empty code.
     */
    fun getUploadClickCode(uploadClickState : RegistrationState.BusinessClickAction): String {
        return when (uploadClickState) {
            RegistrationState.BusinessClickAction.gstClick -> "id_proof_document"
            RegistrationState.BusinessClickAction.otherBusinessClick -> "business_certification_document"
            RegistrationState.BusinessClickAction.noClick -> ""
        }
    }

    /**
     * A non-success status posts false and then throws, so the state stays as it was. On success
     * the URL is stored in the state and in infoData's businessCertificationDocument, and the
     * state is re-posted.
     */
    fun uploadOtherBusinessDocument(path: String, fieldName: String, businessProofName: String) {
        viewModelScope.launch(exceptionHandler) {
            setLoading(true)
            val request = UpdateDocRequest.create(fieldName)
            val response = repository.updateDocument(path, request, businessProofName)
            if ( response.status != "success") {
                otherBusinessUploadResult.postValue(false)
                throw Exception("Failed to update doc.Please try again.")
            }
            otherBusinessUploadResult.postValue(true)
            otherBusinessLiveData.value?.uploadedLiveData?.value = true
            otherBusinessLiveData.value?.uploadedImageUrl = response.response?.url
            if (infoData.response?.documents == null) {
                infoData.response?.documents = Documents(businessCertificationDocument = response.response?.url)
            } else {
                infoData.response?.documents?.businessCertificationDocument = response.response?.url
            }
            otherBusinessLiveData.postValue(otherBusinessLiveData.value)
            updateFormTracker(RegistrationStep.otherBusinessProof)
        }.invokeOnCompletion {
            setLoading(false)
        }
    }


    // APIS
    fun submitMobileNumber(mobileNumber: String) {
        formTrackerLiveData.value = RegistrationStep.general
        viewModelScope.launch(exceptionHandler) {
            setLoading(true)
            infoData = repository.fetchRegistrationDetails()
            // The passed number overwrites the fetched mobile before mapping, so the general form
            // shows it.
            infoData.response?.personalInfo?.mobile = mobileNumber
            val generalInfoMapped = RegistrationState.GeneralInfo.GeneralInfoMapper.fromRegistrationModel(infoData)
            Logger.logDebug("kycViewModel", "general info $generalInfoMapped")
            generalInfoLiveData.postValue(generalInfoMapped)
            val shopAddressMapped = RegistrationState.ShopAddressInfo.ShopAddressMapper.fromRegistrationModel(infoData)
            shopAddressLiveData.postValue(shopAddressMapped)
        }.invokeOnCompletion {
            setLoading(false)
        }
    }


    /**
     * If the general state is null, nothing is sent and the loading flag is only cleared on
     * completion.
     */
    private fun submitGeneralInfo() {
        viewModelScope.launch(exceptionHandler) {
            generalInfoLiveData.value?.let {
                setLoading(true)
                val request = RegistrationState.GeneralInfo.GeneralInfoMapper.toRequest(it)
                val response = repository.saveGeneralInfo(request)
                if (response.status != "success") {
                    throw Exception("Failed to update general info data to server.")
                }
                // Moves to the address step, then evaluates the address button with the step named
                // explicitly, because setFormTracker posts its value.
                setFormTracker(RegistrationStep.shopAddress)
                updateFormTracker(RegistrationStep.shopAddress)
            }
        }.invokeOnCompletion {
            setLoading(false)
        }
    }


    private fun submitShopAddress() {
        viewModelScope.launch(exceptionHandler) {
            setLoading(true)
            shopAddressLiveData.value?.let {
                val request = RegistrationState.ShopAddressInfo.ShopAddressMapper.toRequest(it)
                val response = repository.saveShopAddressInfo(request)
                if (response.status != "success") {
                    throw Exception("Failed to update shop address  data to server.")
                }
                setFormTracker(RegistrationStep.businessProof)
                updateFormTracker(RegistrationStep.businessProof)
            }
        }.invokeOnCompletion {
            setLoading(false)
        }
    }

    /**
     * Goes straight to allDone. No button update follows, because no step remains.
     */
    private fun submitBusinessInfo() {
        viewModelScope.launch(exceptionHandler) {
            setLoading(true)
            businessInfoLiveData.value?.let {
                val request = RegistrationState.BusinessProofInfo.BusinessProofMapper.toRequest(it)
                val response = repository.saveBusinessInfo(request)
                if (response.status != "success") {
                    throw Exception("Failed to update business info data to server.")
                }
                setFormTracker(RegistrationStep.allDone)
            }
        }.invokeOnCompletion {
            setLoading(false)
        }
    }

    /**
     * Contains no suspending call. An upload flag that is already true is kept over the freshly
     * mapped state. Otherwise the flag is derived from the URL: a mapped URL gives true, and an
     * empty or null one gives false.
     */
    fun loadOtherBusinessInfo() {
        viewModelScope.launch(exceptionHandler) {
            setLoading(true)
            val uploadedValue = otherBusinessLiveData.value?.uploadedLiveData?.value ?: false
            val otherBusinessInfo = RegistrationState.OtherBusinessProofInfo.OtherBusinessProofMapper.fromRegistrationModel(infoData)
            if (!uploadedValue) {
                otherBusinessInfo.uploadedLiveData.value = !otherBusinessInfo.uploadedImageUrl.isNullOrEmpty()
            } else {
                otherBusinessInfo.uploadedLiveData.value = uploadedValue
            }
            otherBusinessLiveData.value = otherBusinessInfo
            updateFormTracker(RegistrationStep.otherBusinessProof)
            Logger.logInfo("OtherBusinessDoc", "Other business info $otherBusinessInfo")
        }.invokeOnCompletion {
            setLoading(false)
        }
    }

    /**
     * Saves through the same repository call as the GST proof, then finishes the flow.
     */
    private fun submitOtherBusinessInfo() {
        viewModelScope.launch(exceptionHandler) {
            setLoading(true)
            otherBusinessLiveData.value?.let {
                val request = RegistrationState.OtherBusinessProofInfo.OtherBusinessProofMapper.toRequest(it)
                val response = repository.saveBusinessInfo(request)
                if (response.status != "success") {
                    throw Exception("Failed to update business info data to server.")
                }
                setFormTracker(RegistrationStep.allDone)
            }
        }.invokeOnCompletion {
            setLoading(false)
        }
    }

    /**
     * Clears the error first. An invalid or null pin sends no request, so response stays null and
     * neither branch runs. Statuses other than "success" and "fail" are ignored. This method does
     * not touch the loading flag.
     */
    fun fetchPinCodeDetails() {
        pinCodeError.setValue("")
        viewModelScope.launch(exceptionHandler) {
            var response: PinCodeResponse? = null
            shopAddressLiveData.value?.pinCode?.let {
                if (isValidPinCode(it) == true){
                    response = repository.fetchDocument(it)
                }
            }
            if (response?.status == "success") {
                shopAddressLiveData.value?.city = response?.response?.city
                shopAddressLiveData.value?.state = response?.response?.state
                shopAddressLiveData.value?.country = response?.response?.country
                shopAddressLiveData.postValue(shopAddressLiveData.value)
            } else if (response?.status == "fail") {
                shopAddressLiveData.value?.city = ""
                shopAddressLiveData.value?.state = ""
                shopAddressLiveData.postValue(shopAddressLiveData.value)
                pinCodeError.setValue(response?.message!!)
            }
        }
    }

    /**
     * Copies the footer so that title, counter and button state survive the change.
     */
    private fun setLoading(isLoading: Boolean) {
        footerStateLiveData.value = footerStateLiveData.value?.copy(isLoading = isLoading)
    }


    /**
     * Same merge as loadOtherBusinessInfo. A gstSelected that is already true wins. Otherwise it
     * becomes true only when the mapped certificate URL is non-empty. This keeps an upload made in
     * this session from being lost to older data in infoData.
     */
    fun loadBusinessInfo() {
        viewModelScope.launch(exceptionHandler) {
            setLoading(true)
            val uploadStatus = businessInfoLiveData.value?.gstSelected ?: false
            val gstMapped = RegistrationState.BusinessProofInfo.BusinessProofMapper.fromRegistrationModel(infoData)
            if (!uploadStatus) {
                gstMapped.gstSelected = !gstMapped.gstCertificateImageUrl.isNullOrEmpty() == true
            }else    {
                gstMapped.gstSelected = uploadStatus
            }
            businessInfoLiveData.value = gstMapped
            updateFormTracker(RegistrationStep.businessProof)
            Logger.logDebug("kycViewModel", "business info $gstMapped")
        }.invokeOnCompletion {
            setLoading(false)
        }
    }



    // Error Handler
    private val exceptionHandler = ErrorHandler(CoroutineExceptionHandler)
    /**
     * The message starts as the exception's own text, or a generic text when that is null. For an
     * HttpException with any code other than 500, the error body is parsed as JSON and its
     * "message" field replaces it. If parsing fails, the previous message is kept and the failure
     * is logged. The body can be read only once. The result is wrapped in a new Exception and
     * posted on uploadClickState.
     */
    private inner class ErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            var message = exception.message ?: "Something went wrong.Please try again."
            if (exception is HttpException && exception.code() != 500) {
                try {
                    val jsonObject = JSONObject(exception.response()?.errorBody()?.string() ?: "")
                    message = jsonObject.getString("message")
                } catch (ex: Exception) {
                    Logger.logDebug("kycViewModel", ex.message)
                }
            }
            uploadClickStateLiveData.postValue(Exception(message))
        }
    }
}
