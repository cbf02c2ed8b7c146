/*
 * Receives two index-aligned lists, typed as Object, once a list request succeeds.
 */
package com.renvifen.voicechanger.ui.windows.adapter;

public interface ObjectCallBack {

    public void obCallBack(Object values, Object names);

}
