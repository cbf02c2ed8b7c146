/*
 * Checked exception whose fixed message says the audio recorder could not be started.
 */
package com.renvifen.voicechanger.recoder;

public class StartRecordingException extends Exception {
    public StartRecordingException() {
        super("开启录音器失败");
    }

    private static final long serialVersionUID = -6097897894257568186L;

}
