/*
 * Abstract Activity base that adds nothing to Activity.
 */
package com.nordalia.targetact.client;

import android.app.Activity;

public abstract class BaseActivity extends Activity {

}
