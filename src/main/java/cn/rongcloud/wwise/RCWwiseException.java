package cn.rongcloud.wwise;

public class RCWwiseException extends Exception {

    public RCWwiseException(int code) {
        this(RCWwiseError.query(code));
    }

    RCWwiseException(RCWwiseError error) {
        super(error.getMsg());
    }
}
