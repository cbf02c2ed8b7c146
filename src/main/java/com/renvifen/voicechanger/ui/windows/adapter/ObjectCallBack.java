package com.renvifen.voicechanger.ui.windows.adapter;

public interface ObjectCallBack {

    public void obCallBack(Object obj1, Object obj2);

}
