/*
 * Mapping step of the image upload stream: each File is uploaded with the current user id and
 * token and mapped to the URL the uploader returns. A null URL becomes a RuntimeException, and any
 * throwable is rethrown unchanged, so RxJava's map turns it into an error for the whole upload.
 */
package com.valrelix.fransnana.ui.comment;

import java.io.File;
import java.util.HashMap;

import io.reactivex.functions.Function;
import unnamed.FileUploader;
import unnamed.AccountManager;

final class ImageUploadFunction<T, R> implements Function<T, R> {
    public static final ImageUploadFunction INSTANCE = new ImageUploadFunction<>();

    public final String upload(File it) {
        try {
            String url = FileUploader.INSTANCE.uploadFile("", it, new HashMap<String, Object>(), 1000, 1000, AccountManager.INSTANCE.getUserId(), AccountManager.INSTANCE.getToken());
            if (url == null) {
                throw new RuntimeException("上传失败");
            }
            return url;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its return type only lets this line be a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object apply(Object it) {
        return this.upload((File) it);
    }

    // Rethrows checked exceptions from the uploader without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
