/*
 * Checked exception whose fixed message says the audio recorder could not be configured.
 */
package com.renvifen.voicechanger.recoder;

public class AudioConfigurationException extends Exception {

    public AudioConfigurationException() {
        super("配置录音器失败");
    }

    private static final long serialVersionUID = 707245441879169232L;

}
