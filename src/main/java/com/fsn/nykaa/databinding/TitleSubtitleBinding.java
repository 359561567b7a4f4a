/*
 * Holds an ImageView, a TextView title and an AppCompatTextView subtitle, passed in by a subclass
 * constructor; no variables are declared.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Fields are assigned in parameter order, so the subclass decides which view becomes the title
   * and which the subtitle.
   */
  protected TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
