package cn.rongcloud.voicebeautifier;

public enum RCRTCVoiceBeautifierPreset {
    NONE,
    BOY,
    GIRL,
    FALSETTO,
    KTV,
    HYPERACTIVITY,
    OLD_MAN,
    HULK,
    FULL,
    LOW,
    VOCAL_CONCERT,
    BOY_TO_MAN,
    GIRL_TO_WOMAN
}
