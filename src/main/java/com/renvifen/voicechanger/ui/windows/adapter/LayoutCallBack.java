/*
 * Adapters pass a clicked row's position and text; downloads pass 0 and a file path.
 */
package com.renvifen.voicechanger.ui.windows.adapter;

public interface LayoutCallBack {

    public void layoutBack(int item, String value);

}
