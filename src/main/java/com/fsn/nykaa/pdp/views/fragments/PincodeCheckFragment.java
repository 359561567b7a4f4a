/*
 * Lets a shopper enter a six-character pincode on the product page and shows the delivery options
 * returned for it. A check starts in onStart with the saved pincode, or from the check button or
 * the Enter key through applyPincodeChange. checkPincode then notifies a NykaaPDPFragment parent
 * and sends a request through the presenter under the pincodecheckrequest tag. The presenter
 * answers through showComboList, which saves the pincode and fills the delivery rows, or through
 * handleApiError. The pincode field, deliveryCheck and hasResult carry state between a request and
 * its answer, and the change button switches the view back to input mode.
 */
package com.fsn.nykaa.pdp.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.databinding.DeliveryOptionsBinding;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaabase.product.ProductFragment;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.pdp.analytics.nykaaanalytics.NykaaAnalytics;
import com.fsn.nykaa.pdp.models.PincodeDeliveryCheck;
import com.fsn.nykaa.pdp.viewspresenter.PdpViewsPresenter;
import com.fsn.nykaa.pdp.viewspresenter.contracts.PdpPresenterContract;
import com.fsn.nykaa.pdp.views.contracts.ProductListView;
import com.fsn.nykaa.superstore.R;

import java.util.HashMap;

import org.json.JSONObject;

public class PincodeCheckFragment extends ProductFragment implements ProductListView {

    String storeId;
    /**
     * Starts empty, so the first change event reports an empty old value; after a result it holds
     * the whole text of the "showing details" label, not just the digits.
     */
    String oldPincode="";
    /**
     * Set true only when a non-null result reaches showComboList, and back to false when the
     * change button reopens input; read through isDeliveryChecked.
     */
    private boolean hasResult = false;
   private PdpPresenterContract presenter;

   View rootView;
   Context context;
   DeliveryOptionsBinding binding;

   /**
    * pincode holds the value of the request in flight; checkPincode writes it and showComboList
    * saves it once a result arrives.
    */
   String sku, productName, productId, productType, pincode;
   /**
    * The last parsed result; applyPincodeChange sends its analytics event only when this is
    * non-null.
    */
   PincodeDeliveryCheck deliveryCheck;


   @Override public void onAttach(Context context) {
      super.onAttach(context);
      try {
         this.context = context;
      } catch (ClassCastException exception) {
         throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
      }
   }

   /**
    * Arguments are read before the presenter is built, and the binding is inflated before
    * setupListeners, which touches its views.
    */
   @Override public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
      if (getArguments() != null) {
         readArguments(getArguments());
      }
      // The presenter calls back into this fragment through showComboList and handleApiError.
      presenter = new PdpViewsPresenter(context, this);
      binding = DeliveryOptionsBinding.inflate(layoutInflater);
      rootView = binding.getRoot();
      setupListeners();



      return rootView;
   }


   /**
    * Forwards the flag to the parent's setFocusDescendants only when the parent is a
    * NykaaPDPFragment; in any other host it does nothing.
    */
   private void setParentDisabled(boolean value){
      if(getParentFragment()!=null && getParentFragment() instanceof NykaaPDPFragment){
         ((NykaaPDPFragment)getParentFragment()).setFocusDescendants(value);
      }
   }

    private void setupListeners() {
        // Returns the view to input mode: clears the result flag and the entry text, shows the
        // hint instead of any error, opens the keyboard, and asks a PDP parent to drop its store
        // tabs.
        binding.changePincodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               hasResult = false;
               binding.pincodeDetailsLayout.setVisibility(View.GONE);
               binding.pincodeInputLayout.setVisibility(View.VISIBLE);
               binding.pincodeDeliveryInfo.setVisibility(View.GONE);
               binding.preMessageText.setVisibility(View.VISIBLE);
               binding.errorMessageText.setVisibility(View.GONE);
               setParentDisabled(true);
               binding.pincodeEditText.setText("");
               binding.pincodeEditText.requestFocus();
               NKUtils.showKeyboard(getActivity(), binding.pincodeEditText);
               if(getParentFragment()!=null && getParentFragment() instanceof NykaaPDPFragment){
                  ((NykaaPDPFragment)getParentFragment()).removeStoreTabs();
                  // Despite the method name, this shows the title divider and the title text.
                  setProgressVisibility(View.VISIBLE);
               }
            }
        });

       binding.pincodeEditText.setOnTouchListener(new View.OnTouchListener() {
          @Override public boolean onTouch(View v, MotionEvent event) {
             // Touching the field only flags the parent and moves focus to the root; returning
             // false lets the edit text still handle the touch itself.
             setParentDisabled(true);
             binding.rootLayout.requestFocus();
             return false;
          }
       });

        // The saved pincode is put into the field before the watcher below is attached, so the
        // button is enabled here by hand; a null or wrong-length saved value leaves the field
        // empty.
        pincode = getSavedPincode();
        if (!TextUtils.isEmpty(pincode) && isValidPincode(pincode)) {
            binding.pincodeEditText.setText(pincode);
            binding.checkButton.setEnabled(true);
            binding.checkButton.setTextColor(getResources().getColor(R.color.red_pink));
        }
        binding.pincodeEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the length is checked: "40001" disables the button, "400011" enables it,
                // and so would any six characters.
                if (charSequence.toString().length() != 6) {
                    binding.checkButton.setEnabled(false);
                    binding.checkButton.setTextColor(getResources().getColor(R.color.steel));
                } else {
                    binding.checkButton.setEnabled(true);
                    binding.checkButton.setTextColor(getResources().getColor(R.color.red_pink));
                }
            }

            @Override public void afterTextChanged(Editable editable) {

            }
        });
       binding.pincodeEditText.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               InputMethodManager inputMethodManager = (InputMethodManager) (getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
               inputMethodManager.showSoftInputFromInputMethod(getActivity().getWindow().getDecorView().getWindowToken(), 0);
           }
       });
        binding.pincodeEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Fires on an Enter key press (ACTION_DOWN only, so one press triggers once) or
                // when the key code equals IME_ACTION_DONE; returning false keeps the default key
                // handling.
                if ((keyEvent != null && (keyEvent.getAction() == KeyEvent.ACTION_DOWN) && ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) || (i == EditorInfo.IME_ACTION_DONE)) {

                    applyPincodeChange();
                    // Focus is requested again because applyPincodeChange moved it to the root
                    // layout.
                    binding.pincodeEditText.requestFocus();

                }
                return false;
            }
        });
        binding.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyPincodeChange();
            }
        });
    }

    /**
     * Each message becomes one inflated row with its icon hidden and its text parsed as HTML;
     * nothing is added once the fragment has no activity.
     */
    private void addDeliveryInfo(String msg) {
        if (getActivity() != null) {
            LayoutInflater inflator = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflator.inflate(R.layout.layout_delivery_info_item, null);
            ImageView ic = (ImageView)v.findViewById(R.id.img_icon);
            ic.setVisibility(View.GONE);
            TextView tv = (TextView)v.findViewById(R.id.tv_title);
            tv.setText(Html.fromHtml(msg));
            binding.pincodeDeliveryInfo.addView(v);
        }
    }

    /**
     * The pincode is stored before the request, so showComboList saves exactly the value that was
     * checked.
     */
    private void checkPincode(String pincode) {
        this.pincode=pincode;
        if(getParentFragment()!=null && getParentFragment() instanceof NykaaPDPFragment){
            ((NykaaPDPFragment)getParentFragment()).onPincodeChecked(pincode);
        }
        try {
            // The tag string must match the case in handleApiError for failures to reach this
            // fragment's error text.
            presenter.sendApiRequest(buildRequestParams(pincode), "com.fsn.nykaa.PDPFragment.pincodecheckrequest");
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" instead of
            // failing.
            showSnackbar(String.valueOf(e.getMessage()), "snackbar.failure", "Pincode");
        }
    }

   /**
    * Callers test for null or empty with TextUtils.isEmpty first, because this dereferences the
    * string; it accepts exactly six characters of any kind.
    */
   private boolean isValidPincode(String pincode) {
       return !pincode.equals("") && !pincode.isEmpty() && pincode.length() == 6;
   }

   /**
    * Builds the request body. With a null pincode it sends the customer id from user preferences
    * instead; product type and sku are sent in both cases, even when null.
    */
   private HashMap buildRequestParams(String pincode) {
       HashMap hashMap = new HashMap();
       if (pincode == null) {
           hashMap.put("customer_id", NKUtils.getUserPrefs(getActivity()).getString("com.fsn.nykaa.model.objects.User.customerId", ""));
           hashMap.put("product_type", productType);
       } else {
           hashMap.put("pincode", pincode);
           hashMap.put("product_type", productType);
       }
       hashMap.put("sku",sku);
       return hashMap;
   }

  /**
   * Returns null before onAttach has stored a context.
   */
  public String getSavedPincode() {
      if (context != null) {
          return NKUtils.getLastPincode(context);
      } else {
          return null;
      }
  }

   /**
    * The presenter is created in onCreateView, so it exists whenever this view is torn down.
    */
   @Override public void onDestroyView() {
      super.onDestroyView();
      presenter.refreshView();
   }

   /**
    * Any missing key leaves its field null.
    */
   public void readArguments(Bundle bundle) {
      productId = bundle.getString("id");
      productName = bundle.getString("name");
      sku = bundle.getString("sku");
      productType = bundle.getString("producttype");
      storeId = bundle.getString("store");
   }

    public void setProgressVisibility(int visibility){
        binding.titleDivider.setVisibility(visibility);
        binding.titleText.setVisibility(visibility);
    }

   @Override public void onStart() {
      super.onStart();
      // Re-checks the saved pincode each time the fragment starts, so returning to the page
      // refreshes the delivery info.
      String pincode=getSavedPincode();
      if (!TextUtils.isEmpty(pincode) && isValidPincode(pincode)) {
         checkPincode(pincode);
      }
   }

    /**
     * True once a result has been shown, until the change button is pressed.
     */
    public boolean isDeliveryChecked() {
       return hasResult;
    }

    public void applyPincodeChange() {
       // new_pincode is read from the pincode field, which still holds the last checked value
       // because checkPincode sets it further down; the COD and faster-delivery keys are added
       // only when their messages are present.
       if(deliveryCheck!= null){
          JSONObject event=new JSONObject();
          try {
             event.put("old_pincode",oldPincode);
             event.put("new_pincode",pincode);
             if(NKUtils.isNotEmptyAndNotNull(deliveryCheck.codMessage))
                event.put("cod_availablity",true);
             if(NKUtils.isNotEmptyAndNotNull(deliveryCheck.fastDeliveryMessage))
                event.put("faster_availability",true);
          }catch (Exception e){
             e.printStackTrace();
          }
           NykaaAnalytics.getInstance(context)
                   .trackEvent(AnalyticsManager.ScreenName.ProductDetail, AnalyticsManager.UiEvent.PincodeChangeClicked,event);
       }
        // Releases the parent focus flag and moves focus off the field before hiding the keyboard.
        setParentDisabled(false);
        binding.rootLayout.requestFocus();
       try {
          // Wrapped because getActivity() is null once the fragment is detached; the exception is
          // only printed.
          InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
       }catch (Exception e){
          e.printStackTrace();
       }
        String pincode = null;
        // The text is trimmed before validation, so " 400011 " is checked as "400011"; an empty
        // field leaves pincode null and no request is sent.
        if (binding.pincodeEditText != null && (!TextUtils.isEmpty(binding.pincodeEditText.getText()))) {
            pincode = binding.pincodeEditText.getText().toString().trim();
        }

        if (!TextUtils.isEmpty(pincode) && isValidPincode(pincode)) {
            checkPincode(pincode);
        }
    }

    /**
     * The presenter calls this with the pincode check result; the parent's store tabs are
     * refreshed first, whether or not a result came back.
     */
    @Override public void showComboList(Object obj) {
       if(getParentFragment()!=null && getParentFragment() instanceof NykaaPDPFragment){
          ((NykaaPDPFragment)getParentFragment()).refreshStoreTabs();
       }
           deliveryCheck = (PincodeDeliveryCheck) obj;
           if (deliveryCheck != null) {
              this.hasResult = true;
             // Saves the pincode that was sent, so the next onStart re-checks it.
             NKUtils.saveLastPincode(context,this.pincode);
               // Old rows are cleared so that repeated checks don't stack their messages.
               binding.pincodeDeliveryInfo.removeAllViews();
              binding.pincodeInputLayout.setVisibility(View.GONE);
              binding.pincodeDeliveryInfo.setVisibility(View.VISIBLE);
              binding.pincodeDetailsLayout.setVisibility(View.VISIBLE);
             if (!TextUtils.isEmpty(deliveryCheck.pincode)) {
                String showDetailsForText = "SHOWING DETAILS FOR  " + deliveryCheck.pincode;
                Spannable text = TextStyleUtils.highlightMatch(getActivity(), showDetailsForText, deliveryCheck.pincode, R.color.spannable_product_count, R.font.inter_semibold);
                // Captures the label text before it is replaced; the next change event reports
                // this as old_pincode.
                oldPincode=binding.checkForPincodeText.getText().toString();
                binding.checkForPincodeText.setText(text);
             }
                // Rows appear in a fixed order: the delivery message, the COD message, then the
                // two extra messages, each only when it is non-empty.
                if (deliveryCheck.deliveryData != null && !TextUtils.isEmpty(deliveryCheck.deliveryData.deliveryMessage)) {
                    addDeliveryInfo(deliveryCheck.deliveryData.deliveryMessage);
                }
                if (deliveryCheck.deliveryData != null && !TextUtils.isEmpty(deliveryCheck.deliveryData.codMessage)) {
                    addDeliveryInfo(deliveryCheck.deliveryData.codMessage);
                }

                if (!TextUtils.isEmpty(deliveryCheck.extraMessage1)) {
                    addDeliveryInfo(deliveryCheck.extraMessage1);
                }
                if (!TextUtils.isEmpty(deliveryCheck.extraMessage2)) {
                    addDeliveryInfo(deliveryCheck.extraMessage2);
                }
            } else {
              // A null result returns the view to input mode so the user can try again.
              binding.pincodeInputLayout.setVisibility(View.VISIBLE);
              binding.pincodeDeliveryInfo.setVisibility(View.GONE);
            }
    }

    @Override
    public void handleApiError(NykaaNetworkRequest.ApiError2 apiError, String tag) {
        // Only the pincode request tag is handled; errors for other tags are ignored.
        switch (tag) {
            case "com.fsn.nykaa.PDPFragment.pincodecheckrequest":
               // Swaps the hint for the server's error message and lets a PDP parent restore its
               // store tabs.
               binding.preMessageText.setVisibility(View.GONE);
               binding.errorMessageText.setVisibility(View.VISIBLE);
               binding.errorMessageText.setText(apiError.getMessage2());
               if(getParentFragment()!=null && getParentFragment() instanceof NykaaPDPFragment){
                  ((NykaaPDPFragment)getParentFragment()).refreshStoreTabs();
               }
               break;
        }

    }

    /**
     * The store id comes from the "store" argument and is null when that key is missing.
     */
    @Override
    public String getStoreId() {
        return storeId;
    }
}
