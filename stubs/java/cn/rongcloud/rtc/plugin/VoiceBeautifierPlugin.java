/*
 * Stand-in for the RTC engine's plug-in interface (the engine is not part of this project): what the
 * engine calls on the voice-beautifier plug-in.
 */
package cn.rongcloud.rtc.plugin;

import android.content.Context;

import java.nio.ByteBuffer;

public interface VoiceBeautifierPlugin {
    void init(Context context);

    void setServerConfig(ServerConfig config);

    int sdkEnable(boolean enable);

    void start(int sampleRate, int bitsPerSample, int channelCount);

    boolean process(ByteBuffer buffer, int size);

    void stop();

    void unInit();

    /**
     * What the engine's server says about the feature; a new one is the server's "not open".
     */
    class ServerConfig {
        public boolean isOpen;
    }
}
