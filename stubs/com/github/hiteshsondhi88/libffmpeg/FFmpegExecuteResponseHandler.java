// Stand-in for FFmpeg-Android-Java (com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler): callbacks of execute.
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegExecuteResponseHandler {
    void onStart();

    void onProgress(String message);

    void onSuccess(String message);

    void onFailure(String message);

    void onFinish();
}
