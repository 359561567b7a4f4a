/*
 * Butter Knife Unbinder for EGiftCardPreview whose constructor looks up the required
 * txt_greetings_from_to TextView in the source view; findRequiredViewAsType throws if that view is
 * missing or of another type.
 */
package com.fsn.nykaa.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fsn.nykaa.superstore.R;

public class EGiftCardPreview_ViewBinding implements Unbinder {

    @UiThread
    public EGiftCardPreview_ViewBinding(EGiftCardPreview target, View source) {
        TextView view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_greetings_from_to, "field 'txtGreetingsFromTo'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
