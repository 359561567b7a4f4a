/*
 * Names the two like actions, LIKE and UNLIKE, as an enum.
 */
package com.fsn.nykaa.api.nykaatv;

public enum LikeAction {

    LIKE, UNLIKE;
}
