/*
 * Drives phone-and-SMS-code login for an OwnerInfoView: sendCode requests a code, loginWithCode
 * verifies it and saves the account, and loginAndUpload verifies it and only then uploads and
 * submits a certificate. Each request is composed with RxUtils.loadingTransformer(this),
 * subscribed with a success consumer and an error handler from this package, and its Disposable is
 * added to the view's disposables.
 */
package com.valrelix.fransnana.ui.owner;

import android.text.TextUtils;

import com.valrelix.fransnana.data.dto.db.UserAccount;
import com.garravio.base.ui.base.BasePresenter;

import java.io.File;
import java.util.HashMap;

import unnamed.AccountManager;
import unnamed.ApiRepository;
import unnamed.BaseResponse;
import io.reactivex.functions.Consumer;
import unnamed.DialogHelper;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.support.v4.SupportContextUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.Observable;
import unnamed.OrderChangedEvent;
import unnamed.RxBus;
import unnamed.RxUtils;
import unnamed.UserInfo;

public final class LoginPresenter extends BasePresenter<OwnerInfoView> {
    /**
     * Cleared in clearViewCache only when it has been created; while null, clearing does nothing.
     */
    private HashMap cache;

    // Uploads the certificate file, then submits the certification with the uploaded path.
    private final void uploadCertificate(final File file, final String title, final String master, final String cert_num, final String mobile, final long userId, final String token) {
        // The file travels as a one-item stream: FileUploadMapper turns it into a path using the
        // verified user id and token, collect gathers that into a list, and UploadSubmitMapper
        // submits it; a failed upload errors before the submit request is made.
        Observable<BaseResponse> observable = RxUtils.applyIoMainSchedulers(Observable.fromIterable(CollectionsKt.listOf(new File[]{file}))
                .map(new FileUploadMapper(userId, token))
                .collect(ListFactory.INSTANCE, ListAppender.INSTANCE)
                .flatMapObservable(new UploadSubmitMapper(title, master, cert_num, mobile)))
                .compose(RxUtils.loadingTransformer(this));
        Consumer<BaseResponse> consumer = new Consumer<BaseResponse>() {
            public final void onSuccess(BaseResponse baseResponse) {
                // The response body is not inspected; any emitted response leads to the login
                // prompt.
                getMvpView().showLoginPrompt();
            }

            @Override
            public void accept(BaseResponse baseResponse) {
                onSuccess(baseResponse);
            }
        };
        Function1 function1 = UploadErrorAction.INSTANCE;
        // INSTANCE is never null, so the error path is always an OwnerCallbackConsumer wrapping
        // UploadErrorAction.
        Consumer consumer2 = (Consumer) (function1 != null ? new OwnerCallbackConsumer(function1) : function1);
        RxUtils.addSubscription(observable.subscribe(consumer, consumer2), this.getMvpView().getDisposables());
    }

    /**
     * Builds a UserAccount from the verified UserInfo and the phone the user typed, saves it
     * through AccountManager, then branches on AccountManager.isMember(). The save happens before
     * the branch, so a non-member's account is stored as well.
     */
    private final void checkEnterpriseMember(UserInfo info, String phone) {
        UserAccount account = new UserAccount();
        account.setId(info.getUserId());
        account.setPhone(phone);
        account.setToken(info.getToken());
        account.setStatus(info.getStatus());
        account.setNickName(info.getNickname());
        account.setPredictDay(info.getPredictDay());
        account.setImage(info.getHeadphoto());
        UserInfo.ShopniuInfo shopniu = info.getShopniu();
        // A missing shopniu object or a null shop token both store an empty string.
        String token = shopniu != null && (token = shopniu.getToken()) != null ? token : "";
        account.setShopToken(token);
        UserInfo.ShopniuInfo shopniu3 = info.getShopniu();
        // Without shopniu the shop user id is stored as 0L.
        account.setShopUserId(shopniu3 != null ? shopniu3.getUserId() : 0L);
        account.setCorpInfo(info.getCorpInfo());
        AccountManager.INSTANCE.saveAccount(account);
        if (AccountManager.INSTANCE.isMember()) {
            this.getMvpView().showLoginPrompt();
            RxBus.INSTANCE.post(new OrderChangedEvent());
        } else {
            // The message tells the user they are not an enterprise member and can apply to get
            // discounted prices; no event is posted on this branch.
            DialogHelper.INSTANCE.showMessage(SupportContextUtilsKt.getCtx(this), "您不是企业会员，申请成为企业会员，可享受特惠价格。", null);
        }

    }

    /**
     * Verifies the SMS code first and starts uploadCertificate only from the success consumer,
     * passing the user id and token from the verification result; a failed verification goes to
     * LoginErrorAction and nothing is uploaded. phone is forwarded as the mobile form field.
     */
    public final void loginAndUpload(final File file, final String title, final String master, final String cert_num, final String phone, String code) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(master, "master");
        Intrinsics.checkParameterIsNotNull(cert_num, "cert_num");
        Intrinsics.checkParameterIsNotNull(phone, "mobile");
        Intrinsics.checkParameterIsNotNull(code, "code");
        Observable<UserInfo> observable = ApiRepository.INSTANCE.verifySmsCode(phone, code).compose(RxUtils.loadingTransformer(this));
        Consumer<UserInfo> consumer = new Consumer<UserInfo>() {
            public final void onSuccess(UserInfo userInfo) {
                uploadCertificate(file, title, master, cert_num, phone, userInfo.getUserId(), userInfo.getToken());
            }

            @Override
            public void accept(UserInfo userInfo) {
                onSuccess(userInfo);
            }
        };
        Function1 function1 = LoginErrorAction.INSTANCE;
        Consumer consumer2 = (Consumer) (function1 != null ? new OwnerCallbackConsumer(function1) : function1);
        RxUtils.addSubscription(observable.subscribe(consumer, consumer2), this.getMvpView().getDisposables());

    }

    /**
     * Success shows a toast through SendCodeSuccessConsumer and failure is reported through
     * SendCodeErrorAction, so the view gets no callback either way.
     */
    public final void sendCode(String phone) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Observable<BaseResponse> observable = ApiRepository.INSTANCE.sendSmsCode(phone).compose(RxUtils.loadingTransformer(this));
        Consumer consumer2 = SendCodeSuccessConsumer.INSTANCE;
        Function1 function1 = SendCodeErrorAction.INSTANCE;
        Consumer consumer3 = (Consumer) (function1 != null ? new OwnerCallbackConsumer(function1) : function1);
        RxUtils.addSubscription(observable.subscribe(consumer2, consumer3), this.getMvpView().getDisposables());
    }

    /**
     * Signs in with phone and code alone; the verified UserInfo and the same phone feed
     * checkEnterpriseMember, which saves the account and chooses between the login prompt and the
     * non-member message.
     */
    public final void loginWithCode(final String phone, String code) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(code, "code");
        Observable<UserInfo> observable = ApiRepository.INSTANCE.verifySmsCode(phone, code).compose(RxUtils.loadingTransformer(this));
        Consumer<UserInfo> consumer = new Consumer<UserInfo>() {
            public final void onSuccess(UserInfo it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                checkEnterpriseMember(it, phone);
            }

            @Override
            public void accept(UserInfo it) {
                onSuccess(it);
            }
        };
        Function1 function1 = CodeLoginErrorAction.INSTANCE;
        Consumer consumer2 = (Consumer) (function1 != null ? new OwnerCallbackConsumer(function1) : function1);
        RxUtils.addSubscription(observable.subscribe(consumer, consumer2), this.getMvpView().getDisposables());
    }

    @Override
    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }

    }

    @Override
    public void setupRefresh() {
        // Shows the stored phone in the view's nickname slot whenever one is saved.
        String phone = AccountManager.INSTANCE.loadPhone();
        // TextUtils.isEmpty is true for null, so a null or empty phone shows nothing.
        if (!TextUtils.isEmpty((CharSequence) phone)) {
            OwnerInfoView view = this.getMvpView();
            if (phone == null) {
                Intrinsics.throwNpe();
            }

            view.showNickname(phone);
        }

    }

    @Override
    public void onDestroyView() {
        // The view cache is cleared after the base class's own teardown.
        super.onDestroyView();
        this.clearViewCache();
    }
}
