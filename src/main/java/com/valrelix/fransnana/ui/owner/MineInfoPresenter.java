/*
 * Lets an OwnerSettingsView change the user's avatar: uploadAvatar uploads the image behind a
 * progress dialog, and on success saveAvatar sends the returned path to the user-update API,
 * stores it in AccountManager, posts a NetworkChangedEvent and asks the view to reload. Upload
 * failures are shown as a toast, while update failures go to MineInfoErrorAction.
 */
package com.valrelix.fransnana.ui.owner;

import android.app.ProgressDialog;

import com.garravio.base.ui.base.BasePresenter;

import java.io.File;
import java.util.HashMap;

import unnamed.AccountManager;
import unnamed.ApiRepository;
import io.reactivex.functions.Consumer;
import org.jetbrains.anko.AndroidDialogsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkChangedEvent;
import io.reactivex.Observable;
import unnamed.FileUploader;
import unnamed.RxBus;
import unnamed.RxUtils;
import unnamed.ToastUtil;
import kotlin.Unit;
import unnamed.UserProfile;

public final class MineInfoPresenter extends BasePresenter<OwnerSettingsView> {
    /**
     * Cleared only when already created; clearViewCache does nothing while it is null.
     */
    private HashMap cache;

    /**
     * Runs only after a successful upload, with avatar being the path from onSuccess; local state
     * changes only once updateUser emits, so a failed update leaves the stored avatar as it was.
     */
    private final void saveAvatar(final String avatar) {
        Observable<UserProfile> observable = ApiRepository.updateUser$default(ApiRepository.INSTANCE, (String) null, avatar, 1, (Object) null);
        Consumer<UserProfile> consumer = new Consumer<UserProfile>() {
            public final void onSuccess(UserProfile it) {
                AccountManager.INSTANCE.setAvatar(avatar);
                RxBus.INSTANCE.post(new NetworkChangedEvent());
                MineInfoPresenter.this.getMvpView().reloadData();
            }

            @Override
            public void accept(UserProfile it) {
                onSuccess(it);
            }
        };
        Function1 function1 = MineInfoErrorAction.INSTANCE;
        Consumer consumer3 = (Consumer) (function1 != null ? new OwnerEventConsumer(function1) : function1);
        RxUtils.addSubscription(observable.subscribe(consumer, consumer3), this.getMvpView().getDisposables());
    }

    public final void uploadAvatar(final File file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        Function1<ProgressDialog, Unit> initializer = ProgressDialogInitializer.INSTANCE;
        // The dialog is shown before the upload starts. Both onError and onSuccess dismiss it, and
        // an error is shown as a toast.
        final ProgressDialog progressDialog = AndroidDialogsKt.progressDialog(this.getActivity(), "正在上传", null, initializer);
        progressDialog.show();
        FileUploader.INSTANCE.upload("", file, new HashMap(), 256, 256, new FileUploader.UploadListener() {
            // Progress is reported in bytes and shown in KB.
            @Override
            public void onProgress(long writen, long total) {
                // Example: 5120 of 20480 bytes sets progress 5 and max 20; integer division drops
                // any remainder, so a file under 1024 bytes shows 0 of 0.
                progressDialog.setMax((int) (total / 1024));
                progressDialog.setProgress((int) (writen / 1024));
            }

            @Override
            public void onError(String error) {
                Intrinsics.checkParameterIsNotNull(error, "error");
                progressDialog.dismiss();
                ToastUtil.show(error);
            }

            @Override
            public void onSuccess(String path) {
                Intrinsics.checkParameterIsNotNull(path, "path");
                // The uploaded path goes to saveAvatar before the dialog closes; this callback
                // changes no local state itself.
                MineInfoPresenter.this.saveAvatar(path);
                progressDialog.dismiss();
            }
        }, true);
    }

    @Override
    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        // Cleared after the base teardown, in the same order as LoginPresenter.
        super.onDestroyView();
        this.clearViewCache();
    }
}
