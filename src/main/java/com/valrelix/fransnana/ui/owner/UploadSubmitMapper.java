/*
 * Second step of LoginPresenter.uploadCertificate: it takes the collected upload paths and submits
 * the certification form, holding the title, master, cert_num and mobile values passed in from the
 * form.
 */
package com.valrelix.fransnana.ui.owner;

import java.util.List;

import unnamed.ApiRepository;
import unnamed.BaseResponse;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

final class UploadSubmitMapper<T, R> implements Function<List<String>, Observable<BaseResponse>> {
    final String title;
    final String master;
    final String cert_num;
    final String mobile;

    UploadSubmitMapper(String title, String master, String cert_num, String mobile) {
        this.title = title;
        this.master = master;
        this.cert_num = cert_num;
        this.mobile = mobile;
    }

    public final Observable<BaseResponse> submitRecord(List<String> paths) {
        // Only the first path is sent, and the chain collects exactly one, since it starts from a
        // one-file list and a failed upload errors first; an empty list would throw here.
        return ApiRepository.INSTANCE.submitCertification(this.title, this.master, paths.get(0), this.cert_num, this.mobile);
    }

    @Override
    public Observable<BaseResponse> apply(List<String> paths) {
        return submitRecord(paths);
    }
}
