/*
 * Lists the screens a container activity can host, each tied to a fragment class. It builds the
 * launch intent carrying the constant's name, which the container reads back with valueOf before
 * calling getFragmentInstance. A route can optionally start a fresh task.
 */
package com.fsn.payments.infrastructure.navigation.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fsn.payments.main.fragment.CartPaymentFragment;
import com.fsn.payments.main.fragment.NykaaCreditRegisterFragment;
import com.fsn.payments.main.fragment.WalletLoadFragment;

import java.lang.reflect.InvocationTargetException;

public enum FlowRoute {

  AllPaymentMethods(
      CartPaymentFragment.class), LoadWallet(
      WalletLoadFragment.class), NykaaCreditUserRegister(NykaaCreditRegisterFragment.class);

  private Class<? extends Fragment> fragmentClass;
  /**
   * All three constants use the one-argument constructor, so this is false for each of them.
   */
  private boolean isClearStack;

  FlowRoute(Class<? extends Fragment> fragmentClass) {
    this(fragmentClass, false);
  }

  FlowRoute(Class<? extends Fragment> fragmentClass, boolean isClearStack) {
    this.isClearStack = isClearStack;
    this.fragmentClass = fragmentClass;
  }

  public Fragment getFragmentInstance() {
    Fragment fragment = null;
    try {
      // Takes the first public constructor and calls it with no arguments, so each fragment class
      // needs a public no-argument constructor in that position. On failure the error is printed
      // and null is returned, which the container turns into InvalidParameterException.
      fragment = (Fragment) fragmentClass.getConstructors()[0].newInstance();
    } catch (java.lang.InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (ClassCastException e) {
      e.printStackTrace();
    }
    return fragment;
  }

  public Intent getIntent(Context context, Class<? extends Activity> klass) {
    return getIntent(context, klass, isClearStack);
  }

  public Intent getIntent(Context context, Class<? extends Activity> klass, boolean useStackFlags) {
    Intent i = new Intent(context, klass);
    if (useStackFlags) {
      // NEW_TASK with CLEAR_TASK starts the screen in a new task and finishes the existing
      // activities in that task.
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    i.putExtra("bundle_container_flow_routes", this.name());
    return i;
  }

}
