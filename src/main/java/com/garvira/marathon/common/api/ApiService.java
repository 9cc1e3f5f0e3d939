/*
 * Declares the Retrofit endpoints resolved against the base URL set up in ApiClient. Every
 * argument travels as a URL query parameter, POST calls included, so no call carries form or JSON
 * body fields. Most calls take the user's mobile and sessionid; login, register, identifyUser and
 * forgetPassword take mobile with a password or code, and getAliyunToken takes accountId. Typed
 * results go through the converter factory registered in ApiClient, while ResponseBody results
 * arrive raw for the caller to parse, as UpdateModel does for checkVersion. Retrofit omits a
 * @Query whose value is null, so the boxed Integer arguments of getEventList may be left out,
 * whereas int arguments are always sent.
 */
package com.garvira.marathon.common.api;

import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParamBean;
import com.garvira.marathon.events.enroll.chooseuser.entities.EntryDetailResponce;
import com.garvira.marathon.events.enroll.entrylist.entities.MarathonEntryBean;
import com.garvira.marathon.events.enroll.pays.entities.EnrollRecordEntity;
import com.garvira.marathon.events.enroll.pays.entities.WXPayResultBean;
import com.garvira.marathon.events.enrollrecord.entities.EnrollRecordBean;
import com.garvira.marathon.events.enrollrecord.entities.EnrollResponse;
import com.garvira.marathon.events.enrollrecord.entities.EnrollUserInfoBean;
import com.garvira.marathon.events.marathondetail.detail.entities.MarathonInfoEntity;
import com.garvira.marathon.events.marathondetail.guides.beans.AroundInfoBean;
import com.garvira.marathon.events.marathondetail.guides.beans.GuideInfoBean;
import com.garvira.marathon.events.marathonlist.entities.EventsListResult;
import com.garvira.marathon.find.shakecoins.entities.ShakeResponse;
import com.garvira.marathon.login.entities.LoginResponse;
import com.garvira.marathon.mine.collects.entities.CollectListBean;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.garvira.marathon.news.article.entities.ArticleCommentBean;
import com.garvira.marathon.news.article.entities.ArticleRecommendBean;
import com.garvira.marathon.news.main.entities.CarouselEntity;
import com.garvira.marathon.news.main.entities.CatogaryResponse;
import com.garvira.marathon.news.main.entities.CatogoryBean;
import com.garvira.marathon.news.main.entities.CommentEntry;
import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.garvira.marathon.news.main.entities.NewsResponse;
import com.garvira.marathon.news.main.entities.PopularLabelEntity;
import com.garvira.marathon.news.searches.entities.KeyWordBean;
import com.garvira.marathon.news.searches.entities.NewsSearchResponse;
import com.cyravia.base.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    // 比赛列表-批量获取
    @GET("app/mls/getEventList")
    Observable<EventsListResult> getEventList(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("pageNo")Integer pageNo,
            @Query("status")Integer status,
            @Query("entryType")String entryType,
            @Query("area")String area,
            @Query("month")Integer month,
            @Query("name")String eventName
    );

    // 赛事项目列表
    @GET("app/mls/getEventEntryList")
    Observable<MarathonResponse<List<MarathonEntryBean>>>  getEventEntryList(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("pageNo")int pageNo,
            @Query("eventId")String eventId
    );

    // 文章点赞
    @POST("app/mls/dianzan")
    Observable<BaseResponse<Object>> likeArticle(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("articleId")String articleId,
            @Query("status")int status
    );


    // 获取赛事文章
    @GET("app/mls/article")
    Observable<MarathonInfoEntity> getMarathonInfo(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("event")String event,
            @Query("module")String module
    );

    // 支付成功
    @GET("app/mls/order/paySuccess")
    Observable<ResponseBody> getPaySuccess(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("outTradeNo")String outTradeNo
    );

    // 获取赛事动态
    @GET("app/mls/getEventDyncList")
    Observable<EntryDetailResponce> getEventDynamics(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("pageNo")int pageNo,
            @Query("entryId")String entryId
    );

    // 获得周边攻略列表
    @GET("app/mls/articleList")
    Observable<MarathonResponse<List<AroundInfoBean>>> getAroundArticleList(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("event")String event,
            @Query("module")String module,
            @Query("pageNo")int pageNo
    );

    // 获得周边游列表
    @GET("app/mls/getZhoubianyou")
    Observable<MarathonResponse<List<GuideInfoBean>>> getNearbyGuides(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("event")String event,
            @Query("module")String module
    );

    // 获取比赛报名详情
    @GET("app/mls/order/getEnrollInfo")
    Observable<ResponseBody> getEnrollInfo(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("orderUserId")String orderUserId,
            @Query("entryId")String entryId,
            @Query("outTradeNo")String outTradeNo
    );

    // 发送报名
    @POST("app/mls/order/enrolls")
    Observable<ResponseBody> submitEnrolls(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("entryId")String entryId,
            @Query("param")String personsJson,
            @Query("additionals")String additionals,
            @Query("from")String from
    );

    // 获取我的报名信息
    @GET("app/mls/order/getEnroll")
    Observable<EnrollResponse<EnrollRecordEntity>> getEnroll(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("outTradeNo")String outTradeNo
    );

    // 获得 我的报名列表
    @GET("app/mls/order/getEnrollList")
    Observable<EnrollResponse<List<EnrollRecordBean>>> getEnrollList(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("pageNum")int pageNum
    );
    // 校验订单状态
    @POST("app/mls/order/checkOrderNew")
    Observable<EnrollResponse<Object>> checkOrder(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("outTradeNo")String outTradeNo
    );

    // 获取微信支付信息
    @POST("app/mls/order/weixinPay")
    Observable<WXPayResultBean> createWeixinPay(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("body")String body,
            @Query("total_fee")int totalFee,
            @Query("outTradeNo")String outTradeNo,
            @Query("paopaoPay")int paopaopay,
            @Query("type")String type
    );

    // 更新订单信息
    @POST("app/mls/order/updateOrder")
    Observable<EnrollResponse> updateOrder(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("outTradeNo")String outTradeNo,
            @Query("payWay")int payWay,
            @Query("paopaoPay")int paopaopay,
            @Query("price")double price
    );

    // 获取报名表单字段
    @GET("app/user/getDynFrom")
    Observable<MarathonResponse<List<EnrollParamBean>>> getDynFrom(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid
    );

    // 获取附加项明细
    @GET("app/mls/order/additionDetail")
    Observable<EnrollResponse<List<EnrollUserInfoBean>>> getAdditionDetail(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("outTradeNo")String outTradeNo,
            @Query("additionId")String set
    );

    // 获得跑跑币流水
    @GET("app/mls/myPaopaoPay")
    Observable<ResponseBody> getMyPaopaoPay(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("pageNo")int pageNo
    );

    // 获取代报名列表
    @GET("app/user/enrollUserList")
    Observable<ResponseBody> getEnrollUserList(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid
    );

    // 设置代报名人员为默认
    @POST("app/user/setDefault")
    Observable<ResponseBody> setDefaultUser(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("id")String ssoid,
            @Query("isDefault")int defaultSet);

    // 获取报名人员详情
    @GET("app/mls/order/getEnrollUsers")
    Observable<EnrollResponse<List<EnrollUserInfoBean>>> getEnrollUsers(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("outTradeNo")String outTradeNo
    );


    // 保存报名人员信息
    @POST("app/user/saveEnrollUser")
    Observable<ResponseBody> saveEnrollUser(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @QueryMap Map<String, String> userParm
    );

    // 获取个人信息
    @GET("app/mls/personInfo")
    Observable<UserProfileEntity> getPersonInfo(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid
    );

    // 上传个人照片
    @GET("app/mls/personCompelete")
    Observable<BaseResponse> getPersonComplete(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("image")String img
    );

    // 删除代报名
    @POST("app/user/deleteUser")
    Observable<ResponseBody> deleteUser(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("personId")String personId
    );

    // 获取分类列表
    @POST("app/mls/categoryList")
    Observable<CatogaryResponse<CatogoryBean>> getCategoryList(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid
    );

    // 获取文章列表
    @GET("app/mls/articleList")
    Observable<BaseResponse<List<NewsBriefItemEntry>>> getBriefArticleList(
        @Query("mobile")String mobile,
        @Query("sessionid")String sessionid,
        @Query("module")String module,
        @Query("pageNo")int pageNo
    );

    // 获取轮播图/文章列表，list的类型为NewsBriefItemEntry
    @GET("app/mls/articleList")
    Observable<NewsResponse<CarouselEntity,NewsBriefItemEntry>> getArticleNewsList(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("module")String module,
            @Query("event")String event,
            @Query("pageNo")int pageNo
    );

    // 用户登陆
    @POST("basic/user/login")
    Observable<LoginResponse> login(
            @Query("mobile")String mobile,
            @Query("password")String pwd
    );

    // 注册用户
    @POST("basic/user/reg")
    Observable<MarathonResponse> register(
            @Query("mobile")String mobile,
            @Query("password")String pwd,
            @Query("identify_code")String identify_code
    );

    // 获取验证码
    @POST("basic/user/identify")
    Observable<MarathonResponse> identifyUser(
            @Query("mobile")String mobile
    );

    // 重设密码
    @POST("basic/user/forgetPassword")
    Observable<MarathonResponse> forgetPassword(
            @Query("mobile")String mobile,
            @Query("password")String pwd,
            @Query("identify_code")String identify_code
    );


    // 获取某一篇文章
    @POST("app/mls/article/get")
    Observable<ResponseBody> getArticleDetail(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("id")String id);

    // 获取文章的相关推荐信息
    @POST("app/mls/articleRelation")
    Observable<MarathonResponse<List<ArticleRecommendBean>>> getArticleRelations(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("articleId")String id);

    // 获取article评论列表
    @POST("app/mls/commentList")
    Observable<MarathonResponse<List<ArticleCommentBean>>> getComments(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("articleId")String articleId
    );

    // 分享文章
    @POST("app/mls/fenxiang")
    Observable<MarathonResponse> shareArticle(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("articleId")String articleId
    );

    // 检查版本
    @POST("app/inter/version")
    Observable<ResponseBody> checkVersion(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid
    );

    // 删掉文章
    @POST("/app/mls/remove")
    Observable<MarathonResponse> removeArticle(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("articleId")String articleId
    );

    // 摇一摇
    @POST("app/other/yaoyiyao")
    Observable<ShakeResponse> shake(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid
    );

    // 获取摇一摇次数
    @POST("app/other/yaoyiyaoNum")
    Observable<ShakeResponse> getShakeCount(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid
    );

    // 获取文章列表
    @POST("app/mls/articleList")
    Observable<ResponseBody> getArticleList(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("module")String module,
            @Query("pageNo")int pageNo
    );

    // 评论点赞
    @POST("app/mls/commentzan")
    Observable<MarathonResponse> likeComment(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("status")int status,
            @Query("articleId")String articleId
    );

    // 获取评论条目
    @POST("app/mls/commentList")
    Observable<MarathonResponse<List<CommentEntry>>> getCommentEntries(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("articleId")String articleId
    );

    // 文章收藏
    @POST("app/mls/shoucang")
    Observable<BaseResponse<Object>> collectArticle(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("articleId")String articleId,
            @Query("status")int status
    );

    // 举报评论
    @POST("app/mls/commentReport")
    Observable<MarathonResponse> reportComment(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("commentId")String commentId,
            @Query("reason")String reason
    );


    // 意见反馈
    @POST("app/inter/feedback")
    Observable<MarathonResponse> submitFeedback(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("problem")String problem,
            @Query("newFiles")String newFiles,
            @Query("version")int version
    );

    // 合作伙伴
    @POST("app/inter/partner")
    Observable<MarathonResponse> submitPartner(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("company")String company,
            @Query("address")String address,
            @Query("phone")String phone,
            @Query("content")String content,
            @Query("newFiles")String newFiles,
            @Query("version")int version
    );

    // 发表评论
    @POST("app/mls/comment")
    Observable<MarathonResponse> postComment(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("location")String location,
            @Query("articleId")String articleId,
            @Query("content")String content,
            @Query("parentId")String parentId
    );

    // 查询个人信息是否完善
    @GET("app/mls/personCompelete")
    Observable<BaseResponse> queryPersonComplete(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @QueryMap Map<String, Object> params
    );


    // 收藏文章
    @POST("app/mls/shoucang")
    Observable<MarathonResponse> setCollect(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("status")int status,
            @Query("articleId")String articleId
    );

    // 我的收藏列表
    @POST("app/mls/shoucangList")
    Observable<MarathonResponse<List<CollectListBean>>> getCollectList(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("pageNo")int pageNo
    );

    // 赛事报名
    @GET("marathon/signup")
    Observable<EnrollResponse<Object>> signUp(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid
    );

    // 获取阿里云Token
    @GET("aliyun/getToken")
    Observable<ResponseBody> getAliyunToken(
            @Query("mobile")String mobile,
            @Query("accountId")String accountId
    );

    // 搜索文章
    @GET("app/mls/articleNews")
    Observable<NewsSearchResponse<NewsBriefItemEntry>> searchArticleNews(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("title")String title,
            @Query("pageNo")int pageNo
    );

    // 获取热门关键词
    @GET("app/other/keywords")
    Observable<BaseResponse<List<PopularLabelEntity>>>getKeywords(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("pageNo")int pageNo
    );

    // 关键词搜索
    @GET("app/other/newsKeywords")
    Observable<BaseResponse<List<KeyWordBean>>>getNewsKeywords(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("pageNo")int pageNo,
            @Query("keywords")String keyword
    );

    // 发送提醒
    @POST("app/other/remind")
    Observable<BaseResponse<Object>> sendRemind(
            @Query("mobile")String mobile,
            @Query("sessionid")String sessionid,
            @Query("eventId")String eventId,
            @Query("status")int status
    );
}
