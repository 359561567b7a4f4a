/*
 * Shows a countdown in days, hours, minutes and seconds until a target time taken from the widget
 * data. init picks a layout by store type and binds the text views. setData stores the parameters,
 * and updateFields applies the title and colours, parses the end time and starts a one-second
 * CountDownTimer if that time is still ahead. The timer, finalDate and isRunning are shared by
 * every entry point: attach and start rebuild the timer from the time remaining, detach and stop
 * cancel it, and clearTimerOnRecycle resets all three.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class NdnTimerWidget extends LinearLayout implements MyLifecycleObserver {

  private Context context;
  private View itemView;
  private TextView secText;
  private TextView minText;
  private TextView hourText;
  private TextView daysText;
  /**
   * CountDownTimer cannot pause, so stopping cancels it and resuming builds a new one from
   * finalDate.
   */
  private CountDownTimer timer;
  /**
   * The end of the countdown. It is null until data is applied, and again after
   * clearTimerOnRecycle.
   */
  private Date finalDate;
  private TextView timerWidgetTitle;
  private TextView minTextOnly;
  private TextView daysTextOnly;
  private TextView hourTextOnly;
  private TextView secondTextOnly;
  private NdnSDK.NdnErrorLogger errorLogListener;
  private boolean isRunning = false; // true while the countdown is ticking
  private WidgetDataParameters widgetDataParameters;

  public NdnTimerWidget(Context context) {
    super(context);
    init(context);
  }

  public NdnTimerWidget(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public NdnTimerWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public NdnTimerWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
    // The layout is chosen once per view from the global store type, so both layouts must define
    // every id looked up below.
    if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
      itemView = inflate(context, R.layout.ndn_timer_widget_layout_fashion, this);
    } else {
      itemView = inflate(context, R.layout.ndn_timer_widget_layout_beauty, this);
    }

    secText = itemView.findViewById(R.id.sec_text);
    minText = itemView.findViewById(R.id.min_text);
    hourText = itemView.findViewById(R.id.hour_text);
    daysText = itemView.findViewById(R.id.days_text);
    timerWidgetTitle = itemView.findViewById(R.id.timer_widget_title);
    minTextOnly = itemView.findViewById(R.id.min_text_only);
    daysTextOnly = itemView.findViewById(R.id.days_text_only);
    hourTextOnly = itemView.findViewById(R.id.hour_text_only);
    secondTextOnly = itemView.findViewById(R.id.second_text_only);
  }

  @Override
  public void onResume() {
    LifecycleDispatcher.dispatchResume(this);
  }

  @Override
  public void onPause() {
    LifecycleDispatcher.dispatchPause(this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // isRunning stays true after a cancel, so only a countdown that has ticked and was neither
    // finished nor cleared is restarted. The time left is recomputed from finalDate: with 30000 ms
    // left, a new 30-second timer starts; with none left, onFinish is called directly to zero the
    // display.
    if (timer != null && isRunning) {
      if (finalDate != null) {
        long duration = finalDate.getTime() - System.currentTimeMillis();
        if (duration > 0) {
          timerStart(duration);
        } else {
          timer.onFinish();
        }
      }

    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (timer != null && isRunning) {
      // cancel leaves isRunning true, which is what lets a later attach rebuild the timer.
      timer.cancel();
    }
  }

  /**
   * Null parameters leave the view unchanged. A blank title hides the title view.
   */
  private void updateFields(WidgetDataParameters widgetDataParameters) {
    if (widgetDataParameters != null) {
      String timerTitle = widgetDataParameters.getTimerTitle();
      if (!TextUtils.isEmpty(timerTitle) && !"".equalsIgnoreCase(timerTitle.trim())) {
        timerWidgetTitle.setText(timerTitle);
        timerWidgetTitle.setVisibility(VISIBLE);
      } else {
        timerWidgetTitle.setVisibility(GONE);
      }
      if (!TextUtils.isEmpty(widgetDataParameters.getSectionBgColor()) && !"".equalsIgnoreCase(widgetDataParameters.getSectionBgColor().trim())) {
        try {
          // Unlike the text colour below, this value is not trimmed and gets no missing #, so it
          // must already be a full colour string. Failures are only logged.
          itemView.setBackgroundColor(Color.parseColor(widgetDataParameters.getSectionBgColor()));
        } catch (Exception e) {
          if (errorLogListener != null) {
            errorLogListener.ndnErrorLog(e);
          }
        }
      }

      String appTitleTextColor = widgetDataParameters.getAppTitleTextColor();

      if (!TextUtils.isEmpty(appTitleTextColor) && !"".equalsIgnoreCase(appTitleTextColor.trim())) {
        try {
          // The value is trimmed and given a # when it has none, so " 1A1A1A " becomes "#1A1A1A".
          // The one colour goes to all nine text views.
          int color = Color.parseColor(!appTitleTextColor.trim().startsWith("#") ? "#" + appTitleTextColor.trim() : appTitleTextColor.trim());
          secText.setTextColor(color);
          minText.setTextColor(color);
          hourText.setTextColor(color);
          daysText.setTextColor(color);
          minTextOnly.setTextColor(color);
          daysTextOnly.setTextColor(color);
          hourTextOnly.setTextColor(color);
          secondTextOnly.setTextColor(color);
          timerWidgetTitle.setTextColor(color);
        } catch (Exception e) {
          if (errorLogListener != null) {
            errorLogListener.ndnErrorLog(e);
          }
        }

      }

      String dateString = widgetDataParameters.getTimerStartTime();
      // The parsed value is the countdown's end time, read in the device's default time zone.
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

      try {
        finalDate = formatter.parse(dateString);
      } catch (ParseException e) {
        // An unparsable string sets the end to now, so diff is not positive and no new timer
        // starts.
        finalDate = new Date();
        if (errorLogListener != null) {
          errorLogListener.ndnErrorLog(e);
        }
      }

      long startTimeLong = finalDate != null ? finalDate.getTime() : 0;
      long diff = startTimeLong - System.currentTimeMillis();

      // A time already past starts nothing, and the fields keep whatever text they last showed.
      if (diff > 0) {
        timerStart(diff);
      }
    }
  }

  public void timerStart(long duration) {
    // Cancelling first stops two timers from writing into the same fields.
    if (timer != null) {
      timer.cancel();
    }
    timer = new CountDownTimer(duration, 1000) {
      @Override
      public void onFinish() {
        // Only the four number fields are zeroed. The unit labels and the title keep their text.
        isRunning = false;
        if (context != null) {
          minText.setText(context.getString(R.string.ndn_zero_text));
          secText.setText(context.getString(R.string.ndn_zero_text));
          daysText.setText(context.getString(R.string.ndn_zero_text));
          hourText.setText(context.getString(R.string.ndn_zero_text));
        }
      }

      @Override
      public void onTick(long l) {
        // Because this is set here, isRunning turns true only once the first tick arrives.
        isRunning = true;

        // Splits the remaining milliseconds into units, removing each whole unit before the next.
        // For example, 90061000 ms gives 1 day, then 3661000 ms gives 1 hour, then 61000 ms gives
        // 1 minute and 1 second, shown as 01 01 01 01.
        long days = TimeUnit.MILLISECONDS.toDays(l);
        l -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(l);
        l -= TimeUnit.HOURS.toMillis(hours);
        long min = TimeUnit.MILLISECONDS.toMinutes(l);
        l -= TimeUnit.MINUTES.toMillis(min);
        long sec = TimeUnit.MILLISECONDS.toSeconds(l);

        // Only values below 10 are padded to two digits, so 100 or more days show every digit.
        String daysString = (days > 9 ? "" : "0") + days;
        daysText.setText(daysString);

        String hourString = (hours > 9 ? "" : "0") + hours;
        hourText.setText(hourString);

        String minString = (min > 9 ? "" : "0") + min;
        minText.setText(minString);

        String secString = (sec > 9 ? "" : "0") + sec;
        secText.setText(secString);
      }
    }.start();
  }

  @Override
  public void start() {
    // Follows the same restart rule as onAttachedToWindow, for the observer's start callback.
    if (timer != null && isRunning) {
      if (finalDate != null) {
        long duration = finalDate.getTime() - System.currentTimeMillis();
        if (duration > 0) {
          timerStart(duration);
        } else {
          timer.onFinish();
        }
      }

    }
  }

  @Override
  public void stop() {
    // As on detach, the timer is cancelled but isRunning stays true, so start can rebuild it.
    if (timer != null && isRunning) {
      timer.cancel();
    }
  }

  @Override
  public void destroy() {

  }

  public void clearTimerOnRecycle() {
    // Resetting all three shared fields keeps a later attach or start from reviving the previous
    // item's countdown.
    isRunning = false;
    finalDate = null;
    if (timer != null) {
      timer.cancel();
      timer = null;
    }


  }

  @Override
  public void registerLifecycle(Lifecycle lifecycle) {
    lifecycle.addObserver(this);
  }

  public void setLifeCycle(LifecycleOwner lifeCycle) {
    registerLifecycle(lifeCycle.getLifecycle());
  }

  public void setData(WidgetToRender widgetToRender) {
    // A null argument keeps the previously stored parameters and applies them again, which
    // restarts the countdown if its end is still ahead.
    if (widgetToRender != null) {
      this.widgetDataParameters = widgetToRender.getWidgetDataParameters();
    }
    updateFields(widgetDataParameters);
  }

  /**
   * With no listener set, colour and time parse failures are dropped silently.
   */
  public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
    this.errorLogListener = errorLogListener;
  }
}
