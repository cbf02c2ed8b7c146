/*
 * Mutable holder pairing an int image value with a String tit; both constructors and the setters
 * assign the fields directly, with no checks, so either may stay 0 or null.
 */
package com.renvifen.voicechanger.ui.windows.adapter;

public class ContBean {

    int image;
    String tit;

    public ContBean() {
    }

    public ContBean(int image, String tit) {
        this.image = image;
        this.tit = tit;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }
}
