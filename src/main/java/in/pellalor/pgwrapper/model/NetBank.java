/*
 * A net-banking option that can be selected and sorted, and that Android can pass between
 * components as a Parcelable.
 */
package in.pellalor.pgwrapper.model;

import android.os.Parcelable;

public interface NetBank extends Comparable, Parcelable {

    boolean getStatus();

    boolean isSelected();

    void setSelected(boolean selected);

    String getBankCode();

    String getBankName();

    int getPriority();


}
