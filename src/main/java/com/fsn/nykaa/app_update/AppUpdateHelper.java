/*
 * Wraps the Play in-app update API behind one shared instance and reports results to a host that
 * implements AppUpdateListener. init stores the update type, creates the AppUpdateManager and,
 * outside the splash, deeplink and version-update screens, queries availability so the listener
 * can be told. startUpdateFlow then launches the Play flow with the info kept from that query.
 * handleActivityResult matches the stored request code and either registers for install-state
 * events, asks the host to exit, or quietly checks again. onStateUpdate and checkInstallStatus
 * report finished downloads, and installUpdate unregisters and completes the install. setListener
 * and init must run before the other calls, since the listener and manager start out null.
 */
package com.fsn.nykaa.app_update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.fsn.nykaa.SplashScreenActivity;
import com.fsn.nykaa.activities.VersionUpdateActivity;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.firebase.firestore.FirestoreManager;
import com.fsn.nykaa.firebase.firestore.model.ApiRuleDetailModel;
import com.fsn.nykaa.push.DeeplinkNotificationActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateHelper implements InstallStateUpdatedListener {

    private static AppUpdateHelper instance;
    private AppUpdateListener updateListener;
    private AppUpdateManager appUpdateManager;
    /**
     * Stays 0 until startUpdateFlow stores the caller's code; handleActivityResult compares
     * incoming results against it.
     */
    private int requestCode;
    /**
     * The last info from a successful availability check or an INSTALLING status; it is null until
     * one of those arrives, and startUpdateFlow passes it as is.
     */
    private AppUpdateInfo appUpdateInfo;
    /**
     * Holds -1 until init runs, so handleActivityResult takes neither the IMMEDIATE nor the
     * FLEXIBLE branch before then.
     */
    private int updateType = -1;

    private AppUpdateHelper() {
    }

    /**
     * Returns false for the splash, deeplink and version-update screens; init uses it to skip the
     * check on those screens.
     */
    private boolean canShowUpdateDialog(Context context) {
        return !(context instanceof SplashScreenActivity) && !(context instanceof DeeplinkNotificationActivity) && !(context instanceof VersionUpdateActivity);
    }

    /**
     * Runs asynchronously, so the result is only seen in onComplete; notify is false for the quiet
     * check after a flexible update is cancelled.
     */
    private void checkForUpdate(final int type, final boolean notify) {
        appUpdateManager.getAppUpdateInfo().addOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {

                // Checks that the platform will allow the specified type of update.
                try {
                    // The info is stored only when an update is available and the requested type
                    // is allowed; otherwise the earlier value is kept.
                    if (((AppUpdateInfo) task.getResult()).updateAvailability()
                            == UpdateAvailability.UPDATE_AVAILABLE
                            && ((AppUpdateInfo) task.getResult()).isUpdateTypeAllowed(type)) {
                        appUpdateInfo = (AppUpdateInfo) task.getResult();
                        if (notify && updateListener != null) {
                            updateListener.updateAvailable();
                        }
                    }
                } catch (RuntimeExecutionException e) {
                    // getResult throws RuntimeExecutionException when the query task failed; the
                    // error is logged, and for the immediate type the host shows its own
                    // force-upgrade screen instead of the Play flow.
                    CrashlyticsLogger.log(e.getLocalizedMessage());
                    CrashlyticsLogger.recordException(e);
                    if (type == AppUpdateType.IMMEDIATE) {
                        updateListener.showForceUpgrade();
                    }
                }
            }
        });
    }

    /**
     * Created on the first call; later calls return the same object, so the manager, listener and
     * stored info carry over between screens.
     */
    public static AppUpdateHelper getInstance() {
        if (instance == null) {
            instance = new AppUpdateHelper();
        }
        return instance;
    }

    /**
     * Queries the current state again: a finished download is reported to the listener, and an
     * update still installing relaunches the flow with the last request code and the type set in
     * init.
     */
    public void checkInstallStatus(final Activity activity) {
        if (appUpdateManager == null) {
            return;
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener() {

            public void handleInfo(AppUpdateInfo appUpdateInfo) {
                switch (appUpdateInfo.installStatus()) {
                    case InstallStatus.DOWNLOADED:
                        if (updateListener != null) {
                            updateListener.onDownloadComplete();
                        }
                        break;
                    case InstallStatus.INSTALLING:
                        AppUpdateHelper.this.appUpdateInfo = appUpdateInfo;
                        startUpdateFlow(activity, requestCode);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSuccess(Object result) {
                handleInfo((AppUpdateInfo) result);
            }
        });
    }

    /**
     * The request code is kept so handleActivityResult can match the result. The flow uses the
     * last stored info and the type set in init. Launch failures are swallowed and no
     * flow is shown.
     */
    public void startUpdateFlow(Activity activity, int requestCode) {
        this.requestCode = requestCode;
        try {
            appUpdateManager.startUpdateFlowForResult(
                    // Pass the info that is returned by 'getAppUpdateInfo()'.
                    appUpdateInfo,
                    updateType,
                    // The current activity making the update request.
                    activity,
                    // Include a request code to later monitor this update request.
                    requestCode);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        } catch (Exception exExp) {

        }
    }

    /**
     * FORCE is checked first, so it wins when both rules match. Example: with getCount 100 and
     * version 95 the result is FORCE; with getCount 90, getPosition 100 and version 95 it is SOFT;
     * with no rule loaded it is NORMAL.
     */
    public UpdateType resolveUpdateType(Context context, int currentVersion) {
        UpdateType updateType = UpdateType.NORMAL;

        ApiRuleDetailModel upgradeInfo = FirestoreManager.getInstance(context).getUpgradeInfo();

        if (upgradeInfo != null) {
            if (currentVersion <= upgradeInfo.getCount() ||
                    upgradeInfo.getItems().contains(currentVersion)) {
                updateType = UpdateType.FORCE;
            } else if (currentVersion <= upgradeInfo.getPosition() ||
                    upgradeInfo.getTags().contains(currentVersion)) {
                updateType = UpdateType.SOFT;
            }
        }
        return updateType;
    }

    public void init(Context context, int type) {

        updateType = type;
        // A new manager is created on every init, replacing the previous one.
        appUpdateManager = AppUpdateManagerFactory.create(context);

        // No update check on the splash, deeplink and version update screens.
       if (canShowUpdateDialog(context)) {
            checkForUpdate(type, true);
        }
    }

    /**
     * Results with any other request code are ignored, as are result codes other than OK and
     * CANCELED.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // The user accepted the flow; registering lets onStateUpdate report the
                    // DOWNLOADED state.
                    registerInstallListener(true);
                    break;
                case Activity.RESULT_CANCELED:
                    if (updateType == AppUpdateType.IMMEDIATE) {
                        if (null != updateListener) {
                            updateListener.killApp();
                        }
                    } else if (updateType == AppUpdateType.FLEXIBLE) {
                        // Checks again without notifying, which refreshes the stored info so the
                        // flow can be started again.
                        checkForUpdate(updateType, false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStateUpdate(InstallState state) {
        switch (state.installStatus()) {
            case InstallStatus.DOWNLOADED:
                if (updateListener != null) {
                    updateListener.onDownloadComplete();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must be given the hosting activity; any context that does not implement AppUpdateListener
     * throws IllegalStateException.
     */
    public void setListener(Context context) {
        if (context instanceof AppUpdateListener) {
            updateListener = (AppUpdateListener) context;
        } else {
            throw new IllegalStateException("Calling class must implement AppUpdateListener");
        }
    }

    public void installUpdate() {
        // Completes the downloaded update.
        registerInstallListener(false);
        // Unregistering first stops further install-state callbacks to this helper before the
        // install completes.
        if (null != appUpdateManager) {
            appUpdateManager.completeUpdate();
        }
    }

    public void registerInstallListener(boolean register) {
        if (appUpdateManager == null) {
            return;
        }
        if (register) {
            appUpdateManager.registerListener(this);
        } else {
            appUpdateManager.unregisterListener(this);
        }
    }

    /**
     * The result of resolveUpdateType, which is separate from the integer AppUpdateType values
     * used for the Play flow.
     */
    public enum UpdateType {
        FORCE, SOFT, NORMAL
    }
}
