/*
 * Base shopping activity that builds a toolbar menu with search, notification and cart action
 * views. Each view is shown or hidden by an abstract hook that subclasses implement. onCreate
 * reads an optional StoreModel extra and registers two local broadcast receivers that refresh the
 * cart and notification badges; onDestroy unregisters them. The badge icons are assigned only in
 * onCreateOptionsMenu, so broadcasts that arrive before the menu exists change nothing. A cart tap
 * opens the cart only for users whose registration status is APPROVED; for other users it may show
 * a KYC bottom sheet instead. Notifications and search launch other activities for a result.
 */
package com.fsn.nykaa.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.mixpanel.constants.PageLocation;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.registration.KycBottomSheet;
import com.fsn.nykaa.search.SearchListingActivity;
import com.fsn.nykaa.search.personalisedsearch.PersonalisedSearchActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.ActionBarBadgeButton;

public abstract class ShoppingBaseActivity extends InjectableActivity {
    /**
     * Request codes for startActivityForResult; the search launch uses the literal 5 instead.
     */
    private static final int CHECKOUT_REQUEST = 8;
    private static final int NOTIFICATION_REQUEST = 9;

    protected ActionBarBadgeButton cartIcon;

    protected ActionBarBadgeButton notificationIcon;

    protected ConstraintLayout clSuperCashWidget;

    protected AppCompatTextView tvSuperCash;

    protected BroadcastReceiver mCartUpdatedMessageReceiver;
    protected BroadcastReceiver mNotificationMessageReceiver;
    
    /**
     * When this stays empty, cart taps report the PDP page location; setOpenSourceLocation
     * replaces it.
     */
    private String openingSourceLocation = "";
    /**
     * Package-private and filled from the "StoreModel" extra in onCreate; it stays null when the
     * intent has no extras.
     */
    StoreModel storeModel;

    private void promptRegistration() {
        User user = User.getInstance(this);
        String mobileNumber = user.getMobileNumber();

        // The sheet appears only with a non-empty mobile number and a status of NOT_STARTED,
        // INCOMPLETE, COMPLETED, REJECTED or DEACTIVATED. Any other status, such as null, shows
        // nothing, so the cart tap that led here has no visible effect.
        if(!TextUtils.isEmpty(mobileNumber) && (User.NykaaDRegistrationStatus.NOT_STARTED.equals(user.getNykaaDRegistrationStatus()) || User.NykaaDRegistrationStatus.INCOMPLETE.equals(user.getNykaaDRegistrationStatus()) || User.NykaaDRegistrationStatus.COMPLETED.equals(user.getNykaaDRegistrationStatus()) || User.NykaaDRegistrationStatus.REJECTED.equals(user.getNykaaDRegistrationStatus()) || User.NykaaDRegistrationStatus.DEACTIVATED.equals(user.getNykaaDRegistrationStatus()))) {
            KycBottomSheet.showIfNotFinishing(this, getSupportFragmentManager(),mobileNumber);
        }
    }
    private void openNotifications() {
        Intent intentNotifications = new Intent(this, NotificationsActivity.class);
        startActivityForResult(intentNotifications, NOTIFICATION_REQUEST);
    }
    /**
     * The three visibility hooks are read each time onCreateOptionsMenu runs.
     */
    protected abstract boolean getCartMenuItemVisibility();

    protected abstract boolean getSearchMenuItemVisibility();

    protected abstract boolean getNotificationMenuItemVisibility();

    /**
     * Sent as the "cartextra" intent extra; subclasses override it to add their own parameters.
     */
    protected String appendExtraParamsForCart() {
        return "";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StoreModel is read only when the intent carries extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            storeModel = getIntent().getParcelableExtra("StoreModel");
        }
        mCartUpdatedMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateCartCount();
            }
        };
        mNotificationMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateNotificationCount();
            }
        };

        IntentFilter cartReset = new IntentFilter();
        cartReset.addAction("com.fsn.nykaa.cart.reset");
        cartReset.addAction("com.fsn.nykaa.activities.cart.reset");
        // Both cart actions lead to the same badge refresh from User's item quantity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mCartUpdatedMessageReceiver, cartReset);

        IntentFilter notificationIntent = new IntentFilter();
        notificationIntent.addAction("com.fsn.nykaa.notification.countChange");
        notificationIntent.addAction("com.fsn.nykaa.notification.reset");
        // A count change and a reset both re-read the count from NKUtils, so the receiver ignores
        // the broadcast's own contents.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationMessageReceiver, notificationIntent);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.product, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem notificationItem = menu.findItem(R.id.action_notifications);
        MenuItem cartItem = menu.findItem(R.id.action_shopping_cart);
        MenuItem shareItem = menu.findItem(R.id.action_share);
        // The shared product menu is reused here, but its share item is always hidden.
        shareItem.setVisible(false);
        searchItem.setVisible(getSearchMenuItemVisibility());
        cartItem.setVisible(getCartMenuItemVisibility());
        notificationItem.setVisible(getNotificationMenuItemVisibility());
        // The action views are cast to ActionBarBadgeButton and stored even when hidden, so the
        // receivers can update them once the menu exists.
        notificationIcon = (ActionBarBadgeButton)notificationItem.getActionView();
        cartIcon = (ActionBarBadgeButton) cartItem.getActionView();

        // The badge is refreshed and a tap handler attached only for a visible item; a hidden item
        // gets no listener.
        if(cartItem.isVisible()) {
            updateCartCount();
            new TooltipClickListener(cartIcon, "View bag") {
                @Override
                public void onClick(View v) {
                    // For example, after setOpenSourceLocation("Home") a tap sends "Home"; with
                    // the default "" it sends PDP's page value.
                    if (!TextUtils.isEmpty(openingSourceLocation)) {
                        showShoppingCartPage(openingSourceLocation);
                    } else {
                        showShoppingCartPage(PageLocation.PDP.getPage());
                    }
                }
            };
        }

        if(notificationItem.isVisible()) {
            updateNotificationCount();
            new TooltipClickListener(notificationIcon,"View notifications"){
                @Override
                public void onClick(View v) {
                    openNotifications();
                }
            };
        }

        if(searchItem.isVisible()){
            // The search action view is wired directly and no field keeps it.
            new TooltipClickListener(searchItem.getActionView(),"Search"){

                @Override
                public void onClick(View v) {
                    showSearchPage();
                }
            };
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // Receivers are removed before super.onDestroy so no broadcast reaches a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCartUpdatedMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationMessageReceiver);
        super.onDestroy();
    }

    public void setOpenSourceLocation(String fromWhere) {
        this.openingSourceLocation = fromWhere;
    }

    public void showSearchPage() {
        Intent intent = null;
        // A remote-config sub-key chooses between the personalised and the plain search screen.
        boolean api_enabled = RemoteConfigHelper.isSubKeyEnabled("search_personalization", "api_enabled");
        if (api_enabled) {
            intent = new Intent(getApplicationContext(), PersonalisedSearchActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), SearchListingActivity.class);
        }
        startActivityForResult(intent, 5);
    }

    protected void showShoppingCartPage(String fromWhere) {
        User user = User.getInstance(this);
        // Any status other than APPROVED, including null, goes to the registration prompt, and no
        // analytics are logged.
        if(!User.NykaaDRegistrationStatus.APPROVED.equals(user.getNykaaDRegistrationStatus())) {
            promptRegistration();
        } else {

            AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.Menu, AnalyticsTracker.UiAction.CartClicked);

            Intent intentCart = new Intent();
            intentCart.putExtra("openFromWhere", "CartIcon");
            intentCart.putExtra("openFromSource", fromWhere);
            intentCart.putExtra("cartextra", appendExtraParamsForCart());
            // The intent is built without a target class here; it is passed to
            // NKUtils.setCartActivityClass before being started.
            NKUtils.setCartActivityClass(this, intentCart);

            startActivityForResult(intentCart, CHECKOUT_REQUEST);
        }

    }

    protected void updateCartCount() {
        User user = User.getInstance(this);
        // cartIcon is null until onCreateOptionsMenu runs, so earlier refreshes are skipped; the
        // menu's own refresh catches up.
        if (cartIcon != null && user != null) {
            cartIcon.setBadgeCount(user.getItemQuantity());
            // Each refresh reports the current quantity and store id to two analytics calls, even
            // when the count is unchanged.
            AnalyticsTracker.trackIndexedEvent(getApplicationContext(), user.getItemQuantity(), getStoreId());
            AnalyticsTracker.trackIntString(getApplicationContext(), user.getItemQuantity(), getStoreId());
        }
    }
    
    protected void updateNotificationCount() {
        if(notificationIcon != null) {
            notificationIcon.setBadgeCount(NKUtils.getNotificationCount(this));
        }
    }
    
    /**
     * The constructor registers the instance as both click and long-click listener, so creating
     * one is enough to wire the view; subclasses only supply onClick.
     */
    public static abstract class TooltipClickListener implements View.OnClickListener,View.OnLongClickListener {
        private String label;
        private View view;

        protected TooltipClickListener(View view, String label) {
            this.view = view;
            this.label = label;
            view.setOnLongClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {

            int[] screenPos = new int[2];
            Rect displayFrame = new Rect();
            view.getLocationOnScreen(screenPos);
            view.getWindowVisibleDisplayFrame(displayFrame);

            final Context context = view.getContext();
            final int width = view.getWidth();
            final int height = view.getHeight();
            // Vertical centre of the view on screen: a view at y=40 with height 56 gives midy 68.
            final int midy = screenPos[1] + height / 2;
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

            Toast cheatSheet = Toast.makeText(context, label, Toast.LENGTH_SHORT);
            // A midpoint within the visible frame's height puts the toast at the top; otherwise it
            // goes to the bottom centre. For example, screenWidth 1080, x 960 and width 96 give a
            // right offset of 1080-960-48=72, which lines the toast up under the icon's centre.
            if (midy < displayFrame.height()) {
                // Show along the top; follow action buttons
                cheatSheet.setGravity(Gravity.TOP | Gravity.RIGHT,
                        screenWidth - screenPos[0] - width / 2, height);
            } else {
                // Show along the bottom center
                cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
            }
            cheatSheet.show();
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

}
