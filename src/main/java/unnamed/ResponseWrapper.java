/*
 * Immutable generic envelope holding a status code, message, version, timestamp and a payload of
 * type T. Equality and hashing use all five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class ResponseWrapper<T> implements Serializable {
    private final int code;
    private final String msg;
    private final String version;
    private final long timestamp;
    /**
     * Transient, so Java serialization skips the payload and a deserialized wrapper has null data.
     */
    private transient T data;

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final T getData() {
        return this.data;
    }

    public ResponseWrapper(int code, String msg, String version, long timestamp, T data) {
        super();
        // Only msg and version are required. Data may be null.
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(version, "version");
        this.code = code;
        this.msg = msg;
        this.version = version;
        this.timestamp = timestamp;
        this.data = data;
    }

    public String toString() {
        return "ResponseWrapper(code=" + this.code + ", msg=" + this.msg + ", version=" + this.version + ", timestamp=" + this.timestamp + ", data=" + this.data + ")";
    }

    public int hashCode() {
        // Each field is folded in with a multiplier of 31. Null strings or a null payload
        // contribute 0.
        int result = this.code * 31;
        String msg = this.msg;
        result = (result + (msg != null ? msg.hashCode() : 0)) * 31;
        String version = this.version;
        result = (result + (version != null ? version.hashCode() : 0)) * 31;
        long timestamp = this.timestamp;
        Object data = this.data;
        // The long timestamp is reduced to an int by XORing its high and low halves. For
        // 0x100000002, 0x100000002 ^ 0x1 = 0x100000003, which truncates to 3.
        return (result + (int) (timestamp ^ timestamp >>> 32)) * 31 + (data != null ? data.hashCode() : 0);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            // The instanceof check ignores T, so wrappers with different type arguments still
            // compare by content.
            if (o instanceof ResponseWrapper) {
                ResponseWrapper other = (ResponseWrapper)o;
                // Compares the same five fields that hashCode mixes, so equal wrappers always hash
                // alike. areEqual treats two nulls as equal.
                if (this.code == other.code && Intrinsics.areEqual(this.msg, other.msg) && Intrinsics.areEqual(this.version, other.version) && this.timestamp == other.timestamp && Intrinsics.areEqual(this.data, other.data)) {
                    return true;
                }
            }

            return false;
        }
    }
}
