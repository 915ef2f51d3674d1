package cn.rongcloud.wwise;

public enum MixEffectType {
    none(0);

    private final int value;

    MixEffectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
