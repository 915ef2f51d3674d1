/*
 * Stand-in for the RTC engine (not part of this project): finds the optional voice-beautifier
 * plug-in by its class name and runs message 5021 (enable or disable it) on the engine's own thread.
 */
package cn.rongcloud.rtc.engine;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.plugin.VoiceBeautifierPlugin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RTCEngineImpl {
    private static final int MSG_VOICE_BEAUTIFIER_ENABLE = 5021;
    private static final String VOICE_BEAUTIFIER_PLUGIN = "cn.rongcloud.voicebeautifier.RCRTCVoiceBeautifierEngineImp";
    private static final RTCEngineImpl INSTANCE = new RTCEngineImpl();

    private final ExecutorService engineThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RTCEngine");
        thread.setDaemon(true);
        return thread;
    });

    public static RTCEngineImpl getInstance() {
        return INSTANCE;
    }

    public void sendMessage(int what, Object... args) {
        engineThread.execute(() -> handleMessage(what, args));
    }

    private void handleMessage(int what, Object[] args) {
        if (what != MSG_VOICE_BEAUTIFIER_ENABLE) {
            return;
        }
        IRCRTCResultCallback callback = (IRCRTCResultCallback) args[1];
        int code;
        try {
            VoiceBeautifierPlugin plugin = (VoiceBeautifierPlugin) Class.forName(VOICE_BEAUTIFIER_PLUGIN)
                    .getMethod("create").invoke(null);
            code = plugin.sdkEnable((Boolean) args[0]);
        } catch (ReflectiveOperationException e) {
            code = RTCErrorCode.UNKNOWN.getValue();
        }
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onFailed(RTCErrorCode.valueOf(code));
        }
    }
}
