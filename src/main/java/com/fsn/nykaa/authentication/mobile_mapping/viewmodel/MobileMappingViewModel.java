/*
 * Drives the mobile-number mapping flow for the UI by calling the repository and publishing
 * results through LiveData. A suggest call fills mobileNumber and mappingStatus, and
 * setNewMobileNumber supplies the target number. The send and verify calls then reuse both numbers
 * in their requests, so they depend on that order. Every call clears mappingResponse first and
 * refills it with the server's inner response on success or on a server-reported failure, which
 * getMappingResponse and isActionToBeBlocked later read. Results are observed on the main thread,
 * so LiveData values are set with setValue.
 */
package com.fsn.nykaa.authentication.mobile_mapping.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.authentication.mobile_mapping.model.MobileMappingAPIFailResponse;
import com.fsn.nykaa.authentication.mobile_mapping.model.MobileMappingAPIRequest;
import com.fsn.nykaa.authentication.mobile_mapping.model.MobileMappingAPIsResponse;
import com.fsn.nykaa.authentication.mobile_mapping.repository.MobileMappingRepository;
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider;
import com.fsn.nykaa.util.ErrorLiveData;
import com.fsn.nykaa.viewmodel.model.LoadingState;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MobileMappingViewModel extends AndroidViewModel {
    private MutableLiveData<LoadingState> suggestStatus =new MutableLiveData<>();
    private MutableLiveData<LoadingState> sendOtpStatus =new MutableLiveData<>();
    private MutableLiveData<LoadingState> verifyOtpStatus =new MutableLiveData<>();
    /**
     * Receives the status string of each successful suggest response that has a non-null body.
     */
    private ErrorLiveData mappingStatus =new ErrorLiveData();
    private String newMobileNumber;
    /**
     * Number returned by the suggest call; it is passed as the second request argument when
     * sending and verifying.
     */
    private String mobileNumber;

    /**
     * Latest inner response from the server, or null while a call is in flight or after an error
     * that did not come from the server.
     */
    private MobileMappingAPIsResponse mappingResponse;

    public MobileMappingViewModel(@NonNull Application application) {
        super(application);
    }

    public MobileMappingAPIsResponse getMappingResponse() {
        return mappingResponse;
    }

    /**
     * The request carries the stored auth token (an empty string if none), the app version name,
     * and null for the other three arguments. Unlike sending and verifying, no LoadingState is
     * published here; results arrive only through mappingStatus.
     */
    public void loadSuggestedMobileNumber(Activity activity) {
        mappingResponse =null;
        MobileMappingAPIRequest request=new MobileMappingAPIRequest(NKUtils.getUserPrefs(activity).getString("com.fsn.nykaa.model.objects.User.authToken", ""),
                null,
                null,
                BaseUrlProvider.getInstance(activity).getAppVersionName(),
                null);

        MobileMappingRepository.getInstance(activity.getApplication())
                .suggestMobileNumber(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MobileMappingAPIsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(MobileMappingAPIsResponse response) {
                        mappingResponse =response;
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A server-reported failure keeps its inner response for later reads;
                        // other errors leave mappingResponse null and publish nothing.
                        if(e instanceof MobileMappingAPIFailResponse){
                            MobileMappingAPIFailResponse error= (MobileMappingAPIFailResponse) e;
                            mappingResponse = error.response;
                        }
                    }

                    private void handleResponse(MobileMappingAPIsResponse response) {
                        // A success with a null inner response leaves mobileNumber and
                        // mappingStatus as they were.
                        if(response!=null) {
                            Map<String,Object> map =new HashMap();
                            map.put(AnalyticsTracker.PushKey.mobMapStatus.name(),response.getStatus());
                            // getEditingAllowed returns a Boolean, so the null check comes first
                            // to avoid unboxing null.
                            if(response.getEditingAllowed()!=null && response.getEditingAllowed()) {
                                map.put(AnalyticsTracker.PushKey.mobMapEditAllowed.name(), 1);
                            }
                            // mobileNumber is stored before mappingStatus is set, so an observer
                            // reacting to the status can already read it through getMobileNumber.
                            mobileNumber =response.getMobileNumber();
                            mappingStatus.setValue(response.getStatus());
                        }
                    }

                });
    }

    public void sendMappingOtp(Context context) {
        mappingResponse =null;
        // LOADING is published before the request is built so the UI can show progress at once.
        sendOtpStatus.setValue(LoadingState.LOADING);
        // Uses mobileNumber from the suggest call and the number given to setNewMobileNumber;
        // either may still be null if those steps did not run.
        MobileMappingAPIRequest request=new MobileMappingAPIRequest(NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.authToken", ""),
                mobileNumber,
                newMobileNumber,
                BaseUrlProvider.getInstance(context).getAppVersionName(),
                null);

        MobileMappingRepository.getInstance(getApplication())
                .sendMappingOtp(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MobileMappingAPIsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MobileMappingAPIsResponse response ) {
                        mappingResponse =response;
                        sendOtpStatus.setValue(LoadingState.LOADING_FINISHED);
                    }

                    @Override
                    public void onError(Throwable e) {
                       // Only server-reported failures replace mappingResponse. Any error moves
                       // sendOtpStatus to LOADING_FAILED.
                       if(e instanceof MobileMappingAPIFailResponse){
                           MobileMappingAPIFailResponse error= (MobileMappingAPIFailResponse) e;
                           mappingResponse = error.response;
                       }
                       sendOtpStatus.setValue(LoadingState.LOADING_FAILED.setError(e.getMessage()));
                    }
                });
    }

    public void verifyMappingOtp(Context context,String otp) {
        mappingResponse =null;
        verifyOtpStatus.setValue(LoadingState.LOADING);
        // Same fields as sending, plus the entered otp as the last argument.
        MobileMappingAPIRequest request=new MobileMappingAPIRequest(NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.authToken", ""),
                mobileNumber,
                newMobileNumber,
                BaseUrlProvider.getInstance(context).getAppVersionName(),
                otp);

        MobileMappingRepository.getInstance(getApplication())
                .verifyMappingOtp(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MobileMappingAPIsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MobileMappingAPIsResponse response ) {
                        // mappingResponse is set before the status, so an observer reacting at
                        // once to LOADING_FINISHED can read it from getMappingResponse.
                        mappingResponse =response;
                        verifyOtpStatus.setValue(LoadingState.LOADING_FINISHED);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with sending, only server-reported failures replace mappingResponse,
                        // and any error moves the status to LOADING_FAILED.
                        if(e instanceof  MobileMappingAPIFailResponse){
                            MobileMappingAPIFailResponse error= (MobileMappingAPIFailResponse) e;
                            mappingResponse = error.response;
                        }
                        verifyOtpStatus.setValue(LoadingState.LOADING_FAILED.setError(e.getMessage()));
                    }
                });
    }

    public MutableLiveData<LoadingState> getSendOtpStatus() {
        return sendOtpStatus;
    }

    public MutableLiveData<LoadingState> getVerifyOtpStatus() {
        return verifyOtpStatus;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getNewMobileNumber() {
        return newMobileNumber;
    }

    public ErrorLiveData<String> getMappingStatus(){
        return mappingStatus;
    }

    public void setNewMobileNumber(String mobile) {
        newMobileNumber =mobile;
    }

    /**
     * Returns true in two cases: status "2" or "4" with the last response allowing edits, or
     * status "3" or "5" with a non-empty stored number. For example, status "4" with
     * editingAllowed true gives true, while status "4" with editingAllowed null or false gives
     * false. Any other status, such as "1", always gives false.
     */
    public boolean isActionToBeBlocked(String status) {

        // Boolean.TRUE.equals treats a null editingAllowed as false, and the null check on
        // getMappingResponse covers calls made before any response arrives or while one is
        // pending.
        boolean  econnditionMatch= (("2".equalsIgnoreCase(status)|| "4".equalsIgnoreCase(status)) &&
                getMappingResponse()!=null && Boolean.TRUE.equals(getMappingResponse().getEditingAllowed()) );
                //this should not be empty for these cases
        boolean  econnditionDoNotMatch= (("3".equalsIgnoreCase(status)|| "5".equalsIgnoreCase(status))
                && !TextUtils.isEmpty(getMobileNumber()));
        return econnditionMatch || econnditionDoNotMatch;
    }
}
