package cn.rongcloud.wwise;

/**
 * Receives each processed frame from the native side.
 */
public interface IEffectFrame {
    void onFrame(byte[] data, int offset, int length, int pts);
}
