/*
 * Maps each certificate File to the path that FileUploader returns, sending along the user id and
 * token captured from the verified login.
 */
package com.valrelix.fransnana.ui.owner;

import java.io.File;
import java.util.HashMap;

import unnamed.FileUploader;
import io.reactivex.functions.Function;

final class FileUploadMapper<T, R> implements Function<File, String> {
    final long userId;
    final String token;

    FileUploadMapper(long userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public final String uploadFile(File it) {
        String path = FileUploader.INSTANCE.uploadFile("", it, new HashMap(), 1000, 1000, this.userId, this.token);
        // Throwing inside an RxJava map ends the stream through onError instead of emitting null;
        // the message means "upload failed".
        if (path == null) {
            throw new RuntimeException("上传失败");
        } else {
            return path;
        }
    }

    @Override
    public String apply(File file) {
        return uploadFile(file);
    }
}
