/*
 * Stand-in for the RTC engine's error codes (the engine is not part of this project): only the code
 * the plug-in reports, and one for any other failure.
 */
package cn.rongcloud.rtc.base;

public enum RTCErrorCode {
    UNKNOWN(-1),
    SERVER_NOT_CONFIG_WISSE(50090);

    private final int value;

    RTCErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static RTCErrorCode valueOf(int value) {
        for (RTCErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return UNKNOWN;
    }
}
