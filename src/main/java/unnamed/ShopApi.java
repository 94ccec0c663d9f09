/*
 * Retrofit service declaration for the shop backend. Every method is @FormUrlEncoded and @POST to
 * a relative path resolved against the Retrofit base URL. It sends the request, already turned
 * into a String, as the single form field param and returns an RxJava Observable of
 * ResponseWrapper around the reply type. The POST paths match the ApiEndpoint names on the request
 * classes, such as GoodCartAdd, AddressUpdate and CorpIncome, so a request class and its method
 * pair up by that name.
 */
package unnamed;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation. With an RxJava call adapter nothing is sent until an
 * Observable is subscribed, and each subscription makes its own HTTP call. Retrofit url-encodes
 * the param value, so callers pass the raw String. Reply types are shared: AreaListResponse serves
 * the province, city and district lookups; GoodListResponse serves goodList, platformGood and
 * collectList; YuesaoListResponse serves four index methods and corpYuesaoList; orderList and
 * goodCommentList use nested page types. BaseResponse, which declares no fields, is the reply type
 * for fifteen methods such as orderClose, goodCartAdd and addressUpdate.
 */
public interface ShopApi {
    // 订单列表
    @FormUrlEncoded
    @POST("OrderList")
    Observable<ResponseWrapper<OrderListResponse.OrderListPage>> orderList(@Field("param") String request);

    // 订单详情
    @FormUrlEncoded
    @POST("OrderDetail")
    Observable<ResponseWrapper<OrderDetailResponse>> orderDetail(@Field("param") String request);

    // 取消订单
    @FormUrlEncoded
    @POST("OrderClose")
    Observable<ResponseWrapper<BaseResponse>> orderClose(@Field("param") String request);

    // 确认收货
    @FormUrlEncoded
    @POST("OrderTake")
    Observable<ResponseWrapper<BaseResponse>> orderTake(@Field("param") String request);

    // 加入购物车
    @FormUrlEncoded
    @POST("GoodCartAdd")
    Observable<ResponseWrapper<BaseResponse>> goodCartAdd(@Field("param") String request);

    // 购物车列表
    @FormUrlEncoded
    @POST("GoodCartList")
    Observable<ResponseWrapper<GoodCartListResponse>> goodCartList(@Field("param") String request);

    // 购物车编辑
    @FormUrlEncoded
    @POST("GoodCartEdit")
    Observable<ResponseWrapper<BaseResponse>> goodCartEdit(@Field("param") String request);

    // 购物车删除
    @FormUrlEncoded
    @POST("GoodCartDelete")
    Observable<ResponseWrapper<BaseResponse>> goodCartDelete(@Field("param") String request);

    /**
     * Posts UserShopniu and expects ShopniuInfoResponse; like every other method here, the whole
     * request travels in the one param field.
     */
    @FormUrlEncoded
    @POST("UserShopniu")
    Observable<ResponseWrapper<ShopniuInfoResponse>> userShopniu(@Field("param") String request);

    // 城市列表
    @FormUrlEncoded
    @POST("ConfigCity")
    Observable<ResponseWrapper<CityListResponse>> configCity(@Field("param") String request);

    // 常规配置
    @FormUrlEncoded
    @POST("ConfigWeb")
    Observable<ResponseWrapper<ConfigWebResponse>> configWeb(@Field("param") String request);

    // 轮播图
    @FormUrlEncoded
    @POST("BannerList")
    Observable<ResponseWrapper<BannerListResponse>> bannerList(@Field("param") String request);

    // 月嫂列表
    @FormUrlEncoded
    @POST("YuesaoIndex")
    Observable<ResponseWrapper<YuesaoListResponse>> yuesaoIndex(@Field("param") String request);

    /**
     * Shares YuesaoListResponse with yuesaoIndex but posts to SkillerYuyingIndex, so both lists
     * decode into the same item classes.
     */
    @FormUrlEncoded
    @POST("SkillerYuyingIndex")
    Observable<ResponseWrapper<YuesaoListResponse>> skillerYuyingIndex(@Field("param") String request);

    // 预约顾问
    @FormUrlEncoded
    @POST("AdvertBook")
    Observable<ResponseWrapper<BaseResponse>> advertBook(@Field("param") String request);

    // 月嫂首页帅选列表
    @FormUrlEncoded
    @POST("ConfigYuesaoOnwork")
    Observable<ResponseWrapper<YuesaoOnworkConfigResponse>> configYuesaoOnwork(@Field("param") String request);

    // 月嫂列表
    @FormUrlEncoded
    @POST("YuesaoIndex")
    Observable<ResponseWrapper<YuesaoListResponse>> yuesaoIndexSecond(@Field("param") String request);

    /**
     * yuesaoIndexSecond and this method repeat yuesaoIndex and skillerYuyingIndex exactly, with
     * the same path, field and reply type, and differ only in method name. Changing a path or type
     * in one pair leaves the other unchanged.
     */
    @FormUrlEncoded
    @POST("SkillerYuyingIndex")
    Observable<ResponseWrapper<YuesaoListResponse>> skillerYuyingIndexSecond(@Field("param") String request);

    // 取消收藏月嫂
    @FormUrlEncoded
    @POST("YuesaoCollectCancel")
    Observable<ResponseWrapper<BaseResponse>> yuesaoCollectCancel(@Field("param") String request);

    // 收藏列表
    @FormUrlEncoded
    @POST("YuesaoCollectList")
    Observable<ResponseWrapper<ReplyListResponse>> yuesaoCollectList(@Field("param") String request);

    // 入驻
    @FormUrlEncoded
    @POST("CorpAdd")
    Observable<ResponseWrapper<BaseResponse>> corpAdd(@Field("param") String request);

    // 商家员工列表
    @FormUrlEncoded
    @POST("CorpYuesaoList")
    Observable<ResponseWrapper<YuesaoListResponse>> corpYuesaoList(@Field("param") String request);

    /**
     * Posts CorpIncome and returns CorpIncomeResponse, a total plus a month list. The matching
     * CorpIncomeRequest is a LocatedRequest, so it is built with the user token, the latest
     * version, the city code and a null shop id.
     */
    @FormUrlEncoded
    @POST("CorpIncome")
    Observable<ResponseWrapper<CorpIncomeResponse>> corpIncome(@Field("param") String request);

    // 雇员订单列表
    @FormUrlEncoded
    @POST("CorpIncomeOrderList")
    Observable<ResponseWrapper<CorpIncomeOrderListResponse>> corpIncomeOrderList(@Field("param") String request);

    // 专题列表
    @FormUrlEncoded
    @POST("UnionTopic")
    Observable<ResponseWrapper<TopicListResponse>> unionTopic(@Field("param") String request);

    // 专题详情
    @FormUrlEncoded
    @POST("UnionTopicInfo")
    Observable<ResponseWrapper<TopicDetail>> unionTopicInfo(@Field("param") String request);

    // 用户短信验证
    @FormUrlEncoded
    @POST("SmsLoginUser")
    Observable<ResponseWrapper<BaseResponse>> smsLoginUser(@Field("param") String request);

    // 获取短信用户信息
    @FormUrlEncoded
    @POST("SmsCheckUser")
    Observable<ResponseWrapper<UserInfo>> smsCheckUser(@Field("param") String request);

    // 用户更新
    @FormUrlEncoded
    @POST("UserUpdate")
    Observable<ResponseWrapper<UserProfile>> userUpdate(@Field("param") String request);

    // 微商城首页
    @FormUrlEncoded
    @POST("ShopIndex")
    Observable<ResponseWrapper<HomeIndexResponse>> shopIndex(@Field("param") String request);

    // 商品列表
    @FormUrlEncoded
    @POST("GoodList")
    Observable<ResponseWrapper<GoodListResponse>> goodList(@Field("param") String request);

    // 平台商品
    @FormUrlEncoded
    @POST("PlatformGood")
    Observable<ResponseWrapper<GoodListResponse>> platformGood(@Field("param") String request);

    // 商品详情
    @FormUrlEncoded
    @POST("GoodDetail")
    Observable<ResponseWrapper<GoodDetailResponse>> goodDetail(@Field("param") String request);

    // 获取商品评论
    @FormUrlEncoded
    @POST("GoodCommentList")
    Observable<ResponseWrapper<GoodDetailResponse.CommentListPage>> goodCommentList(@Field("param") String request);

    // 订单评论提交
    @FormUrlEncoded
    @POST("OrderCommentAdd")
    Observable<ResponseWrapper<BaseResponse>> orderCommentAdd(@Field("param") String request);

    // 添加收藏夹
    @FormUrlEncoded
    @POST("CollectUpdate")
    Observable<ResponseWrapper<BaseResponse>> collectUpdate(@Field("param") String request);

    // 取消收藏夹
    @FormUrlEncoded
    @POST("CollectCancel")
    Observable<ResponseWrapper<BaseResponse>> collectCancel(@Field("param") String request);

    // 收藏夹列表
    @FormUrlEncoded
    @POST("CollectList")
    Observable<ResponseWrapper<GoodListResponse>> collectList(@Field("param") String request);

    // 分类列表
    @FormUrlEncoded
    @POST("GoodCategoryList")
    Observable<ResponseWrapper<GoodCategoryResponse>> goodCategoryList(@Field("param") String request);

    // 热词列表
    @FormUrlEncoded
    @POST("HotWord")
    Observable<ResponseWrapper<HotWordResponse>> hotWord(@Field("param") String request);

    // 地址列表
    @FormUrlEncoded
    @POST("AddressList")
    Observable<ResponseWrapper<AddressListResponse>> addressList(@Field("param") String request);

    // 地址省列表
    @FormUrlEncoded
    @POST("AddressListProvince")
    Observable<ResponseWrapper<AreaListResponse>> addressListProvince(@Field("param") String request);

    // 地址市列表
    @FormUrlEncoded
    @POST("AddressListCity")
    Observable<ResponseWrapper<AreaListResponse>> addressListCity(@Field("param") String request);

    // 地址区列表
    @FormUrlEncoded
    @POST("AddressListDistinct")
    Observable<ResponseWrapper<AreaListResponse>> addressListDistinct(@Field("param") String request);

    // 默认采用特定地址
    @FormUrlEncoded
    @POST("AddressDefault")
    Observable<ResponseWrapper<BaseResponse>> addressDefault(@Field("param") String request);

    // 删除返回地址
    @FormUrlEncoded
    @POST("AddressDelete")
    Observable<ResponseWrapper<BaseResponse>> addressDelete(@Field("param") String request);

    // 更新或创建地址
    @FormUrlEncoded
    @POST("AddressUpdate")
    Observable<ResponseWrapper<BaseResponse>> addressUpdate(@Field("param") String request);

    // 订单确认
    @FormUrlEncoded
    @POST("OrderCheck")
    Observable<ResponseWrapper<OrderConfirm>> orderCheck(@Field("param") String request);

    // 订单提交
    @FormUrlEncoded
    @POST("OrderCommit")
    Observable<ResponseWrapper<OrderIdResponse>> orderCommit(@Field("param") String request);

    // 支付记录
    @FormUrlEncoded
    @POST("OrderPayInfo")
    Observable<ResponseWrapper<PayRecord>> orderPayInfo(@Field("param") String request);

    // 支付检查
    @FormUrlEncoded
    @POST("PayCheck")
    Observable<ResponseWrapper<PayStatusResponse>> payCheck(@Field("param") String request);

    // 线下支付
    @FormUrlEncoded
    @POST("PayOffline")
    Observable<ResponseWrapper<ChargeResponse>> payOffline(@Field("param") String request);
}
