package cn.rongcloud.voicebeautifier;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;

/**
 * What an app calls; the one instance is the plug-in the engine loads.
 */
public abstract class RCRTCVoiceBeautifierEngine {

    public static RCRTCVoiceBeautifierEngine getInstance() {
        return (RCRTCVoiceBeautifierEngine) RCRTCVoiceBeautifierEngineImp.create();
    }

    public abstract void enable(boolean enable, IRCRTCResultCallback callback);

    public abstract void setPreset(RCRTCVoiceBeautifierPreset preset);

    public abstract RCRTCVoiceBeautifierPreset getPreset();

    public abstract boolean isEnable();
}
