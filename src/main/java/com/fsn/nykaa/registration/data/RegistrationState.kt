/*
 * Models each step of a registration form as a subtype of a sealed state class, each holding the
 * editable field values for that step. Each step has a nested mapper object. Its
 * fromRegistrationModel (or fromResponse) copies values out of the nested, nullable server
 * response. Its toRequest packs the current values into a request object. The general-info step
 * also parses the remote config string under "nykaad_config" to build its business-type options
 * and find the selected one.
 */
package com.fsn.nykaa.registration.data

import androidx.lifecycle.MutableLiveData
import com.fsn.nykaa.firebase.remoteconfig.model.NykaaDConfig
import com.fsn.nykaa.firebase.remoteconfig.model.StoreMappingModel
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager
import com.fsn.nykaa.registration.network.AddressInfo
import com.fsn.nykaa.registration.network.BusinessInfo
import com.fsn.nykaa.registration.network.IdProofInfo
import com.fsn.nykaa.registration.network.LandmarkInfo
import com.fsn.nykaa.registration.network.PersonalInfo
import com.fsn.nykaa.registration.network.RegistrationModel
import com.fsn.nykaa.registration.network.Response
import com.fsn.nykaa.util.JsonParser

/**
 * Being sealed, a when over a RegistrationState can list these subtypes exhaustively.
 */
sealed class RegistrationState {

    /**
     * A plain class rather than a data class, so equality, hashing and toString are written out by
     * hand below; every string defaults to empty and every field is mutable.
     */
    class GeneralInfo(
        var businessName: String? = "",
        var businessType: String? = "",
        var ownerName: String? = "",
        var mobileNumber: String? = "",
        var email: String? = "",
        var termsChecked: Boolean = false,
    ) : RegistrationState() {

        /**
         * Runs after the constructor assigns properties, so any termsChecked argument passed in is
         * overwritten.
         */
        init {
            // Terms count as accepted whenever a business name is already present
            termsChecked = businessName.isNullOrEmpty().not()
        }

        object GeneralInfoMapper {
            /**
             * termsChecked isn't passed, so a response that already has a business name yields a
             * state with terms checked. A missing level anywhere in the response chain gives null
             * for that field.
             */
            fun fromRegistrationModel(model: RegistrationModel): GeneralInfo {
                return GeneralInfo(
                    businessNameMapping(model),
                    businessTypeMapping(model),
                    ownerNameMapping(model),
                    mobileNumberMapping(model),
                    emailMapping(model)
                )
            }

            /**
             * Splits the flat form into two nested parts: PersonalInfo gets email, mobile and
             * owner name in that order, and BusinessInfo gets name and type. termsChecked is not
             * sent.
             */
            fun toRequest(dataClass: GeneralInfo): GeneralInfoRequest {
                val personalInfoRequest = PersonalInfo(
                    dataClass.email,
                    dataClass.mobileNumber,
                    dataClass.ownerName
                )

                val businessInfoRequest = BusinessInfo(
                    dataClass.businessName,
                    dataClass.businessType
                )

                return GeneralInfoRequest(
                    personalInfo = personalInfoRequest,
                    businessInfo = businessInfoRequest
                )
            }

            private fun businessNameMapping(model: RegistrationModel): String? =
                model.response?.businessInfo?.businessName

            private fun businessTypeMapping(model: RegistrationModel): String? =
                model.response?.businessInfo?.businessType

            private fun ownerNameMapping(model: RegistrationModel): String? =
                model.response?.personalInfo?.name

            private fun mobileNumberMapping(model: RegistrationModel): String? =
                model.response?.personalInfo?.mobile

            private fun emailMapping(model: RegistrationModel): String? =
                model.response?.personalInfo?.email

        }

        /**
         * Index 0 is always the placeholder, and the rest follow the store mapping order, skipping
         * null labels, matching the filtered list used in getBusinessTypeIndex. If
         * loadStoreMappings returns null, only the placeholder is returned.
         */
        fun getBusinessTypeOptions(): List<String> {
            val options = mutableListOf<String>()
            options.add("Select business type")

            loadStoreMappings()?.forEach { item ->
                item.storeLabel?.let { options.add(it) }
            }

            return options
        }

        /**
         * Gives the position of businessType within getBusinessTypeOptions. An empty or
         * placeholder value is also rewritten to the placeholder text as a side effect.
         */
        fun getBusinessTypeIndex(): Int {
            if (businessType.isNullOrEmpty() || businessType.equals("Select business type", true)) {
                businessType = "Select business type"
                return 0
            }

            // Matches on storeLabelMapping, ignoring case, not on the displayed storeLabel.
            val matchingItem = loadStoreMappings()?.firstOrNull {
                it.storeLabelMapping.equals(businessType, true)
            }

            // Offset by one for the placeholder entry at the top of the options
            return loadStoreMappings()?.filter { it.storeLabel != null }?.indexOf(matchingItem)?.plus(1) ?: 1
        }

        /**
         * Reads and parses the config string on every call. Returns null when parsing yields null
         * or the config has no storeMapping.
         */
        fun loadStoreMappings(): List<StoreMappingModel>? {
            val dataString = RemoteConfigManager.getStringValue("nykaad_config")
            val nykaaDConfig = JsonParser.getClassFromJson(dataString, NykaaDConfig::class.java)
            return nykaaDConfig?.storeMapping
        }

        /**
         * Compares all six fields, termsChecked included, so states differing only in the checkbox
         * are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GeneralInfo) return false

            if (businessName != other.businessName) return false
            if (businessType != other.businessType) return false
            if (ownerName != other.ownerName) return false
            if (mobileNumber != other.mobileNumber) return false
            if (email != other.email) return false
            if (termsChecked != other.termsChecked) return false

            return true
        }

        /**
         * Combines the same six fields as equals with multiplier 31, counting null as 0, so equal
         * states hash alike.
         */
        override fun hashCode(): Int {
            var result = businessName?.hashCode() ?: 0
            result = 31 * result + (businessType?.hashCode() ?: 0)
            result = 31 * result + (ownerName?.hashCode() ?: 0)
            result = 31 * result + (mobileNumber?.hashCode() ?: 0)
            result = 31 * result + (email?.hashCode() ?: 0)
            result = 31 * result + termsChecked.hashCode()
            return result
        }

        /**
         * Prints the checkbox under the label isTermsChecked, not its property name.
         */
        override fun toString(): String {
            return "GeneralInfo(businessName=$businessName," +
                    " businessType=$businessType," +
                    " ownerName=$ownerName," +
                    " mobileNumber=$mobileNumber," +
                    " email=$email," +
                    " isTermsChecked=$termsChecked)"
        }
    }

    /**
     * As a data class, its equals, copy and toString cover all six address fields.
     */
    data class ShopAddressInfo(
        var pinCode: String? = "",
        var address: String? = "",
        var landmark: String? = "",
        var city: String? = "",
        var state: String? = "",
        var country: String? = "",
    ) : RegistrationState() {

        object ShopAddressMapper {
            /**
             * AddressInfo takes the values positionally as address, city, pin code, state,
             * country, landmark, which is not this class's constructor order.
             */
            fun toRequest(dataClass: ShopAddressInfo): ShopAddressInfoRequest = with(dataClass) {
                val addressInfoModel = AddressInfo(
                    address,
                    city,
                    pinCode,
                    state,
                    country,
                    landmark
                )
                return ShopAddressInfoRequest(addressInfo = addressInfoModel)
            }

            /**
             * Only five values are passed, so country keeps its default empty string instead of
             * coming from the response.
             */
            fun fromRegistrationModel(model: RegistrationModel): ShopAddressInfo {
                return ShopAddressInfo(
                    pinCodeMapping(model),
                    addressMapping(model),
                    landmarkMapping(model),
                    cityMapping(model),
                    stateMapping(model)
                )
            }

            private fun pinCodeMapping(model: RegistrationModel): String? =
                model.response?.addressInfo?.pincode

            private fun addressMapping(model: RegistrationModel): String? =
                model.response?.addressInfo?.addressLine

            private fun landmarkMapping(model: RegistrationModel): String? =
                model.response?.addressInfo?.landmark

            private fun cityMapping(model: RegistrationModel): String? =
                model.response?.addressInfo?.city

            private fun stateMapping(model: RegistrationModel): String? =
                model.response?.addressInfo?.state
        }
    }

    /**
     * Holds only the landmark, and maps from a Response directly rather than from a
     * RegistrationModel.
     */
    data class ShopAddressLandmark(
        var landmark: String? = ""
    ) : RegistrationState() {

        object ShopAddressLandmarkMapper {
            fun toRequest(dataClass: ShopAddressLandmark): ShopAddressRequest {
                val shopAddressLandmarkModel = LandmarkInfo(dataClass.landmark)
                return ShopAddressRequest(shopAddressLandmarkModel)
            }

            /**
             * A null landmarkInfo gives a null landmark.
             */
            fun fromResponse(response: Response): ShopAddressLandmark =
                ShopAddressLandmark(response.landmarkInfo?.landmark)
        }

    }

    /**
     * licenceImageUrl is read-only, unlike the other two fields, so a new licence URL needs
     * copy().
     */
    data class BusinessProofInfo(
        var gstNumber: String? = "",
        var gstCertificateImageUrl: String? = "",
        val licenceImageUrl: String? = ""
    ) : RegistrationState() {
        /**
         * Declared in the body, these three are outside the data class's equals, hashCode, copy
         * and toString. A copy starts with fresh LiveData and both flags false.
         */
        val imageLiveData = MutableLiveData<Int>()
        var gstSelected = false
        var licenceSelected = false

        /**
         * Recomputed on each read; switches to the uploaded text once the certificate URL is
         * non-empty.
         */
        val gstLabel: String
            get() = if (!gstCertificateImageUrl.isNullOrEmpty()) "GST Certificate Uploaded" else "GST Certificate"

        val licenceLabel: String
            get() = if (!licenceImageUrl.isNullOrEmpty()) "License Uploaded" else "Shop & Est. License (optional)"


        object BusinessProofMapper {
            fun fromRegistrationModel(model: RegistrationModel): BusinessProofInfo {
                return BusinessProofInfo(
                    gstNumberMapping(model),
                    gstImageMapping(model),
                    licenceImageMapping(model)
                )
            }

            /**
             * Only the GST number goes into the request; neither image URL is included.
             */
            fun toRequest(dataClass: BusinessProofInfo): BusinessInfoRequest {
                val idProofInfo = IdProofInfo(dataClass.gstNumber)
                return BusinessInfoRequest(idProofInfo = idProofInfo)
            }

            private fun gstNumberMapping(model: RegistrationModel): String? =
                model.response?.idProofInfo?.gstNo

            /**
             * The GST certificate image comes from idProofDocument, while the licence comes from
             * businessCertificationDocument.
             */
            private fun gstImageMapping(model: RegistrationModel): String? =
                model.response?.documents?.idProofDocument

            private fun licenceImageMapping(model: RegistrationModel): String? =
                model.response?.documents?.businessCertificationDocument
        }
    }

    data class OtherBusinessProofInfo(
        var gstNumber: String? = "",
        var uploadedImageUrl: String? = "",
        var businessProofName: String? = ""
    ) : RegistrationState() {
        /**
         * Declared in the body, so it is left out of equality and copy.
         */
        val uploadedLiveData = MutableLiveData<Boolean>()


        object OtherBusinessProofMapper {
            fun fromRegistrationModel(model: RegistrationModel): OtherBusinessProofInfo {
                return OtherBusinessProofInfo(
                    gstNumberMapping(model),
                    businessProofDocument(model),
                    businessProofName(model))
            }

            // Builds a request whose idProofInfo is null, so no field of this state goes into it.
            fun toRequest(dataClass: OtherBusinessProofInfo): BusinessInfoRequest {

                val idProofInfo = IdProofInfo("")
                return BusinessInfoRequest(idProofInfo = null)
            }

            private fun gstNumberMapping(model: RegistrationModel): String? =
                model.response?.idProofInfo?.gstNo

            // Reads the same businessCertificationDocument that BusinessProofInfo maps as its
            // licence image.
            private fun businessProofDocument(model: RegistrationModel): String? =
                model.response?.documents?.businessCertificationDocument

            private fun businessProofName(model: RegistrationModel): String? =
                model.response?.documents?.businessProofName
        }
    }

    /**
     * Entry names start lowercase, so valueOf needs these exact spellings.
     */
    enum class BusinessClickAction {
        noClick, gstClick, otherBusinessClick
    }

    enum class RemoveClickAction {
        noClick, gstRemoveClick, licenceRemoveClick, otherBusinessRemoveClick
    }
}
