package cn.rongcloud.wwise;

/**
 * The ordinal is the effect id handed to the native side.
 */
public enum EffectType {
    original,
    MIC_change_boy,
    little_girl,
    falsetto,
    MIC_reverb_ktv,
    MIC_misson_high,
    MIC_change_OldMan,
    MIC_change_Hulk,
    MIC_misson_full,
    MIC_misson_low,
    loud_and_clear,
    MIC_change_BoyToMan,
    MIC_change_GirlToWoman
}
