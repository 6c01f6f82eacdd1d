// Stand-in for FFmpeg-Android-Java (com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException).
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {
    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
