/*
 * Declares a single callback that hands one string to its implementer.
 */
package com.renvifen.voicechanger.ui.fragments.dialog;

public interface StrCallBack {
    void callBack(String msg);
}
