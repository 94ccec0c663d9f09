/*
 * Builds the app's requests to the backend and returns them as RxJava Observables. Each public
 * method packs its arguments into a request object, usually adding the shop id or user id read
 * from AccountManager at call time. It serializes that object through toJson, passes the string to
 * one endpoint of the base or user API from RetrofitFactory, and runs the result through
 * applySchedulers. That step unwraps each ResponseWrapper via ResponseMapper, subscribes on the io
 * scheduler and delivers on the Android main thread. The static $default helpers put null or zero
 * in place of arguments whose bit is set in a mask, then delegate.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no fields, so nothing is kept between calls. The account ids are read again on every
 * method call, so a request made after an account switch carries the new ids.
 */
public final class ApiRepository {
    /**
     * The one shared instance; the private constructor below stops any other from being made.
     */
    public static final ApiRepository INSTANCE = new ApiRepository();

    private ApiRepository() {
    }

    /**
     * Wraps the request in an ApiRequest with a fixed second argument and returns its serialized
     * string. Every endpoint method sends this string as the only argument of its API call.
     */
    private final String toJson(BaseRequest req) {
        ApiRequest baseRequest = new ApiRequest(req, "");
        return baseRequest.serialize();
    }

    /**
     * Fills defaults from the bitmask i before delegating: bit 1 replaces nickName with null and
     * bit 2 replaces avatar with null. So i = 3 calls updateUser(null, null) whatever was passed;
     * obj is never read.
     */
    public static Observable updateUser$default(ApiRepository apiRepository, String nickName, String avatar, int i, Object obj) {
        if ((i & 1) != 0) {
            nickName = (String) null;
        }
        if ((i & 2) != 0) {
            avatar = (String) null;
        }
        return apiRepository.updateUser(nickName, avatar);
    }

    /**
     * Uses the same mask scheme for queryOrders, starting at bit 4 because pageParams and level
     * have no default. Bits 4, 8, 16, 32, 64 and 128 replace date, num, num2, num3, num4 and num5
     * with null, in that order. For example, i2 = 12 sends a null date and a null num but keeps
     * the other four filters as passed.
     */
    public static Observable queryOrders$default(ApiRepository apiRepository, PageParams pageParams, int i, Date date, Integer num, Integer num2, Integer num3, Integer num4, Integer num5, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            date = null;
        }
        if ((i2 & 8) != 0) {
            num = (Integer) null;
        }
        if ((i2 & 16) != 0) {
            num2 = (Integer) null;
        }
        if ((i2 & 32) != 0) {
            num3 = (Integer) null;
        }
        if ((i2 & 64) != 0) {
            num4 = (Integer) null;
        }
        if ((i2 & 128) != 0) {
            num5 = (Integer) null;
        }
        return apiRepository.queryOrders(pageParams, i, date, num, num2, num3, num4, num5);
    }

    /**
     * Shared tail of every endpoint method. flatMap hands each ResponseWrapper to ResponseMapper,
     * which emits the wrapped data for code 0 and an error otherwise, so subscribers see only
     * payloads or exceptions. subscribeOn acts on the subscription wherever it sits in the chain,
     * so the transformer moves upstream work onto the io scheduler even though it comes after
     * flatMap. observeOn then delivers results and errors on the Android main thread, so any
     * operator a caller appends also runs there.
     */
    private final <T> Observable<T> applySchedulers(Observable<ResponseWrapper<T>> $receiver) {
        Observable flatMap = $receiver.flatMap((Function) ResponseMapper.INSTANCE).compose((ObservableTransformer) SubscribeOnTransformer.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        // Guards the chained result against null; the string serves only as the failure message.
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "flatMap {\n            Ap\u2026dSchedulers.mainThread())");
        return flatMap;
    }

    public final Observable<HomeIndexResponse> fetchHomeInfo() {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().shopIndex(toJson(new ShopIndexRequest())));
    }

    /**
     * The shop id from AccountManager goes first, then the shopId argument, the address id and the
     * order lines. couponId, giftCardId and message are unchecked and may be null, while a null
     * data list fails the check below before any request is built.
     */
    public final Observable<OrderIdResponse> submitOrder(int shopId, long addrId, List<OrderSku> data, Long couponId, Long giftCardId, String message) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().orderCommit(toJson(new OrderCommitRequest(AccountManager.INSTANCE.getShopId(), shopId, addrId, data, couponId, giftCardId, message))));
    }

    /**
     * Pages through the current shop's orders, filtered by the given status.
     */
    public final Observable<OrderListResponse.OrderListPage> queryPageList(int status, PageParams page) {
        Intrinsics.checkParameterIsNotNull(page, "page");
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().orderList(toJson(new OrderListRequest(AccountManager.INSTANCE.getShopId(), status, page))));
    }

    public final Observable<GoodDetailResponse> fetchDetail(long tid) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().goodDetail(toJson(new GoodDetailRequest(AccountManager.INSTANCE.getShopId(), tid))));
    }

    public final Observable<BaseResponse> editCartItem(long code, int cnfgId) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().goodCartEdit(toJson(new GoodCartEditRequest(AccountManager.INSTANCE.getShopId(), code, cnfgId))));
    }

    /**
     * Sends tid, goodsId and count for the current shop to goodCartAdd. count is not checked, so
     * zero or negative values reach the server as given.
     */
    public final Observable<BaseResponse> addToCart(long tid, long goodsId, int count) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().goodCartAdd(toJson(new GoodCartAddRequest(AccountManager.INSTANCE.getShopId(), tid, goodsId, count))));
    }

    /**
     * channel must be non-null; it is sent with channelId and the shop id to payOffline.
     */
    public final Observable<ChargeResponse> payOrder(long channelId, String channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().payOffline(toJson(new PayOfflineRequest(AccountManager.INSTANCE.getShopId(), channelId, channel))));
    }

    /**
     * Sends the per-item comments for order id. An empty list is not rejected here and is sent as
     * is.
     */
    public final Observable<BaseResponse> addOrderComment(long id, List<OrderGoodsComment> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().orderCommentAdd(toJson(new OrderCommentAddRequest(AccountManager.INSTANCE.getShopId(), id, data))));
    }

    /**
     * Takes a boxed Long, so a null id passes through unchecked.
     */
    public final Observable<BaseResponse> setDefaultAddress(Long id) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().addressDefault(toJson(new AddressDefaultRequest(AccountManager.INSTANCE.getShopId(), id))));
    }

    /**
     * ids is one non-null String sent unchanged, so several entries must already be combined into
     * it by the caller.
     */
    public final Observable<BaseResponse> deleteCartItems(String ids) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().goodCartDelete(toJson(new GoodCartDeleteRequest(AccountManager.INSTANCE.getShopId(), ids))));
    }

    /**
     * Bit 4 of i3 resets rangeEnd (i2) to 0 before delegating; pageParams and rangeStart (i) never
     * take a default.
     */
    public static Observable fetchPageByRange$default(ApiRepository apiRepository, PageParams pageParams, int i, int i2, int i3, Object obj) {
        if ((i3 & 4) != 0) {
            i2 = 0;
        }
        return apiRepository.fetchPageByRange(pageParams, i, i2);
    }

    /**
     * Both arguments may be null, which is what updateUser$default passes for masked fields.
     */
    public final Observable<UserProfile> updateUser(String nickName, String avatar) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().userUpdate(toJson(new UserUpdateRequest(AccountManager.INSTANCE.getShopId(), nickName, avatar))));
    }

    /**
     * Only consigner, mobile and address are checked for null; phone is a boxed Long and username
     * a String, and both may be null. The shop id is prepended to the request.
     */
    public final Observable<BaseResponse> updateAddress(String consigner, String mobile, long areaId, long cityId, long taskId, String address, long agent, Long phone, String username) {
        Intrinsics.checkParameterIsNotNull(consigner, "consigner");
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(address, "address");
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().addressUpdate(toJson(new AddressUpdateRequest(AccountManager.INSTANCE.getShopId(), consigner, mobile, areaId, cityId, taskId, address, agent, phone, username))));
    }

    /**
     * Goes to the user API and, unlike most calls here, carries no shop or user id; all five
     * strings must be non-null.
     */
    public final Observable<BaseResponse> submitCertification(String title, String master, String cert_photo, String cert_num, String mobile) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(master, "master");
        Intrinsics.checkParameterIsNotNull(cert_photo, "cert_photo");
        Intrinsics.checkParameterIsNotNull(cert_num, "cert_num");
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().corpAdd(toJson(new CorpAddRequest(title, master, cert_photo, cert_num, mobile))));
    }

    /**
     * name, phone, date and remark must be non-null. The user id is attached only while
     * AccountManager reports a login; otherwise that field is null.
     */
    public final Observable<BaseResponse> createRecord(String name, String phone, Date date, int level, String remark, int rate) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().advertBook(toJson(new AdvertBookRequest(name, phone, date, level, remark, AccountManager.INSTANCE.isLoggedIn() ? Long.valueOf(AccountManager.INSTANCE.getUserId()) : null, rate))));
    }

    /**
     * Posts the order lines for the current shop to orderCheck and emits an OrderConfirm;
     * submitOrder takes the same OrderSku list type.
     */
    public final Observable<OrderConfirm> submitItems(List<OrderSku> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().orderCheck(toJson(new OrderCheckRequest(AccountManager.INSTANCE.getShopId(), data))));
    }

    /**
     * Pages through the current shop's collected goods; the trailing constructor arguments are
     * fixed here.
     */
    public final Observable<GoodListResponse> fetchList(PageParams page) {
        Intrinsics.checkParameterIsNotNull(page, "page");
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().collectList(toJson(new CollectListRequest(AccountManager.INSTANCE.getShopId(), page, 0, 4, null))));
    }

    /**
     * Platform goods carry no account id, only the page and the type.
     */
    public final Observable<GoodListResponse> fetchListByType(PageParams page, int type) {
        Intrinsics.checkParameterIsNotNull(page, "page");
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().platformGood(toJson(new PlatformGoodRequest(page, type))));
    }

    /**
     * rangeStart and rangeEnd go to BannerListRequest unchecked, so an end below the start is not
     * caught here.
     */
    public final Observable<BannerListResponse> fetchPageByRange(PageParams pageInfo, int rangeStart, int rangeEnd) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().bannerList(toJson(new BannerListRequest(pageInfo, rangeStart, rangeEnd))));
    }

    /**
     * Unlike createRecord, reads the user id without checking isLoggedIn, so whatever
     * AccountManager returns is sent. date and the five Integer filters may be null.
     */
    public final Observable<YuesaoListResponse> queryOrders(PageParams pageInfo, int level, Date date, Integer page, Integer sort, Integer status, Integer size, Integer total) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().yuesaoIndex(toJson(new YuesaoIndexRequest(pageInfo, AccountManager.INSTANCE.getUserId(), level, date, page, sort, status, size, total))));
    }

    public final Observable<GoodDetailResponse.CommentListPage> fetchPageById(PageParams page, long count) {
        Intrinsics.checkParameterIsNotNull(page, "page");
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().goodCommentList(toJson(new GoodCommentListRequest(page, AccountManager.INSTANCE.getShopId(), count))));
    }

    /**
     * Sends interval and status with the current user id to corpYuesaoList.
     */
    public final Observable<YuesaoListResponse> fetchPageByIdAndType(PageParams page, long interval, int status) {
        Intrinsics.checkParameterIsNotNull(page, "page");
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().corpYuesaoList(toJson(new CorpYuesaoListRequest(page, interval, AccountManager.INSTANCE.getUserId(), status))));
    }

    /**
     * Searches yuesaoIndexSecond by name; name must be non-null but may be empty.
     */
    public final Observable<YuesaoListResponse> fetchPageByName(PageParams pageInfo, String name) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Intrinsics.checkParameterIsNotNull(name, "name");
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().yuesaoIndexSecond(toJson(new YuesaoNameSearchRequest(pageInfo, name))));
    }

    /**
     * keyword and categoryId are unchecked, so either may be null.
     */
    public final Observable<GoodListResponse> fetchPageByNameAndId(PageParams page, String keyword, Long categoryId) {
        Intrinsics.checkParameterIsNotNull(page, "page");
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().goodList(toJson(new GoodListRequest(page, keyword, categoryId))));
    }

    /**
     * Works like queryOrders but has no level or user id and goes to skillerYuyingIndex. date and
     * every Integer filter may be null.
     */
    public final Observable<YuesaoListResponse> queryByDate(PageParams pageInfo, Date date, Integer page, Integer sort, Integer status, Integer size, Integer total) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().skillerYuyingIndex(toJson(new SkillerYuyingIndexRequest(pageInfo, date, page, sort, status, size, total, null, 128, null))));
    }

    public final Observable<GoodCategoryResponse> fetchSummary() {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().goodCategoryList(toJson(new GoodCategoryListRequest())));
    }

    /**
     * collectGood and cancelCollectGood build requests of the same shape and differ only in
     * endpoint.
     */
    public final Observable<BaseResponse> collectGood(long cid) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().collectUpdate(toJson(new CollectUpdateRequest(AccountManager.INSTANCE.getShopId(), cid, 0, 4, null))));
    }

    /**
     * Sends tid, the current user id and type to yuesaoCollectCancel.
     */
    public final Observable<BaseResponse> updateStatus(long tid, int type) {
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().yuesaoCollectCancel(toJson(new YuesaoCollectCancelRequest(tid, AccountManager.INSTANCE.getUserId(), type))));
    }

    /**
     * Fetches one page of the current shop's address list.
     */
    public final Observable<AddressListResponse> fetchCount(PageParams page) {
        Intrinsics.checkParameterIsNotNull(page, "page");
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().addressList(toJson(new AddressListRequest(page, AccountManager.INSTANCE.getShopId()))));
    }

    /**
     * Name search on skillerYuyingIndexSecond; the trailing request arguments are fixed here.
     */
    public final Observable<YuesaoListResponse> fetchByPageAndName(PageParams pageInfo, String name) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Intrinsics.checkParameterIsNotNull(name, "name");
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().skillerYuyingIndexSecond(toJson(new SkillerYuyingSearchRequest(pageInfo, name, null, 4, null))));
    }

    /**
     * Pages through yuesaoCollectList for the current user, filtered by type.
     */
    public final Observable<ReplyListResponse> fetchStatus(PageParams pageInfo, int type) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().yuesaoCollectList(toJson(new YuesaoCollectListRequest(pageInfo, AccountManager.INSTANCE.getUserId(), type))));
    }

    public final Observable<HotWordResponse> fetchConfig() {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().hotWord(toJson(new HotWordRequest())));
    }

    public final Observable<BaseResponse> cancelCollectGood(long cid) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().collectCancel(toJson(new CollectCancelRequest(AccountManager.INSTANCE.getShopId(), cid, 0, 4, null))));
    }

    /**
     * Fetches one page of the current shop's cart.
     */
    public final Observable<GoodCartListResponse> fetchStatistics(PageParams page) {
        Intrinsics.checkParameterIsNotNull(page, "page");
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().goodCartList(toJson(new GoodCartListRequest(page, AccountManager.INSTANCE.getShopId()))));
    }

    public final Observable<TopicListResponse> fetchByPage(PageParams pageInfo, int id) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().unionTopic(toJson(new UnionTopicListRequest(pageInfo, id))));
    }

    /**
     * fetchProvinces needs no id, while fetchCities and fetchDistricts each take the id of a
     * parent area.
     */
    public final Observable<AreaListResponse> fetchProvinces() {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().addressListProvince(toJson(new AddressListProvinceRequest())));
    }

    public final Observable<AreaListResponse> fetchCities(long id) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().addressListCity(toJson(new AddressListCityRequest(id))));
    }

    /**
     * Income orders here and fetchGoodsList below are keyed by the user id, not the shop id.
     */
    public final Observable<CorpIncomeOrderListResponse> fetchCountByPage(PageParams pageInfo) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().corpIncomeOrderList(toJson(new CorpIncomeOrderListRequest(pageInfo, AccountManager.INSTANCE.getUserId()))));
    }

    public final Observable<ShopniuInfoResponse> fetchNotice() {
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().userShopniu(toJson(new UserShopniuRequest(AccountManager.INSTANCE.getUserId()))));
    }

    public final Observable<AreaListResponse> fetchDistricts(long id) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().addressListDistinct(toJson(new AddressListDistinctRequest(id))));
    }

    public final Observable<CityListResponse> fetchSettings() {
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().configCity(toJson(new ConfigCityRequest())));
    }

    /**
     * Boxes id because AddressDeleteRequest takes a Long, the same type setDefaultAddress passes.
     */
    public final Observable<BaseResponse> deleteAddress(long id) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().addressDelete(toJson(new AddressDeleteRequest(AccountManager.INSTANCE.getShopId(), Long.valueOf(id)))));
    }

    public final Observable<ConfigWebResponse> fetchMenu() {
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().configWeb(toJson(new ConfigWebRequest())));
    }

    /**
     * Queries payment pay_id for the current shop. Each call makes a single request, so any
     * repeated checking is up to the caller.
     */
    public final Observable<PayStatusResponse> checkPay(long pay_id) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().payCheck(toJson(new PayCheckRequest(AccountManager.INSTANCE.getShopId(), pay_id))));
    }

    public final Observable<YuesaoOnworkConfigResponse> fetchRank() {
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().configYuesaoOnwork(toJson(new ConfigYuesaoOnworkRequest())));
    }

    public final Observable<PayRecord> fetchRecordById(long id) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().orderPayInfo(toJson(new OrderPayInfoRequest(AccountManager.INSTANCE.getShopId(), id))));
    }

    public final Observable<CorpIncomeResponse> fetchGoodsList() {
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().corpIncome(toJson(new CorpIncomeRequest(AccountManager.INSTANCE.getUserId()))));
    }

    public final Observable<OrderDetailResponse> fetchOrderDetail(long id) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().orderDetail(toJson(new OrderDetailRequest(AccountManager.INSTANCE.getShopId(), id))));
    }

    /**
     * cancelOrder and confirmReceipt send the same shop id and order id pair, to orderClose and
     * orderTake respectively.
     */
    public final Observable<BaseResponse> cancelOrder(long id) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().orderClose(toJson(new OrderCloseRequest(AccountManager.INSTANCE.getShopId(), id))));
    }

    public final Observable<BaseResponse> confirmReceipt(long id) {
        return applySchedulers(RetrofitFactory.INSTANCE.getBaseApi().orderTake(toJson(new OrderTakeRequest(AccountManager.INSTANCE.getShopId(), id))));
    }

    public final Observable<TopicDetail> fetchPlatform(long id) {
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().unionTopicInfo(toJson(new UnionTopicRequest(id))));
    }

    /**
     * The SMS pair carries no account id. sendSmsCode posts mobile to smsLoginUser; verifySmsCode
     * posts mobile and code to smsCheckUser and emits UserInfo.
     */
    public final Observable<BaseResponse> sendSmsCode(String mobile) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().smsLoginUser(toJson(new SmsLoginRequest(mobile))));
    }

    public final Observable<UserInfo> verifySmsCode(String mobile, String code) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(code, "code");
        return applySchedulers(RetrofitFactory.INSTANCE.getUserApi().smsCheckUser(toJson(new SmsCheckUserRequest(mobile, code))));
    }
}
