package app.network.api;

import com.syrenex.duoju.module.bean.AccountBindInfo;
import com.syrenex.duoju.module.bean.AccusationConfigBean;
import com.syrenex.duoju.module.bean.AliVerityPostBean;
import com.syrenex.duoju.module.bean.ApplyGoddessBean;
import com.syrenex.duoju.module.bean.BankListBean;
import com.syrenex.duoju.module.bean.BannerListBean;
import com.syrenex.duoju.module.bean.BegCallBean;
import com.syrenex.duoju.module.bean.BegCallHomeBean;
import com.syrenex.duoju.module.bean.BillListBean;
import com.syrenex.duoju.module.bean.BlackListInfo;
import com.syrenex.duoju.module.bean.CashAlipayResponse;
import com.syrenex.duoju.module.bean.CashSuccessResponse;
import com.syrenex.duoju.module.bean.ChangePwdBean;
import com.syrenex.duoju.module.bean.ChanneGetBean;
import com.syrenex.duoju.module.bean.ChannelKeyBean;
import com.syrenex.duoju.module.bean.ChatConfigBean;
import com.syrenex.duoju.module.bean.ChatDynamicBean;
import com.syrenex.duoju.module.bean.CheckBean;
import com.syrenex.duoju.module.bean.CheckImReq;
import com.syrenex.duoju.module.bean.CheckImResult;
import com.syrenex.duoju.module.bean.CheckPhoneBean;
import com.syrenex.duoju.module.bean.CheckPwdBean;
import com.syrenex.duoju.module.bean.CheckResultBean;
import com.syrenex.duoju.module.bean.CheckUrlBean;
import com.syrenex.duoju.module.bean.CheckVideoBean;
import com.syrenex.duoju.module.bean.CommodityListBean;
import com.syrenex.duoju.module.bean.ConfessionList;
import com.syrenex.duoju.module.bean.CustomerCenterBean;
import com.syrenex.duoju.module.bean.CustomerExtInfoBean;
import com.syrenex.duoju.module.bean.CustomerFeedbackDto;
import com.syrenex.duoju.module.bean.CustomerHomeBean;
import com.syrenex.duoju.module.bean.CustomerInfoAnchor;
import com.syrenex.duoju.module.bean.CustomerInfoAuthentication;
import com.syrenex.duoju.module.bean.CustomerInfoUpdateDto;
import com.syrenex.duoju.module.bean.CustomerPermissionBean;
import com.syrenex.duoju.module.bean.CustomerTypeBean;
import com.syrenex.duoju.module.bean.DoReportBean;
import com.syrenex.duoju.module.bean.DynamicAudioIsPay;
import com.syrenex.duoju.module.bean.DynamicGiftBean;
import com.syrenex.duoju.module.bean.DynamicLikeBean;
import com.syrenex.duoju.module.bean.DynamicListenList;
import com.syrenex.duoju.module.bean.DynamicListenerBean;
import com.syrenex.duoju.module.bean.DynamicNewsListBean;
import com.syrenex.duoju.module.bean.DynamicNewsNumberBean;
import com.syrenex.duoju.module.bean.DynamicNoticeBorad;
import com.syrenex.duoju.module.bean.DynamicPageView;
import com.syrenex.duoju.module.bean.DynamicReviewsBean;
import com.syrenex.duoju.module.bean.DynamicShareBean;
import com.syrenex.duoju.module.bean.DynamicShareSuccess;
import com.syrenex.duoju.module.bean.EarnCheats;
import com.syrenex.duoju.module.bean.ExistFileBean;
import com.syrenex.duoju.module.bean.FaceCertGetTokenBean;
import com.syrenex.duoju.module.bean.FansListInfo;
import com.syrenex.duoju.module.bean.FeedBackBean;
import com.syrenex.duoju.module.bean.FollowListInfo;
import com.syrenex.duoju.module.bean.ForgetPwdBean;
import com.syrenex.duoju.module.bean.GenerateCertifyBean;
import com.syrenex.duoju.module.bean.GetCodeBean;
import com.syrenex.duoju.module.bean.GiftBean;
import com.syrenex.duoju.module.bean.GiftChatBean;
import com.syrenex.duoju.module.bean.GiftNoticeBean;
import com.syrenex.duoju.module.bean.GrabCallListBean;
import com.syrenex.duoju.module.bean.GreenWebBean;
import com.syrenex.duoju.module.bean.GroupIMListBean;
import com.syrenex.duoju.module.bean.GroupImTips;
import com.syrenex.duoju.module.bean.HomeListBean;
import com.syrenex.duoju.module.bean.HomePhoneBindBean;
import com.syrenex.duoju.module.bean.HotDynamicList;
import com.syrenex.duoju.module.bean.HttpResponse;
import com.syrenex.duoju.module.bean.InitBean;
import com.syrenex.duoju.module.bean.InitCustomerInfoBean;
import com.syrenex.duoju.module.bean.InitCustomerInfoRequest;
import com.syrenex.duoju.module.bean.InitPromptBean;
import com.syrenex.duoju.module.bean.LastLoginBean;
import com.syrenex.duoju.module.bean.LoginBean;
import com.syrenex.duoju.module.bean.MainRankBannerBean;
import com.syrenex.duoju.module.bean.MarNameList;
import com.syrenex.duoju.module.bean.MarkInfoList;
import com.syrenex.duoju.module.bean.MarkResult;
import com.syrenex.duoju.module.bean.MessageLogBean;
import com.syrenex.duoju.module.bean.MusicBgListBean;
import com.syrenex.duoju.module.bean.NearListBean;
import com.syrenex.duoju.module.bean.NewConfessionNumberBean;
import com.syrenex.duoju.module.bean.NewWatchNumberBean;
import com.syrenex.duoju.module.bean.NormalCertify;
import com.syrenex.duoju.module.bean.NormalCertifyRequest;
import com.syrenex.duoju.module.bean.NoticeGift;
import com.syrenex.duoju.module.bean.OrderBean;
import com.syrenex.duoju.module.bean.OrderDetailBean;
import com.syrenex.duoju.module.bean.OssTokenBean;
import com.syrenex.duoju.module.bean.PatchBean;
import com.syrenex.duoju.module.bean.PayConfigBean;
import com.syrenex.duoju.module.bean.PosterInfo;
import com.syrenex.duoju.module.bean.PrivateInfoBean;
import com.syrenex.duoju.module.bean.RandomBean;
import com.syrenex.duoju.module.bean.RandomListBean;
import com.syrenex.duoju.module.bean.RankListBean;
import com.syrenex.duoju.module.bean.RankResponseData;
import com.syrenex.duoju.module.bean.RealVerifiedBean;
import com.syrenex.duoju.module.bean.ReceiveGiftBean;
import com.syrenex.duoju.module.bean.RechargeNoticeBean;
import com.syrenex.duoju.module.bean.RecordListBean;
import com.syrenex.duoju.module.bean.RegisterRequest;
import com.syrenex.duoju.module.bean.RewardResponseData;
import com.syrenex.duoju.module.bean.SearchFriendBean;
import com.syrenex.duoju.module.bean.SearchKeyWord;
import com.syrenex.duoju.module.bean.SecrecySettingBean;
import com.syrenex.duoju.module.bean.ShareBean;
import com.syrenex.duoju.module.bean.ShareUrlData;
import com.syrenex.duoju.module.bean.TapeChatBean;
import com.syrenex.duoju.module.bean.TeenStatusBean;
import com.syrenex.duoju.module.bean.TokenBean;
import com.syrenex.duoju.module.bean.TopicDetailBean;
import com.syrenex.duoju.module.bean.TopicListBean;
import com.syrenex.duoju.module.bean.TopicRecommendBean;
import com.syrenex.duoju.module.bean.TransMsgBean;
import com.syrenex.duoju.module.bean.TrendKeyWord;
import com.syrenex.duoju.module.bean.UpdateBean;
import com.syrenex.duoju.module.bean.UpdateUserInfo;
import com.syrenex.duoju.module.bean.UserContractBean;
import com.syrenex.duoju.module.bean.UserIMBeanOut;
import com.syrenex.duoju.module.bean.VideoFeeBean;
import com.syrenex.duoju.module.bean.VideoInitBean;
import com.syrenex.duoju.module.bean.VisitCountBean;
import com.syrenex.duoju.module.bean.VisitedBean;
import com.syrenex.duoju.module.bean.WatchListBean;
import com.syrenex.duoju.module.bean.WelcomeInitBean;
import com.syrenex.duoju.module.bean.WxOrderBean;
import com.syrenex.duoju.module.bean.WxOrderBeanV2;
import com.syrenex.duoju.module.bean.ZmCertifyCallback;
import com.syrenex.duoju.module.bean.ZmCertifyCallbackRequest;
import com.syrenex.duoju.ui.trend.module.DynamicDto;
import com.syrenex.duoju.ui.trend.module.DynamicGiftDto;
import com.syrenex.duoju.ui.trend.module.DynamicReviewDto;
import com.syrenex.duoju.ui.trend.module.TrendDetailData;
import com.syrenex.duoju.ui.trend.module.TrendLikeResponse;
import com.syrenex.duoju.ui.trend.module.TrendListData;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * description：Retrofit网络请求的所有接口
 */

/**
 * 常用参数名
 * customerId String	客户ID
 * targetCustomerId String	目标客户ID
 * type	String 类型
 */
public interface ApiService {

    /**
     * 获取个人中心信息
     */
    @GET("customer/v2/customer/center")
    Flowable<HttpResponse<CustomerCenterBean>> getCustomerCenter();

    /**
     * 拉黑customer
     */
    @GET("customer/addBlackList")
    Flowable<HttpResponse<Object>> addBlackList(
            @Query("customerId") String customerId
            , @Query("targetCustomerId") String targetCustomerId
    );

    /**
     * 获取网易通信token
     */
    @GET("netEase/getToken")
    Flowable<HttpResponse<TokenBean>> getNetEaseToken();

    /**
     * 接受礼物提醒设置
     */
    @FormUrlEncoded
    @POST("customer/settingGiftNotice")
    Flowable<HttpResponse<Object>> setGiftNoticeSetting(
            @Field("privateStatus") int privateStatus
    );
    /**
     * 我的帖子分享成功后调用该接口
     */
    @GET("dynamic/share/success")
    Flowable<HttpResponse<DynamicShareSuccess>> getDynamicShareSuccess(
            @Query("dynamicId") int dynamicId
    );

    /**
     * 获取被表白人列表
     */
    @GET("customer/getBeLoveList")
    Flowable<HttpResponse<ConfessionList>> getBeLovedList(
            @Query("customerId") int customerId
            , @Query("pageNum") int pageNum
            , @Query("enterTheMouth") int enterTheMouth
            , @Query("pageSize") int pageSize);

    /**
     * 修改对应数据显示
     */
    @GET("customer/v2/customerSetting")
    Flowable<HttpResponse<Object>> updateCustomerSetting(
            @Query("customerId") String customerId
            , @Query("onoff") String onoff
            , @Query("type") String type);

    /**
     * 投诉短视频
     */
    @GET("video/complain")
    Flowable<HttpResponse<Object>> complainVideoSession(
            @Query("askCustomerId") String askCustomerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("complain") String complain
            , @Query("sessionNo") String sessionNo
            , @Query("sessionToken") String sessionToken
    );

    /**
     * 发现页，一起抢首页，用户选择开始抢一起
     */
    @GET("grabCall/list")
    Flowable<HttpResponse<GrabCallListBean>> getGrabCallList(
            @Query("beginId") String beginId
    );

    /**
     * 查询主播备注名
     */
    @GET("remark/all")
    Flowable<HttpResponse<MarNameList>> getAllRemarks();

    /**
     * 首页信息，包含各种條件
     */
    @GET("homePage/v2/customerHomePermissionDto")
    Flowable<HttpResponse<CustomerPermissionBean>> getHomePermission();

    /**
     * 校验用户定位权限
     *
     * @param locationPower 程序是否有定位权限，true 有，false 无
     * @param loginCity     所在城市
     * @param loginProvince 所在省份
     */
    @GET("customer/check/location")
    Flowable<HttpResponse<Object>> checkLocation(
            @Query("locationPower") boolean locationPower
            , @Query("loginCity") String loginCity
            , @Query("loginProvince") String loginProvince
    );

    /**
     * 申请开通女神账号
     */
    @GET("app/applyForGod")
    Flowable<HttpResponse<Object>> applyForGod();

    /**
     * 判断该用户是渠道用户，还是版本用户
     */
    @GET("channel/thirdChannelInfo")
    Flowable<HttpResponse<CustomerTypeBean>> getThirdChannelInfo(
            @Query("targetCustomerId") String targetCustomerId
    );

    /**
     * 初始化接口
     */
    @GET("app/v2/init")
    Flowable<HttpResponse<InitBean>> initApp();

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("customer/resetPassword")
    Flowable<HttpResponse<ChangePwdBean>> resetPassword(
            @Field("mobile") String mobile
            , @Field("code") int code
            , @Field("newPassword") String newPassword
            , @Field("type") String type
    );

    /**
     * 发布动态
     */
    @POST("dynamic/v3/save")
    Flowable<HttpResponse<Object>> saveDynamic(
            @Body DynamicDto dynamicDto
    );

    /**
     * 是否已经确认申请女神成功
     */
    @GET("customer/confirm/applyGoddess")
    Flowable<HttpResponse> confirmApplyGoddess();

    /**
     * 获取隐私权限信息
     */
    @POST("customer/privateInfo")
    Flowable<HttpResponse<SecrecySettingBean>> getSecrecySetting();


    /**
     * 手机号码登录
     *
     * @param reviewCode 审核码
     */
    @FormUrlEncoded
    @POST("customer/login/mobile")
    Flowable<HttpResponse<LoginBean>> loginByMobile(
            @Field("mobile") String mobile
            , @Field("password") String password
            , @Field("reviewCode") int reviewCode
            , @Field("deviceModel") String deviceModel
            , @Field("emu") boolean isEmulator
    );

    /**
     * 认证照片审核
     */
    @POST("contentSecurity/image/certificationPhoto")
    Flowable<HttpResponse<CheckResultBean>> checkCertificationPhoto(
            @Body CheckUrlBean req);

    /**
     * 检查手机号码是否被占用
     */
    @FormUrlEncoded
    @POST("customer/check/checkPhone")
    Flowable<HttpResponse<CheckPhoneBean>> checkPhone(
            @Field("phone") String phone
            , @Field("smsCode") String smsCode
    );

    /**
     * serverSDK初始化
     */
    @POST("realVerified/v2/describeFaceVerifyRequest")
    Flowable<HttpResponse<Object>> describeFaceVerify(
            @Body FaceCertGetTokenBean faceCertGetTokenBean);

    /**
     * video/checkByGreenweb
     */
    @GET("video/checkByGreenweb")
    Flowable<HttpResponse<GreenWebBean>> checkVideoGreenWeb(
            @Query("sessionNo") String sessionNo
            , @Query("imgurl") String imgurl);

    /**
     * 获取排行榜数据
     */
    @GET("app/getRankingList")
    Flowable<HttpResponse<RankResponseData>> getRankingList(
            @Query("category") String category
            , @Query("type") int type
    );

    /**
     * 获取热门话题动态列表
     */
    @GET("dynamic/hot/topic/list")
    Flowable<HttpResponse<HotDynamicList>> getHotTopicDynamics(
            @Query("topicId") int topicId
    );

    /**
     * 女神开始一起抢
     *
     * @param begCallNo 一起抢标识
     */
    @GET("grabCall/start")
    Flowable<HttpResponse<Object>> startGrabCall(
            @Query("begCallNo") String begCallNo
    );

    /**
     * 获取男士根据关键字搜索客户列表
     */
    @GET("customer/searchFriendsByKeywords")
    Flowable<HttpResponse<SearchFriendBean>> searchFriendsByKeywords(
            @Query("page") int page
            , @Query("pageSize") int pageSize
            , @Query("keywords") String keywords
    );

    /**
     * 钱包账单明细
     */
    @GET("wallet/v2/getBillList")
    Flowable<HttpResponse<BillListBean>> getBillList(
            @Query("beginId") String beginId
            , @Query("walletBillType") int walletBillType
    );

    /**
     * 获取OSS存储的临时token
     */
    @GET("upload/sts/oss")
    Flowable<HttpResponse<OssTokenBean>> getOssToken();

    /**
     * 查询第三方账号绑定情况
     */
    @GET("customer/getAccountBindingInfo")
    Flowable<HttpResponse<AccountBindInfo>> getAccountBindingInfo(
            @Query("customerId") String customerId
    );

    /**
     * 动态赠送礼物提醒
     */
    @GET("dynamic/notice/gift")
    Flowable<HttpResponse<NoticeGift>> getDynamicGiftNotice();

    /**
     * 获取视频通话配置，双方余额
     */
    @GET("video/init")
    Flowable<HttpResponse<VideoInitBean>> initVideoSession(
            @Query("sessionNo") String sessionNo
    );

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("customer/loginAndRegister/otherChannel")
    Flowable<HttpResponse<LoginBean>> loginByOtherChannel(
            @Field("unionId") String unionId
            , @Field("channelType") int channelType
            , @Field("accessToken") String accessToken
            , @Field("reviewCode") int reviewCode
            , @Field("nickName") String nickname
            , @Field("deviceModel") String deviceModel
    );

    /**
     * 赚钱攻略
     */
    @GET("app/getEarnCheats")
    Flowable<HttpResponse<EarnCheats>> getEarnCheats();

    /**
     * 首页获取banner广告
     */
    @GET("app/getBanner")
    Flowable<HttpResponse<BannerListBean>> getBanners();

    /**
     * tag/beautify/illegal
     */
    @GET("tag/beautify/illegal")
    Flowable<HttpResponse<Object>> reportIllegalTag();

    /**
     * 视频中送礼物
     */
    @GET("video/v2/sendGift")
    Flowable<HttpResponse<GiftChatBean>> sendVideoGift(
            @Query("gainCustomerId") String gainCustomerId
            , @Query("giftId") String giftId
    );

    /**
     * 获取粉丝列表
     */
    @GET("customer/findMyFans")
    Flowable<HttpResponse<FansListInfo>> getFansList(
            @Query("beginId") int beginId
    );

    /**
     * 保存动态（带礼物）
     */
    @POST("dynamic/v2/gift/save")
    Flowable<HttpResponse<Object>> saveDynamicGift(
            @Body DynamicGiftDto dto
    );

    /**
     * 云账户协议
     */
    @GET("yunZhangHu/userContract")
    Flowable<HttpResponse<UserContractBean>> getUserContract();

    /**
     * 授权信息接口（主播端）
     */
    @POST("customer/anchor/updateCustomerInfo")
    Flowable<HttpResponse<UpdateUserInfo>> updateAnchorInfo(
            @Body CustomerInfoAnchor req
    );

    /**
     * 开屏广告
     */
    @GET("app/welcomInit")
    Flowable<HttpResponse<WelcomeInitBean>> getWelcomeInit();

    /**
     * 视频中获取sessionToken
     */
    @GET("video/startSession")
    Flowable<HttpResponse<ChannelKeyBean>> startVideoSession(
            @Query("askCustomerId") String askCustomerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("sessionNo") String sessionNo
            , @Query("sessionToken") String sessionToken
    );

    /**
     * 获取主推主播列表
     */
    @GET("newHome/anchor/recommend")
    Flowable<HttpResponse<RandomListBean>> getAnchorRecommend();

    /**
     * 獲取同城中的男士消息
     *
     * @param currentCity 城市名称
     * @param pageNum     当前页号
     * @param pageSize    每页大小
     */
    @GET("customer/sameCity/male")
    Flowable<HttpResponse<SearchFriendBean>> getSameCityMales(
            @Query("currentCity") String currentCity
            , @Query("pageNum") int pageNum
            , @Query("pageSize") int pageSize
    );

    /**
     * 手机号绑定，或第三方登录
     *
     * @param unionId      用户唯一索引
     * @param nickName     用户昵称
     * @param channelType  渠道类型
     * @param accessToken  token
     * @param reviewCode   审核码
     * @param bandMobile   要绑定手机号
     * @param password     验证码密码
     * @param captchaToken 验证码
     */
    @FormUrlEncoded
    @POST("customer/v2/bandMobileOrRegister")
    Flowable<HttpResponse<LoginBean>> bindMobileOrRegister(
            @Field("unionId") String unionId
            , @Field("nickName") String nickName
            , @Field("channelType") int channelType
            , @Field("accessToken") String accessToken
            , @Field("reviewCode") int reviewCode
            , @Field("bandMobile") String bandMobile
            , @Field("password") String password
            , @Field("verificationCode") String captchaToken
            , @Field("deviceModel") String deviceModel
    );

    /**
     * 充值提醒设置
     */
    @FormUrlEncoded
    @POST("customer/settingRechargeNotice")
    Flowable<HttpResponse<Object>> setRechargeNoticeSetting(
            @Field("privateStatus") int privateStatus
    );


    /**
     * 获取语音是否支付
     */
    @GET("dynamic/voice/listen/history")
    Flowable<HttpResponse<DynamicAudioIsPay>> getVoiceListenHistory(@Query("dynamicId") int dynamicId);


    /**
     * 可以应用于视频和音频的聊天的配置
     */
    @GET("chat/config")
    Flowable<HttpResponse<ChatConfigBean>> getChatConfig();

    /**
     * 批量关注User
     */
    @GET("customer/addBatchFollow")
    Flowable<HttpResponse<Object>> addBatchFollow(
            @Query("targetCustomerIds") String ids
    );

    /**
     * 修改我的资料
     */
    @POST("customer/updateCustomerInfo")
    Flowable<HttpResponse<UpdateUserInfo>> updateCustomerInfo(@Body CustomerInfoUpdateDto req);

    /**
     * 发送随机群发
     */
    @GET("groupIm/send/random")
    Flowable<HttpResponse<Object>> sendRandomGroupIm(
            @Query("id") String id
    );

    /**
     * 更新补丁包信息
     *
     * @param sid 设备唯一标识
     */
    @GET("app/getAppPatch")
    Flowable<HttpResponse<PatchBean>> getAppPatch(
            @Query("sid") String sid
    );

    /**
     * 关闭青少年模式
     */
    @FormUrlEncoded
    @POST("juvenile/turnOff")
    Flowable<HttpResponse<Object>> turnOffJuvenileMode(@Field("password") String password);


    /**
     * 获取最新的一条登录记录
     */
    @GET("app/lastLoginType")
    Flowable<HttpResponse<LastLoginBean>> getLastLoginType();

    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("wallet/setCapitalAccount")
    Flowable<HttpResponse<Object>> setCapitalAccount(
            @Field("bankCode") String bankCode
            , @Field("accountName") String accountName
            , @Field("accountNo") String accountNo
    );

    /**
     * 首页推荐列表，用户可获取系统随机分配一定量推荐列表
     */
    @GET("app/getRandomCustomer/v3")
    Flowable<HttpResponse<HomeListBean>> getRandomCustomers(
            @Query("page") int pageNum
            , @Query("pageSize") int pageSize
            , @Query("areaType") int areaType
    );

    /**
     * 绑定手机号的提示信息（登录后）
     */
    @GET("customer/phoneBindingRemind")
    Flowable<HttpResponse<HomePhoneBindBean>> getPhoneBindingRemind();

    /**
     * 查询隐私权限信息
     */
    @GET("customer/getPrivateInfo")
    Flowable<HttpResponse<PrivateInfoBean>> getPrivateInfo();

    /**
     * 发送短信验证码
     */
    @GET("system/sendSmsCode")
    Flowable<HttpResponse<GetCodeBean>> sendSmsCode(
            @Query("mobile") String mobile
            , @Query("type") String type
    );

    /**
     * 确认支付信息
     */
    @FormUrlEncoded
    @POST("alipay/checkResult")
    Flowable<HttpResponse<Object>> checkAlipayResult(@Field("alipayResponse") String alipayResponse);

    /**
     * 获取广告banner
     */
    @GET("app/getAdBanner")
    Flowable<HttpResponse<BannerListBean>> getAdBanners();

    /**
     * 获取动态消息页公告
     */
    @GET("dynamic/notice/borad")
    Flowable<HttpResponse<DynamicNoticeBorad>> getDynamicNoticeBoard();

    /**
     * 手机绑定
     */
    @FormUrlEncoded
    @POST("customer/mobileBinding")
    Flowable<HttpResponse<Object>> bindMobile(
            @Field("customerId") String customerId
            , @Field("mobile") String mobile
            , @Field("type") String type
            , @Field("password") String password
            , @Field("code") String code
    );

    /**
     * certify/getCertifyId
     */
    @POST("realVerified/v2/getCertifyId")
    Flowable<HttpResponse<FaceCertGetTokenBean>> getCertifyId(
            @Body AliVerityPostBean aliVerityPostBean);

    /**
     * 取消关注customer
     */
    @GET("customer/cancelFollow")
    Flowable<HttpResponse<Object>> cancelFollow(
            @Query("customerId") String customerId
            , @Query("targetCustomerId") String targetCustomerId
    );

    /**
     * 上传更新主播个信息
     */
    @POST("customer/anchorInfo/authentication")
    Flowable<HttpResponse<UpdateUserInfo>> submitAnchorAuthentication(
            @Body CustomerInfoAuthentication req
    );

    /**
     * 获取当前查看主播的人数
     */
    @GET("customer/getCustomerWatchNumber")
    Flowable<HttpResponse<NewWatchNumberBean>> getCustomerWatchNumber(
            @Query("customerId") int customerId
    );

    /**
     * 特殊认证（已认证用户才可以操作）
     */
    @POST("realVerified/normalCertify")
    Flowable<HttpResponse<NormalCertify>> normalCertify(
            @Body NormalCertifyRequest req
    );

    /**
     * 发送粉丝群发
     */
    @GET("groupIm/send/fans")
    Flowable<HttpResponse<Object>> sendFansGroupIm(
            @Query("id") String id
    );

    /**
     * 删除群发信息
     */
    @FormUrlEncoded
    @POST("groupIm/delete")
    Flowable<HttpResponse<Object>> deleteGroupIm(
            @Field("id") String id
    );

    /**
     * 取消该视频session
     */
    @GET("video/v2/cancelSession")
    Flowable<HttpResponse<Object>> cancelVideoSession(
            @Query("askCustomerId") String askCustomerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("sessionNo") String sessionNo
            , @Query("sessionToken") String sessionToken
            , @Query("cancelType") String cancelType
    );

    /**
     * 投诉app
     */
    @GET("app/complaint")
    Flowable<HttpResponse<Object>> complain(
            @Query("customerId") String customerId
    );

    /**
     * 更新设备id
     */
    @GET("app/updateDeviceId")
    Flowable<HttpResponse<Object>> updateDeviceId();

    /**
     * 申请开通女神
     */
    @GET("customer/applyGoddess")
    Flowable<HttpResponse<ApplyGoddessBean>> applyGoddess();

    /**
     * 删除通话记录
     */
    @GET("customer/v2/deleteCallRecords")
    Flowable<HttpResponse<Object>> deleteCallRecords(
            @Query("sessionNos") String sessionNos
    );

    /**
     * 获取用户的主页信息
     */
    @GET("channel/customerView")
    Flowable<HttpResponse<CustomerHomeBean>> getCustomerView(
            @Query("targetCustomerId") String targetCustomerId
    );

    /**
     * 哀求一起的首页信息
     */
    @GET("begCall/home")
    Flowable<HttpResponse<BegCallHomeBean>> getBegCallHome();

    /**
     * 发现页，动态评论的列表
     */
    @GET("dynamic/v2/review/list")
    Flowable<HttpResponse<DynamicReviewsBean>> getDynamicReviews(
            @Query("dynamicId") int dynamicId
            , @Query("beginId") int beginId
            , @Query("pageSize") int pageSize
    );

    /**
     * 获取访问我的用户列表
     */
    @GET("app/v2/getAccessToMyList")
    Flowable<HttpResponse<VisitedBean>> getVisitedList(
            @Query("customerId") String customerId
            , @Query("beginId") int beginId
            , @Query("pageSize") int pageSize
    );

    /**
     * 删除主播备注名
     */
    @GET("remark/remove")
    Flowable<HttpResponse<Object>> removeRemark(
            @Query("markCustomerId") String markCustomerId
    );

    /**
     * 举报人
     */
    @POST("customer/doAccusation")
    Flowable<HttpResponse<Object>> reportAccusation(
            @Body DoReportBean doReportBean
    );

    /**
     * 获取初始化用户信息
     */
    @GET("customer/load/initCustomerInfo")
    Flowable<HttpResponse<InitCustomerInfoBean>> getInitCustomerInfo();

    /**
     * 检查文件是否存在
     */
    @GET("upload/file/exist")
    Flowable<HttpResponse<ExistFileBean>> checkFileExists(
            @Query("md5") String md5
    );

    /**
     * 取消一起抢
     *
     * @param begCallNo 哀求一起的唯一标识
     */
    @GET("begCall/cancel")
    Flowable<HttpResponse<Object>> cancelBegCall(
            @Query("begCallNo") String begCallNo
    );

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("dynamic/delete")
    Flowable<HttpResponse<Object>> deleteDynamic(
            @Field("dynamicId") long dynamicId
    );

    /**
     * 获取文字热门标签
     */
    @GET("dynamic/keyWord/text/hot/list")
    Flowable<HttpResponse<List<TrendKeyWord>>> getHotTextKeywords();

    /**
     * 打电话给用戶
     */
    @GET("customer/call")
    Flowable<HttpResponse<Object>> callCustomer(
            @Query("targetCustomerId") String targetCustomerId);

    /**
     * 获取动态话题列表
     */
    @GET("dynamic/topic/dynamic/recommend")
    Flowable<HttpResponse<TopicRecommendBean>> getRecommendTopicDynamics();

    /**
     * 获取发现页语音热门
     */
    @GET("dynamic/keyWord/voice/hot/list")
    Flowable<HttpResponse<List<TrendKeyWord>>> getHotVoiceKeywords();

    /**
     * 获取通话记录
     */
    @GET("app/v2/getCallRecords")
    Flowable<HttpResponse<MessageLogBean>> getCallRecords(
            @Query("beginId") String beginId
    );

    /**
     * 收到的礼物列表接口
     */
    @GET("customer/receiveGift/list")
    Flowable<HttpResponse<ReceiveGiftBean>> getReceiveGiftList(
            @Query("customerId") String customerId
    );

    /**
     * 头像审核
     */
    @POST("contentSecurity/image/headImg")
    Flowable<HttpResponse<CheckResultBean>> checkHeadImage(
            @Body CheckUrlBean req);

    /**
     * 获取新活动主播的列表
     */
    @GET("homePage/getHome/v2/active")
    Flowable<HttpResponse<HomeListBean>> getActiveHome(
            @Query("startAge") int startAge
            , @Query("endAge") int endAge
            , @Query("startVideoCollectFees") int startVideoCollectFees
            , @Query("endVideoCollectFees") int endVideoCollectFees
            , @Query("page") String page
            , @Query("pageSize") String pageSize
    );


    /**
     * 提现（带银行编码）
     */
    @FormUrlEncoded
    @POST("wallet/v2/withdraw")
    Flowable<HttpResponse<CashSuccessResponse>> withdrawV2(
            @Field("bankCode") String bankCode
            , @Field("price") double price
    );


    /**
     * 获取我邀请的用户列表以及我的邀请收益
     */
    @GET("app/getMyInvitedList")
    Flowable<HttpResponse<RewardResponseData>> getInvitedList();

    /**
     * 忘记密码（青少年模式）
     */
    @FormUrlEncoded
    @POST("juvenile/forgetPassword")
    Flowable<HttpResponse<ForgetPwdBean>> forgetJuvenilePassword(
            @Field("mobile") String mobile
            , @Field("smsCode") String smsCode
    );

    /**
     * 获取语音试听列表
     */
    @GET("dynamic/voiceListen/list")
    Flowable<HttpResponse<DynamicListenList>> getVoiceListenList(
            @Query("dynamicId") int dynamicId
            , @Query("beginId") int beginId
            , @Query("pageSize") int pageSize
    );


    /**
     * 获取背景音乐列表
     */
    @GET("dynamic/background")
    Flowable<HttpResponse<MusicBgListBean>> getBackgroundMusic(
            @Query("musicType") String musicType
    );


    /**
     * 获取支付方式列表
     */
    @GET("diamond/diamondConfig")
    Flowable<HttpResponse<PayConfigBean>> getDiamondConfig();

    /**
     * 获取热门语音动态列表
     */
    @GET("dynamic/hot/voice/list")
    Flowable<HttpResponse<HotDynamicList>> getHotVoiceDynamics();

    /**
     * 视频内容审核
     */
    @POST("contentSecurity/image/video")
    Flowable<HttpResponse<CheckResultBean>> checkVideoContent(
            @Body CheckVideoBean req);

    /**
     * 更新特殊认证（已认证用户才可以操作）
     */
    @POST("realVerified/updateNormalCertify")
    Flowable<HttpResponse<NormalCertify>> updateNormalCertify(@Body NormalCertifyRequest req);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("wallet/withdraw")
    Flowable<HttpResponse<CashSuccessResponse>> withdraw(
            @Field("price") double price
    );


    /**
     * IM图片审核
     */
    @POST("contentSecurity/image/im")
    Flowable<HttpResponse<CheckResultBean>> checkImImage(
            @Body CheckUrlBean req);

    /**
     * 点赞动态
     */
    @FormUrlEncoded
    @POST("dynamic/like")
    Flowable<HttpResponse<TrendLikeResponse>> likeDynamic(
            @Field("dynamicId") long dynamicId

    );


    /**
     * 绑定银行卡，认证通过才调用
     */
    @FormUrlEncoded
    @POST("wallet/setCapitalAccount")
    Flowable<HttpResponse<Object>> bindCapitalAccount(
            @Field("idCard") String idCard
            , @Field("accountName") String accountName
            , @Field("accountNo") String accountNo
    );


    /**
     * 抢一起成功上报
     *
     * @param begCallNo 哀求一起唯一标识
     */
    @GET("grabCall/success")
    Flowable<HttpResponse<Object>> reportGrabCallSuccess(
            @Query("begCallNo") String begCallNo
    );

    /**
     * 发送青少年模式短信验证码
     */
    @GET("juvenile/sendSmsCode")
    Flowable<HttpResponse<Object>> sendJuvenileSmsCode(
            @Query("mobile") String mobile
    );

    /**
     * 获取通知界面新消息数量
     */
    @GET("dynamic/news/number")
    Flowable<HttpResponse<DynamicNewsNumberBean>> getDynamicNewsNumber();

    /**
     * 获取是否绑定支付宝
     */
    @GET("wallet/getCapitalAccount")
    Flowable<HttpResponse<CashAlipayResponse>> getCapitalAccount();
    /**
     * 查看功会话的结果
     */
    @GET("video/getSession")
    Flowable<HttpResponse<ChannelKeyBean>> getVideoSession(
            @Query("askCustomerId") String askCustomerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("sessionNo") String sessionNo
            , @Query("sessionToken") String sessionToken
    );

    /**
     * 获取语音动态列表
     */
    @GET("dynamic/voice/list")
    Flowable<HttpResponse<TrendListData>> getVoiceDynamicList(
            @Query("beginId") int beginId
            , @Query("pageSize") int pageSize
    );
    /**
     * 支付宝错误处理
     */
    @GET("alipayErr/pay")
    Flowable<HttpResponse<Object>> reportAlipayErrorWithLog(
            @Query("errorMsg") String errorMsg
            , @Query("imLog") String imLog
    );

    /**
     * 举报配置
     */
    @GET("customer/accusationConfig")
    Flowable<HttpResponse<AccusationConfigBean>> getAccusationConfig();

    /**
     * 创建一个支付宝订单接口
     */
    @GET("alipay/createOrder")
    Flowable<HttpResponse<OrderBean>> createAlipayOrder(
            @Query("commodityId") long commodityId
    );


    /**
     * 获取聊天页展示信息
     */
    @GET("chat/chatViewInfo")
    Flowable<HttpResponse<ChatDynamicBean>> getChatViewInfo(
            @Query("customerId") String customerId
    );

    /**
     * 获取动态话题详情列表
     */
    @GET("dynamic/topic/dynamic/list")
    Flowable<HttpResponse<TrendListData>> getTopicDynamicList(
            @Query("beginId") int beginId
            , @Query("topicId") int topicId
    );


    /**
     * 获取热门关键词动态列表
     */
    @GET("dynamic/hot/keyword/list")
    Flowable<HttpResponse<HotDynamicList>> getHotKeywordDynamics(
            @Query("keyWordId") int keyWordId
    );

    /**
     * 魅力榜单
     */
    @GET("ranking/charm/list")
    Flowable<HttpResponse<RankListBean>> getCharmRanking(
            @Query("type") int type
    );

    /**
     * 首页动态话题列表
     */
    @GET("dynamic/topic/home/recommend")
    Flowable<HttpResponse<TopicRecommendBean>> getHomeRecommendTopics();


    /**
     * 添加关注
     */
    @GET("customer/addFollow")
    Flowable<HttpResponse<Object>> addFollow(
            @Query("customerId") String customerId
            , @Query("targetCustomerId") String targetCustomerId
    );


    /**
     * 获取头像
     */
    @GET("upload/selectOneRandomHeadKey")
    Flowable<HttpResponse<RandomBean>> getRandomHeadKey();

    /**
     * 获取关注列表
     */
    @GET("customer/findMyFollows")
    Flowable<HttpResponse<FollowListInfo>> getFollowList(
            @Query("beginId") int beginId
    );

    /**
     * 获取所有聊天礼物列表
     */
    @GET("app/getGifts")
    Flowable<HttpResponse<List<GiftBean>>> getGifts();

    /**
     * 关键字动态列表
     */
    @GET("dynamic/keyword/list/all")
    Flowable<HttpResponse<TrendListData>> getKeywordDynamicList(
            @Query("beginId") int beginId
            , @Query("keyWordId") int keyWordId
            , @Query("pageSize") int pageSize
    );

    /**
     * 更新该视频session
     */
    @GET("video/updateSession")
    Flowable<HttpResponse<ChannelKeyBean>> updateVideoSession(
            @Query("askCustomerId") String askCustomerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("sessionNo") String sessionNo
            , @Query("sessionToken") String sessionToken
    );


    /**
     * 热门动态列表
     */
    @GET("dynamic/hot/list")
    Flowable<HttpResponse<HotDynamicList>> getHotDynamics();

    /**
     * 添加访问量
     * @param ss 动态id列表
     */
    @GET("dynamic/pageview/add")
    Flowable<HttpResponse<DynamicPageView>> addDynamicPageView(
            @Query("dynamicIds") ArrayList<Integer> ss
    );


    /**
     * 发出的礼物列表接口
     */
    @GET("customer/sendGift/list")
    Flowable<HttpResponse<ReceiveGiftBean>> getSentGiftList(
            @Query("customerId") String customerId
    );

    /**
     * 检测系统配置信息
     */
    @GET("system/check")
    Flowable<HttpResponse<CheckBean>> checkSystem();

    /**
     * 曝光大礼公告(兑换礼物)
     */
    @GET("app/notice/gift")
    Flowable<HttpResponse<GiftNoticeBean>> getGiftNotice();

    /**
     * 置顶客户
     */
    @GET("customer/follow/top")
    Flowable<HttpResponse<Object>> setFollowTop(
            @Query("customerId") String customerId
    );

    /**
     * 查询IM的用户信息
     *
     * @param targetCustomerIds 目标id
     */
    @GET("web/getCustomerInfoList")
    Flowable<HttpResponse<UserIMBeanOut>> getCustomerInfoList(
            @Query("customerIds") String targetCustomerIds
    );

    /**
     * 查询动态话题详情
     */
    @GET("dynamic/topic/detail")
    Flowable<HttpResponse<TopicDetailBean>> getTopicDetail(
            @Query("id") int id
    );

    /**
     * 钱包交易详解
     */
    @GET("wallet/detail")
    Flowable<HttpResponse<OrderDetailBean>> getOrderDetail(
            @Query("id") String id
    );

    /**
     * 获取被女神表白了多少次
     */
    @GET("customer/getCustomerLoveNumber")
    Flowable<HttpResponse<NewConfessionNumberBean>> getLoveNumber(
            @Query("customerId") int customerId
    );

    /**
     * 获取初始化介绍
     */
    @GET("app/initPrompt")
    Flowable<HttpResponse<InitPromptBean>> getInitPrompt();


    /**
     * 完成该视频session
     */
    @GET("video/overSession")
    Flowable<HttpResponse<ChannelKeyBean>> overVideoSession(
            @Query("askCustomerId") String askCustomerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("sessionNo") String sessionNo
            , @Query("sessionToken") String sessionToken
    );
    /**
     * 获取男士端用户详情（新）
     */
    @GET("customer/v4/customer/customerInfo")
    Flowable<HttpResponse<CustomerHomeBean>> getCustomerInfo(
            @Query("customerId") String customerId
    );

    /**
     * 相册照片审核
     */
    @POST("contentSecurity/image/album")
    Flowable<HttpResponse<CheckResultBean>> checkAlbumImage(
            @Body CheckUrlBean req);

    /**
     * 更新视频收费
     */
    @GET("app/updateVideoFees")
    Flowable<HttpResponse<VideoFeeBean>> updateVideoFees(
            @Query("price") String price
    );

    /**
     * 申请注销
     */
    @GET("customer/riskControl/applyDeregister")
    Flowable<HttpResponse<Object>> applyDeregister();


    /**
     * 获取动态分享的链接
     */
    @GET("dynamic/share")
    Flowable<HttpResponse<DynamicShareBean>> getDynamicShare(
            @Query("dynamicId") int dynamicId
    );

    /**
     * 更新用户城市信息和经纬度
     * @param currentProvince	省
     * @param currentCity	城市
     * @param currentCountry	縣
     * @param longitude	经度
     * @param latitude	纬度
     */
    @FormUrlEncoded
    @POST("customer/updateCustomerExtInfo/v2/currentCity")
    Flowable<HttpResponse<CustomerExtInfoBean>> updateCurrentCity(
            @Field("currentProvince") String currentProvince
            , @Field("currentCity") String currentCity
            , @Field("currentCountry") String currentCountry
            , @Field("longitude") String longitude
            , @Field("latitude") String latitude
    );

    /**
     * 查询点赞列表
     * @param dynamicId	    动态id
     * @param beginId	            起始id
     * @param pageSize	            每页数量
     */
    @GET("dynamic/like/list")
    Flowable<HttpResponse<DynamicLikeBean>> getDynamicLikeList(
            @Query("dynamicId") int dynamicId
            , @Query("beginId") int beginId
            , @Query("pageSize") int pageSize
    );

    /**
     * 查询动态消息列表
     * @param beginId	            消息起始id
     * @param pageSize	            每页数量
     */
    @GET("dynamic/news/list")
    Flowable<HttpResponse<DynamicNewsListBean>> getDynamicNewsList(
            @Query("beginId") int beginId
            , @Query("pageSize") int pageSize
    );

    /**
     * 登录后校验密码
     * @param customerId	用户ID
     * @param password	密码
     */
    @FormUrlEncoded
    @POST("customer/checkPassword")
    Flowable<HttpResponse<CheckPwdBean>> checkPassword(
            @Field("customerId") String customerId
            , @Field("password") String password
    );

    /**
     * 用户的码ID
     */
    @GET("app/getOtherShareCode")
    Flowable<HttpResponse<ShareUrlData>> getOtherShareCode(
            @Query("customerId") int customerId
    );

    /**
     * 动态图片审核
     */
    @POST("contentSecurity/image/dynamic")
    Flowable<HttpResponse<CheckResultBean>> checkDynamicImage(@Body CheckUrlBean req);


    /**
     * 获取表白排行榜
     * @param type 类型
     */
    @GET("ranking/love/list")
    Flowable<HttpResponse<RankListBean>> getLoveRanking(
            @Query("type") int type
    );

    /**
     * 守护排行榜
     * @param type 類型
     */
    @GET("ranking/guard/list")
    Flowable<HttpResponse<RankListBean>> getGuardRanking(
            @Query("type") int type
    );

    /**
     * 支付宝错误处理
     */
    @GET("alipayErr/pay")
    Flowable<HttpResponse<Object>> reportAlipayError(
            @Query("errorMsg") String errorMsg
    );

    /**
     * 获取新推荐主播的列表
     */
    @GET("homePage/getHome/v2/recommend")
    Flowable<HttpResponse<HomeListBean>> getRecommendHome(
            @Query("startAge") int startAge
            , @Query("endAge") int endAge
            , @Query("startVideoCollectFees") int startVideoCollectFees
            , @Query("endVideoCollectFees") int endVideoCollectFees
            , @Query("page") String page
            , @Query("pageSize") String pageSize
    );


    /**
     * app/getPosterInfo
     * 返回用户头像的链接，和背景图片的链接
     */
    @GET("app/getPosterInfo")
    Flowable<HttpResponse<PosterInfo>> getPosterInfo();
    /**
     * 置顶会话
     */
    @GET("app/setTop")
    Flowable<HttpResponse<Object>> setTop(
            @Query("customerId") String customerId
    );


    /**
     * 视频评价接口
     */
    @GET("video/evaluate")
    Flowable<HttpResponse<Object>> evaluateVideoSession(
            @Query("askCustomerId") String askCustomerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("score") String score
            , @Query("evaluate") String evaluate
            , @Query("sessionNo") String sessionNo
            , @Query("sessionToken") String sessionToken
    );


    /**
     * 获取黑名單列表
     */
    @GET("customer/findMyBlackList")
    Flowable<HttpResponse<BlackListInfo>> getBlackList(
            @Query("beginId") int beginId
    );


    /**
     * 获取用户自己的发现动态列表
     */
    @GET("dynamic/v2/list/own")
    Flowable<HttpResponse<TrendListData>> getOwnDynamicList(
            @Query("beginId") int beginId
            , @Query("customerId") String customerId
    );


    /**
     * 获取全部发现动态列表
     */
    @GET("dynamic/v2/list/all")
    Flowable<HttpResponse<TrendListData>> getAllDynamicList(
            @Query("beginId") int beginId
            , @Query("cityQueryType") int cityQueryType
            , @Query("city") String city
    );


    /**
     * 获取可群发的内容列表
     */
    @GET("groupIm/canGroupImContentList")
    Flowable<HttpResponse<GroupIMListBean>> getGroupImContentList();

    /**
     * 开启青少年模式
     */
    @FormUrlEncoded
    @POST("juvenile/turnOn")
    Flowable<HttpResponse<Object>> turnOnJuvenileMode(@Field("password") String password);


    /**
     * 检查昵称头像对不对
     */
    @POST("customer/initCustomerInfo")
    Flowable<HttpResponse<Object>> initCustomerInfo(@Body InitCustomerInfoRequest req);

    /**
     * 实名认证
     */
    @GET("customer/createCertification")
    Flowable<HttpResponse<Object>> createCertification(
            @Query("customerId") String customerId
            , @Query("photo") String photo
    );

    /**
     * 土豪榜单
     */
    @GET("ranking/localTycoon/list")
    Flowable<HttpResponse<RankListBean>> getLocalTycoonRanking(
            @Query("type") int type
    );

    /**
     * 阿里实人认证回调
     */
    @POST("realVerified/v2/zmCertifyCallback")
    Flowable<HttpResponse<ZmCertifyCallback>> handleZmCertifyCallback(
            @Body ZmCertifyCallbackRequest req
    );


    /**
     * 钻石榜单
     */
    @GET("ranking/diamond/list")
    Flowable<HttpResponse<RankListBean>> getDiamondRanking(
            @Query("type") int type
    );


    /**
     * 清空通话记录
     */
    @GET("customer/clearCallRecords")
    Flowable<HttpResponse<Object>> clearCallRecords();


    /**
     * 关键字搜索
     * @param keyWord	关键字
     */
    @GET("dynamic/keyWord/search/list")
    Flowable<HttpResponse<List<SearchKeyWord>>> searchKeyWords(
            @Query("keyWord") String keyWord
            , @Query("page") int page
            , @Query("pageSize") int pageSize
    );


    /**
     * 查询访问数量对象
     */
    @GET("customer/customerVisitCountInfo")
    Flowable<HttpResponse<VisitCountBean>> getVisitCount(
            @Query("customerId") String customerId
    );


    /**
     * 收到礼物隐私信息
     */
    @POST("customer/receiveGiftPrivateInfo")
    Flowable<HttpResponse<SecrecySettingBean>> getReceiveGiftPrivacy();

    /**
     * IM文字审核
     */
    @POST("contentSecurity/text/im")
    Flowable<HttpResponse<CheckImResult>> checkImText(
            @Body CheckImReq req);

    /**
     * 获取邀请数据
     */
    @GET("app/getMyInvitedData")
    Flowable<HttpResponse<ShareBean>> getInvitedData();

    /**
     * 获取videoKey
     */
    @GET("video/v3/getChannelKey")
    Flowable<HttpResponse<ChanneGetBean>>  getChannelKey(
            @Query("askCustomerId") String askCustomerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("videoType") String questionType
            , @Query("videoSourceNo") String videoNo
    );
    /**
     * dynamic/saveable
     */
    @GET("dynamic/saveable")
    Flowable<HttpResponse<Object>> checkDynamicSaveable(
            @Query("dynamicType") int dynamicType
    );
    /**
     * 充值列表
     */
    @GET("wallet/getCommodityList")
    Flowable<HttpResponse<CommodityListBean>> getCommodityList(
            @Query("payMode") long payMode
    );
    /**
     * 查询主播备注名
     * @param page	第N页
     * @param pageSize	每页大小
     */
    @GET("remark/list")
    Flowable<HttpResponse<MarkInfoList>> getRemarkList(
            @Query("page") int page
            , @Query("pageSize") int pageSize
    );
    /**
     * 微信错误处理
     */
    @GET("wxErr/pay")
    Flowable<HttpResponse<Object>> reportWxError(
            @Query("errorMsg") String errorMsg
    );
    /**
     * 绑定聊天账号
     * @param customerId	用户ID
     * @param bindingKey	绑定key
     * @param otherName	获取的姓名
     * @param value	获取的值
     */
    @GET("customer/accountBinding")
    Flowable<HttpResponse<Object>> bindAccount(
            @Query("customerId") String customerId
            , @Query("bindingKey") int bindingKey
            , @Query("otherName") String otherName
            , @Query("value") String value
    );

    /**
     * 动态详情页展示
     */
    @GET("dynamic/v3/detail")
    Flowable<HttpResponse<TrendDetailData>> getDynamicDetail(
            @Query("dynamicId") int dyncmicId
    );

    /**
     * 男士端获取同城基础条件
     */
    @GET("homePage/getHome/v2/sameCity")
    Flowable<HttpResponse<HomeListBean>> getSameCityHome(
            @Query("startAge") int startAge
            , @Query("endAge") int endAge
            , @Query("startVideoCollectFees") int startVideoCollectFees
            , @Query("endVideoCollectFees") int endVideoCollectFees
            , @Query("cityName") String cityName
            , @Query("provinceName") String provinceName
            , @Query("pageNum") String pageNum
            , @Query("pageSize") String pageSize
    );

    /**
     * 查询我消费的接口
     */
    @FormUrlEncoded
    @POST("/customer/consumptionPrivateInfo")
    Flowable<HttpResponse<SecrecySettingBean>> getConsumptionPrivacy(
            @Field("type") long type
    );

    /**
     * 获取听语音列表界面数据
     */
    @GET("dynamic/voice/listen")
    Flowable<HttpResponse<DynamicListenerBean>> getVoiceListen(
            @Query("dynamicId") int dynamicId
    );

    /**
     * 获取男士根据选择搜索客户列表
     * @param pageSize 每页大小
     * @param sex      性别
     */
    @GET("customer/searchFriendsBySelect")
    Flowable<HttpResponse<SearchFriendBean>> searchFriendsBySelect(
            @Query("page") int page
            , @Query("pageSize") int pageSize
            , @Query("sex") int sex
    );
    /**
     * 长按群信息
     */
    @GET("groupIm/home")
    Flowable<HttpResponse<GroupImTips>> getGroupImHome();

    /**
     * 取消拉黑customer
     */
    @GET("customer/cancelBlackList")
    Flowable<HttpResponse<Object>> removeBlackList(
            @Query("customerId") String customerId
            , @Query("targetCustomerId") String targetCustomerId
    );
    /**
     * 获取推荐最新的主播的列表
     */
    @GET("homePage/getHome/v2/new")
    Flowable<HttpResponse<HomeListBean>> getNewHome(
            @Query("startAge") int startAge
            , @Query("endAge") int endAge
            , @Query("startVideoCollectFees") int startVideoCollectFees
            , @Query("endVideoCollectFees") int endVideoCollectFees
            , @Query("page") String page
            , @Query("pageSize") String pageSize
    );
    /**
     * 意见反馈
     */
    @POST("customer/feedback")
    Flowable<HttpResponse<FeedBackBean>> submitFeedback(
            @Body CustomerFeedbackDto customerFeedbackDto
    );
    /**
     * app/upgrade 请求更新当前app版本
     */
    @GET("app/upgrade")
    Flowable<HttpResponse<UpdateBean>> checkUpgrade();
    /**
     * 拉取女神发布的一起抢
     */
    @GET("begCall/goddess")
    Flowable<HttpResponse<BegCallBean>> getGoddessBegCall();

    /**
     * 获取礼物动态列表
     */
    @GET("dynamic/gift/list")
    Flowable<HttpResponse<DynamicGiftBean>> getDynamicGiftList(
            @Query("dynamicId") int dynamicId
            , @Query("beginId") int beginId
            , @Query("pageSize") int pageSize
    );
    /**
     * 消息骚扰设置
     */
    @FormUrlEncoded
    @POST("customer/settingHarass")
    Flowable<HttpResponse<Object>> setHarassSetting(
            @Field("switchStatus") String switchStatus
    );
    /**
     * 上报APP使用情况
     */
    @GET("app/useInfo")
    Flowable<HttpResponse<Object>> reportUseInfo(
            @Query("customerId") String customerId,
            @Query("info") String info
    );

    /**
     * 获取创建微信支付订单（v2）
     */
    @GET("wxpay/v2/unifiedOrder")
    Flowable<HttpResponse<WxOrderBeanV2>> createWxOrderV2(
            @Query("commodityId") long commodityId
    );
    /**
     * 获取主播列表
     */
    @GET("channel/anchorList")
    Flowable<HttpResponse<HomeListBean>> getAnchorList(
            @Query("pageNum") int pageNum
            , @Query("pageSize") int pageSize
    );
    /**
     * 保存动态评论
     */
    @POST("dynamic/v3/review/save")
    Flowable<HttpResponse<Object>> saveDynamicReview(
            @Body DynamicReviewDto dto
    );
    /**
     * 礼物排行榜
     * @param type	类型
     */
    @GET("ranking/gift/list")
    Flowable<HttpResponse<RankListBean>> getGiftRanking(
            @Query("type") int type
    );

    /**
     * 获取点赞话题列表
     */
    @GET("dynamic/v2/list/like")
    Flowable<HttpResponse<TrendListData>> getLikedDynamicList(
            @Query("beginId") int beginId
    );

    /**
     * 设置FANS置顶
     */
    @GET("customer/fans/top")
    Flowable<HttpResponse<Object>> setFansTop(
            @Query("customerId") String customerId
    );

    /**
     * 找我聊群群信息审核,接口只会走审核，不走群发行为!!!
     * @param contentText	群信息
     */
    @FormUrlEncoded
    @POST("groupIm/contentReview")
    Flowable<HttpResponse<Object>> reviewGroupImContent(
            @Field("contentText") String contentText
    );
    /**
     *  获取来自api的分享码
     */
    @GET("app/getShareCode")
    Flowable<HttpResponse<ShareUrlData>> getShareCode();
    /**
     * /dynamic/topic/list
     */
    @GET("dynamic/topic/list")
    Flowable<HttpResponse<TopicListBean>> getTopicList();

    /**
     * 拉取主播发布的一起抢
     */
    @GET("begCall/anchor")
    Flowable<HttpResponse<BegCallBean>> getAnchorBegCall();
    /**
     * 获取关注的主播列表
     */
    @GET("homePage/getHome/follow")
    Flowable<HttpResponse<HomeListBean>> getFollowHome(
            @Query("page") String page
            , @Query("pageSize") String pageSize
    );
    /**
     * 我的群群信息记录
     */
    @GET("groupIm/recordList")
    Flowable<HttpResponse<RecordListBean>> getGroupImRecords(
            @Query("beginId") String beginId
    );

    /**
     * 获取银行卡列表
     */
    @GET("wallet/getBankList")
    Flowable<HttpResponse<BankListBean>> getBankList();
    /**
     * 通知充值
     */
    @GET("app/notice/recharge")
    Flowable<HttpResponse<RechargeNoticeBean>> getRechargeNotice();
    /**
     * 客户注册
     */
    @POST("customer/register")
    Flowable<HttpResponse<LoginBean>> registerCustomer(
            @Body RegisterRequest req);
    /**
     * 设置主播备注名
     */
    @GET("remark/save")
    Flowable<HttpResponse<MarkResult>> saveRemark(
            @Query("markCustomerId") String markCustomerId
            , @Query("remark") String remark
    );

    /**
     * 视频翻译聊天内容
     */
    @GET("video/translation")
    Flowable<HttpResponse<TransMsgBean>> translateVideoMessage(
            @Query("content") String content
    );


    /**
     * 生成实名认证url地址
     */
    @FormUrlEncoded
    @POST("realVerified/generateCertifyUrl")
    Flowable<HttpResponse<GenerateCertifyBean>> generateCertifyUrl(
            @Field("realName") String realName
            , @Field("idCard") String idCard
    );
    /**
     * 获取看过我的列表
     * @param customerId	用户ID
     * @param page	第N页
     * @param enterTheMouth	是否只显示会员.0.否	1是
     * @param size	每页大小
     */
    @GET("customer/getBeWatchList")
    Flowable<HttpResponse<WatchListBean>> getWatchList(
            @Query("customerId") String customerId
            , @Query("page") int page
            , @Query("enterTheMouth") int enterTheMouth
            , @Query("size") int size
    );

    /**
     * 获取青少年模式状态
     */
    @GET("juvenile/status")
    Flowable<HttpResponse<TeenStatusBean>> getJuvenileStatus();

    /**
     * 刷新看过我的列表
     */
    @POST("customer/customerVisitCountInfo/fresh")
    Flowable<HttpResponse<Object>> refreshVisitCount();

    /**
     * 获取实名认证主页
     */
    @GET("realVerified/home")
    Flowable<HttpResponse<RealVerifiedBean>> getRealVerifiedHome();

    /**
     * 获取创建微信支付订单
     */
    @GET("wxpay/unifiedOrder")
    Flowable<HttpResponse<WxOrderBean>> createWxOrder(
            @Query("commodityId") long commodityId
    );

    /**
     * 获取附近主播列表
     * @param currentCity	城市
     * @param longitude	经度
     * @param latitude	纬度
     * @param pageNum	当前页号
     * @param pageSize	每页数量
     */
    @GET("customer/nearbyList")
    Flowable<HttpResponse<NearListBean>> getNearbyList(
            @Query("currentCity") String currentCity
            , @Query("longitude") String longitude
            , @Query("latitude") String latitude
            , @Query("pageNum") String pageNum
            , @Query("pageSize") String pageSize
    );

    /**
     * 排行榜banner
     */
    @GET("ranking/banner")
    Flowable<HttpResponse<MainRankBannerBean>> getRankingBanner();
    /**
     * 发送视频中的语音留言
     */
    @GET("video/v2/sendTapechat")
    Flowable<HttpResponse<TapeChatBean>> sendTapeChat(
            @Query("receiveCustomerId") String receiveCustomerId
            , @Query("msgBody") String msgBody
    );
}
