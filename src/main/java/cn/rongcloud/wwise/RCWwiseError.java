/*
 * Turns native status codes into error entries carrying a message. query looks a code up in a
 * table filled once from values() in the static block and gives unknown for any code not listed.
 */
package cn.rongcloud.wwise;

import java.util.HashMap;

enum RCWwiseError {
    //成功
    success(0, "Success"),

    //未初始化
    unInit(-1, "Don't init the sdk!"),

    //未知异常
    unknown(0x80000000, "Unknown error!");

    private static final String ERROR_FORMAT = "error : %d, msg : %s";

    private int code;
    private String msg;
    private static final HashMap<Integer, RCWwiseError> sMap;

    static {
        sMap = new HashMap<>();
        RCWwiseError[] items = RCWwiseError.values();
        for (RCWwiseError error : items) {
            sMap.put(error.getCode(), error);
        }
    }

    RCWwiseError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        // For example unInit yields "error : -1, msg : Don't init the sdk!".
        return String.format(ERROR_FORMAT, code, msg);
    }

    public static RCWwiseError query(int errorCode) {
        RCWwiseError result = sMap.get(errorCode);

        return result == null ? unknown : result;
    }
}
