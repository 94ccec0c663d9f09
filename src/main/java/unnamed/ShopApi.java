package unnamed;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopApi {
    // 订单列表
    @FormUrlEncoded
    @POST("OrderList")
    yo<ResponseWrapper<OrderListResponse.OrderListPage>> orderList(@Field("param") String request);

    // 订单详情
    @FormUrlEncoded
    @POST("OrderDetail")
    yo<ResponseWrapper<OrderDetailResponse>> orderDetail(@Field("param") String request);

    // 取消订单
    @FormUrlEncoded
    @POST("OrderClose")
    yo<ResponseWrapper<BaseResponse>> orderClose(@Field("param") String request);

    // 确认收货
    @FormUrlEncoded
    @POST("OrderTake")
    yo<ResponseWrapper<BaseResponse>> orderTake(@Field("param") String request);

    // 加入购物车
    @FormUrlEncoded
    @POST("GoodCartAdd")
    yo<ResponseWrapper<BaseResponse>> goodCartAdd(@Field("param") String request);

    // 购物车列表
    @FormUrlEncoded
    @POST("GoodCartList")
    yo<ResponseWrapper<GoodCartListResponse>> goodCartList(@Field("param") String request);

    // 购物车编辑
    @FormUrlEncoded
    @POST("GoodCartEdit")
    yo<ResponseWrapper<BaseResponse>> goodCartEdit(@Field("param") String request);

    // 购物车删除
    @FormUrlEncoded
    @POST("GoodCartDelete")
    yo<ResponseWrapper<BaseResponse>> goodCartDelete(@Field("param") String request);

    /**
     * Follows the same form as the rest: one param field, with the reply read as
     * ShopniuInfoResponse inside ResponseWrapper.
     */
    @FormUrlEncoded
    @POST("UserShopniu")
    yo<ResponseWrapper<ShopniuInfoResponse>> userShopniu(@Field("param") String request);

    // 城市列表
    @FormUrlEncoded
    @POST("ConfigCity")
    yo<ResponseWrapper<CityListResponse>> configCity(@Field("param") String request);

    // 常规配置
    @FormUrlEncoded
    @POST("ConfigWeb")
    yo<ResponseWrapper<ConfigWebResponse>> configWeb(@Field("param") String request);

    // 轮播图
    @FormUrlEncoded
    @POST("BannerList")
    yo<ResponseWrapper<BannerListResponse>> bannerList(@Field("param") String request);

    // 月嫂列表
    @FormUrlEncoded
    @POST("YuesaoIndex")
    yo<ResponseWrapper<YuesaoListResponse>> yuesaoIndex(@Field("param") String request);

    /**
     * Reads the same YuesaoListResponse as yuesaoIndex and corpYuesaoList, so a field added there
     * must suit all three lists.
     */
    @FormUrlEncoded
    @POST("SkillerYuyingIndex")
    yo<ResponseWrapper<YuesaoListResponse>> skillerYuyingIndex(@Field("param") String request);

    // 预约顾问
    @FormUrlEncoded
    @POST("AdvertBook")
    yo<ResponseWrapper<BaseResponse>> advertBook(@Field("param") String request);

    // 月嫂首页帅选列表
    @FormUrlEncoded
    @POST("ConfigYuesaoOnwork")
    yo<ResponseWrapper<YuesaoOnworkConfigResponse>> configYuesaoOnwork(@Field("param") String request);

    // 月嫂列表
    @FormUrlEncoded
    @POST("YuesaoIndex")
    yo<ResponseWrapper<YuesaoListResponse>> yuesaoIndexSecond(@Field("param") String request);

    /**
     * Posts to the same path with the same types as skillerYuyingIndex, just as yuesaoIndexSecond
     * repeats yuesaoIndex. Either method of a pair sends an identical request and gets the same
     * reply shape.
     */
    @FormUrlEncoded
    @POST("SkillerYuyingIndex")
    yo<ResponseWrapper<YuesaoListResponse>> skillerYuyingIndexSecond(@Field("param") String request);

    // 取消收藏月嫂
    @FormUrlEncoded
    @POST("YuesaoCollectCancel")
    yo<ResponseWrapper<BaseResponse>> yuesaoCollectCancel(@Field("param") String request);

    // 收藏列表
    @FormUrlEncoded
    @POST("YuesaoCollectList")
    yo<ResponseWrapper<ReplyListResponse>> yuesaoCollectList(@Field("param") String request);

    // 入驻
    @FormUrlEncoded
    @POST("CorpAdd")
    yo<ResponseWrapper<BaseResponse>> corpAdd(@Field("param") String request);

    // 商家员工列表
    @FormUrlEncoded
    @POST("CorpYuesaoList")
    yo<ResponseWrapper<YuesaoListResponse>> corpYuesaoList(@Field("param") String request);

    /**
     * The reply is CorpIncomeResponse, whose constructor starts count_money at zero instead of
     * null.
     */
    @FormUrlEncoded
    @POST("CorpIncome")
    yo<ResponseWrapper<CorpIncomeResponse>> corpIncome(@Field("param") String request);

    // 雇员订单列表
    @FormUrlEncoded
    @POST("CorpIncomeOrderList")
    yo<ResponseWrapper<CorpIncomeOrderListResponse>> corpIncomeOrderList(@Field("param") String request);

    // 专题列表
    @FormUrlEncoded
    @POST("UnionTopic")
    yo<ResponseWrapper<TopicListResponse>> unionTopic(@Field("param") String request);

    // 专题详情
    @FormUrlEncoded
    @POST("UnionTopicInfo")
    yo<ResponseWrapper<TopicDetail>> unionTopicInfo(@Field("param") String request);

    // 用户短信验证
    @FormUrlEncoded
    @POST("SmsLoginUser")
    yo<ResponseWrapper<BaseResponse>> smsLoginUser(@Field("param") String request);

    // 获取短信用户信息
    @FormUrlEncoded
    @POST("SmsCheckUser")
    yo<ResponseWrapper<UserInfo>> smsCheckUser(@Field("param") String request);

    // 用户更新
    @FormUrlEncoded
    @POST("UserUpdate")
    yo<ResponseWrapper<UserProfile>> userUpdate(@Field("param") String request);

    // 微商城首页
    @FormUrlEncoded
    @POST("ShopIndex")
    yo<ResponseWrapper<HomeIndexResponse>> shopIndex(@Field("param") String request);

    // 商品列表
    @FormUrlEncoded
    @POST("GoodList")
    yo<ResponseWrapper<GoodListResponse>> goodList(@Field("param") String request);

    // 平台商品
    @FormUrlEncoded
    @POST("PlatformGood")
    yo<ResponseWrapper<GoodListResponse>> platformGood(@Field("param") String request);

    // 商品详情
    @FormUrlEncoded
    @POST("GoodDetail")
    yo<ResponseWrapper<GoodDetailResponse>> goodDetail(@Field("param") String request);

    // 获取商品评论
    @FormUrlEncoded
    @POST("GoodCommentList")
    yo<ResponseWrapper<GoodDetailResponse.CommentListPage>> goodCommentList(@Field("param") String request);

    // 订单评论提交
    @FormUrlEncoded
    @POST("OrderCommentAdd")
    yo<ResponseWrapper<BaseResponse>> orderCommentAdd(@Field("param") String request);

    // 添加收藏夹
    @FormUrlEncoded
    @POST("CollectUpdate")
    yo<ResponseWrapper<BaseResponse>> collectUpdate(@Field("param") String request);

    // 取消收藏夹
    @FormUrlEncoded
    @POST("CollectCancel")
    yo<ResponseWrapper<BaseResponse>> collectCancel(@Field("param") String request);

    // 收藏夹列表
    @FormUrlEncoded
    @POST("CollectList")
    yo<ResponseWrapper<GoodListResponse>> collectList(@Field("param") String request);

    // 分类列表
    @FormUrlEncoded
    @POST("GoodCategoryList")
    yo<ResponseWrapper<GoodCategoryResponse>> goodCategoryList(@Field("param") String request);

    // 热词列表
    @FormUrlEncoded
    @POST("HotWord")
    yo<ResponseWrapper<HotWordResponse>> hotWord(@Field("param") String request);

    // 地址列表
    @FormUrlEncoded
    @POST("AddressList")
    yo<ResponseWrapper<AddressListResponse>> addressList(@Field("param") String request);

    // 地址省列表
    @FormUrlEncoded
    @POST("AddressListProvince")
    yo<ResponseWrapper<AreaListResponse>> addressListProvince(@Field("param") String request);

    // 地址市列表
    @FormUrlEncoded
    @POST("AddressListCity")
    yo<ResponseWrapper<AreaListResponse>> addressListCity(@Field("param") String request);

    // 地址区列表
    @FormUrlEncoded
    @POST("AddressListDistinct")
    yo<ResponseWrapper<AreaListResponse>> addressListDistinct(@Field("param") String request);

    // 默认采用特定地址
    @FormUrlEncoded
    @POST("AddressDefault")
    yo<ResponseWrapper<BaseResponse>> addressDefault(@Field("param") String request);

    // 删除返回地址
    @FormUrlEncoded
    @POST("AddressDelete")
    yo<ResponseWrapper<BaseResponse>> addressDelete(@Field("param") String request);

    // 更新或创建地址
    @FormUrlEncoded
    @POST("AddressUpdate")
    yo<ResponseWrapper<BaseResponse>> addressUpdate(@Field("param") String request);

    // 订单确认
    @FormUrlEncoded
    @POST("OrderCheck")
    yo<ResponseWrapper<OrderConfirm>> orderCheck(@Field("param") String request);

    // 订单提交
    @FormUrlEncoded
    @POST("OrderCommit")
    yo<ResponseWrapper<OrderIdResponse>> orderCommit(@Field("param") String request);

    // 支付记录
    @FormUrlEncoded
    @POST("OrderPayInfo")
    yo<ResponseWrapper<PayRecord>> orderPayInfo(@Field("param") String request);

    // 支付检查
    @FormUrlEncoded
    @POST("PayCheck")
    yo<ResponseWrapper<PayStatusResponse>> payCheck(@Field("param") String request);

    // 线下支付
    @FormUrlEncoded
    @POST("PayOffline")
    yo<ResponseWrapper<ChargeResponse>> payOffline(@Field("param") String request);
}
