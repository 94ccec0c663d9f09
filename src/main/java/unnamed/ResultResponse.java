/*
 * Reply holding an int code, msg, timestamp, version and an UploadData with user_id, domain and
 * path.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class ResultResponse implements Serializable {
    private final int code;
    private final String msg;
    public UploadData data;
    private long timestamp;
    private final String version;

    public ResultResponse() {
        String str = "";
        // code starts at -1, and msg and version start empty, so an unfilled instance reads as -1
        // with empty text.
        this.code = -1;
        this.msg = str;
        this.version = str;

    }

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final UploadData getData() {
        UploadData uploadData = this.data;
        // data is public and may be null. In that case this getter throws
        // UninitializedPropertyAccessException naming data instead of returning null.
        if (uploadData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
        }
        return uploadData;
    }

    public static final class UploadData implements Serializable {
        private long user_id;
        private String domain;
        private String path;

        public final String getPath() {
            return this.path;
        }

        public final String getDomain() {
            return this.domain;
        }
    }
}
