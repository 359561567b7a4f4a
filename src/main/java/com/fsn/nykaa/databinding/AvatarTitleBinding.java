/*
 * Base binding that exposes an avatar image view and a title text view as final fields, assigned
 * once by the constructor from views that subclasses locate and pass in.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.widget.CircularImageView;

public abstract class AvatarTitleBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final TextView title;

  protected AvatarTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView avatar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.title = title;
  }

}
