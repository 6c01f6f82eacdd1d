// Stand-in for FFmpeg-Android-Java (com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler): callbacks of loadBinary.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onFinish() {
    }
}
