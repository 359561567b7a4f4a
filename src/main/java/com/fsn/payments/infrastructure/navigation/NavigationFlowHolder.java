/*
 * Holds one process-wide FlowRouter. It is created as a DefaultFlowRouter on the first
 * getFlowInstance call and then returned for every later call.
 */
package com.fsn.payments.infrastructure.navigation;

import com.fsn.payments.infrastructure.navigation.flow.DefaultFlowRouter;
import com.fsn.payments.infrastructure.navigation.flow.FlowRouter;

public abstract class NavigationFlowHolder {

  private static volatile FlowRouter flowInstance;

  public static synchronized FlowRouter getFlowInstance() {
    if (flowInstance == null) {
      synchronized (DefaultFlowRouter.class) {
        if (flowInstance == null) {
          flowInstance = new DefaultFlowRouter();
        }
      }
    }
    return flowInstance;
  }
}
