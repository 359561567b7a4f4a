/*
 * Finds a timer row's widget by id when the holder is created and passes it the lifecycle owner
 * and error logger.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnTimerWidget;

/**
 * A countdown timer row.
 */
public class TimerWidgetViewHolder extends RecyclerView.ViewHolder {

    public final NdnTimerWidget timerWidget;

    public TimerWidgetViewHolder(View itemView, LifecycleOwner lifecycle, NdnSDK.NdnErrorLogger errorLogListener) {
        super(itemView);
        timerWidget = itemView.findViewById(R.id.timer_widget);
        // A layout without R.id.timer_widget leaves the field null and skips both setters.
        if (timerWidget != null) {
            timerWidget.setLifeCycle(lifecycle);
            timerWidget.setErrorLogListener(errorLogListener);
        }
    }
}
