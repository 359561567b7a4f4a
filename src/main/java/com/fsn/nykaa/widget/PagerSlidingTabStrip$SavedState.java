/*
 * Parcelable view state that stores one int, position, after the base view state. CREATOR rebuilds
 * it from a Parcel. Only CREATOR can call the private Parcel constructor.
 */
package com.fsn.nykaa.widget;

import android.os.Parcel;
import android.os.Parcelable;

class PagerSlidingTabStrip$SavedState extends android.view.View.BaseSavedState
{
  public static final Parcelable.Creator<PagerSlidingTabStrip$SavedState> CREATOR = new Parcelable.Creator()
  {
    @Override
    public PagerSlidingTabStrip$SavedState createFromParcel(Parcel source)
    {
      return  new PagerSlidingTabStrip$SavedState(source);
    }

    @Override
    public PagerSlidingTabStrip$SavedState[] newArray(int size)
    {
      return new PagerSlidingTabStrip$SavedState[size];
    }
  };
  int position;

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    super.writeToParcel(dest, flags);
    // The read order in the Parcel constructor must match this order: base state first, then
    // position.
    dest.writeInt(this.position);
  }

  private PagerSlidingTabStrip$SavedState(Parcel source)
  {
    super(source);
    this.position = source.readInt();
  }
}
