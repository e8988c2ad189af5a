// Stand-in for the media SDK's FileRecorder (com.duowan.mobile.media), which records the
// microphone to an audio file through the native audio engine (libaudioengine). There is no
// microphone or audio engine here: no file is written.
package com.duowan.mobile.media;

public class FileRecorder {
    /**
     * Told about a recording to a local file.
     */
    public interface IRecordLocalFileListener {
    }

    public void startRecordToFile(int type, String fileName, IRecordLocalFileListener listener) {
    }

    public void stopRecordToFile(String fileName) {
    }
}
