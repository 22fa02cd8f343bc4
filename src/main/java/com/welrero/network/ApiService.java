package com.welrero.network;

import com.welrero.mvp.model.*;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The app server's API (and, on the custom instance, WeChat's OAuth API). Every call of the app
 * posts the common parameters of BasePresenter.getMap() as a form, under "api/" and its own name;
 * the answer's "data" is read as the bean the caller's observer takes.
 */
public interface ApiService {

    /** WeChat OAuth: code to access token. */
    @GET("sns/oauth2/access_token")
    Observable<WXLoginTokenBean> getAccessToken(@QueryMap Map<String, String> map);

    /** WeChat OAuth: access token to user info. */
    @GET("sns/userinfo")
    Observable<WXLoginUserInfoBean> getUserInfo(@QueryMap Map<String, String> map);

    /** The raw answer: its data is a task (an object), "true" or another value. */
    @FormUrlEncoded
    @POST("api/checkTaskId")
    Call<ResponseBody> checkTaskId(@FieldMap Map<String, String> map);

    /** The raw answer: its data is the game page's URL. */
    @FormUrlEncoded
    @POST("api/getH5GameNfIndex")
    Call<ResponseBody> getH5GameNfIndex(@FieldMap Map<String, String> map);

    /**
     * A GET with no map, so unlike the form calls it sends none of the common fields. Its data is
     * read as a list rather than one object.
     */
    @GET("api/getWebGameList")
    Observable<List<WebGameListBean>> getWebGameList();

    @FormUrlEncoded
    @POST("api/adInstall")
    Observable<Boolean> adInstall(@FieldMap Map<String, String> map);

    /**
     * Like each Observable<Boolean> here, the observer gets the answer's data as one flag, with no
     * bean to read.
     */
    @FormUrlEncoded
    @POST("api/appHasDownInOther")
    Observable<Boolean> appHasDownInOther(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/appInstall")
    Observable<Boolean> appInstall(@FieldMap Map<String, String> map);

    /**
     * Has the same form and Boolean answer as appInstall and differs only in path. On the client
     * the two have the same shape; the path is what the server acts on.
     */
    @FormUrlEncoded
    @POST("api/appInstallByDailyId")
    Observable<Boolean> appInstallByDailyId(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/bindMobilePhone")
    Observable<Boolean> bindMobilePhone(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/browseAd")
    Observable<Boolean> browseAd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/cancelScreenshotTask")
    Observable<Boolean> cancelScreenshotTask(@FieldMap Map<String, String> map);

    /**
     * Same form and Boolean answer as cancelScreenshotTask, posted to its own path.
     */
    @FormUrlEncoded
    @POST("api/cancelScreenshotTaskByDailyId")
    Observable<Boolean> cancelScreenshotTaskByDailyId(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/cancelTask")
    Observable<Boolean> cancelTask(@FieldMap Map<String, String> map);

    /**
     * Answers with an UpdateBean rather than a flag, so the details come back in that bean.
     */
    @FormUrlEncoded
    @POST("api/checkUpdate")
    Observable<UpdateBean> checkUpdate(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/clickWithdrawOne")
    Observable<ClickWithdrawOneBean> clickWithdrawOne(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/doDailySign")
    Observable<DailySignResultBean> doDailySign(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/finishLink")
    Observable<Boolean> finishLink(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getAlertDailyTaskList")
    Observable<HomeAlertDailyTaskBean> getAlertDailyTaskList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getAliOss")
    Observable<AliyunOssBean> getAliOss(@FieldMap Map<String, String> map);

    /**
     * getAllRuningTask and getRuningTask both read into AllRuningBean, so a field added to that
     * bean has to fit both answers.
     */
    @FormUrlEncoded
    @POST("api/getAllRuningTask")
    Observable<AllRuningBean> getAllRuningTask(@FieldMap Map<String, String> map);

    /**
     * getBindWXData and getWithdrawInfo share WithdrawBean, so a change to it affects both calls.
     */
    @FormUrlEncoded
    @POST("api/getBindWXData")
    Observable<WithdrawBean> getBindWXData(@FieldMap Map<String, String> map);

    /**
     * Its data is a list of plain strings, read with no bean around them.
     */
    @FormUrlEncoded
    @POST("api/getCancelType")
    Observable<List<String>> getCancelType(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getDailySign")
    Observable<MyDailySignBean> getDailySign(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getDailySignDetail")
    Observable<MyDailySignDetailBean> getDailySignDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getDailySignInfo")
    Observable<DailySignBean> getDailySignInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getDailySignReward")
    Observable<Boolean> getDailySignReward(@FieldMap Map<String, String> map);

    /**
     * One of six calls that read into HomeTaskBean, with getDefaultTask, getGameTask,
     * getHighRewardTask, getRandomSignTask and getSimpleTask. One display path can serve all of
     * them, and any change to that bean has to fit all six answers.
     */
    @FormUrlEncoded
    @POST("api/getDailyTask")
    Observable<HomeTaskBean> getDailyTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getDailyTaskDetail")
    Observable<DailyTaskDetailBean> getDailyTaskDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getDailyTaskList")
    Observable<DailyTaskBean> getDailyTaskList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getDailyTaskReward")
    Observable<Boolean> getDailyTaskReward(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getDefaultTask")
    Observable<HomeTaskBean> getDefaultTask(@FieldMap Map<String, String> map);

    /**
     * Shares DoubleCardBean with getDoubleCardList, so both answers have to fit one shape.
     */
    @FormUrlEncoded
    @POST("api/getDoubleCard")
    Observable<DoubleCardBean> getDoubleCard(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getDoubleCardList")
    Observable<DoubleCardBean> getDoubleCardList(@FieldMap Map<String, String> map);

    /**
     * getEarned and getEarnedMore both fill EarnedBean, so the same code can show either answer.
     */
    @FormUrlEncoded
    @POST("api/getEarned")
    Observable<EarnedBean> getEarned(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getEarnedMore")
    Observable<EarnedBean> getEarnedMore(@FieldMap Map<String, String> map);

    /**
     * Fills FindBean. Its lists stay null when the answer leaves them out, so readers check them
     * before iterating.
     */
    @FormUrlEncoded
    @POST("api/getFindData")
    Observable<FindBean> getFindData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getGameList")
    Observable<GameBean> getGameList(@FieldMap Map<String, String> map);

    /**
     * Its data is an array, read as a list of GameMenuBean rather than one object.
     */
    @FormUrlEncoded
    @POST("api/getGameMenu")
    Observable<List<GameMenuBean>> getGameMenu(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getGameRank")
    Observable<GameRankBean> getGameRank(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getGameTask")
    Observable<HomeTaskBean> getGameTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getGameTaskDetail")
    Observable<GameTaskDetailBean> getGameTaskDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getGameTaskReward")
    Observable<Boolean> getGameTaskReward(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getHighRewardTask")
    Observable<HomeTaskBean> getHighRewardTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getHomeAlert")
    Observable<HomeAlertBean> getHomeAlert(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getHomeData")
    Observable<HomeBean> getHomeData(@FieldMap Map<String, String> map);

    /**
     * getIncomeList and getWithdrawDetailList share IncomeListBean, so one list can show either
     * answer.
     */
    @FormUrlEncoded
    @POST("api/getIncomeList")
    Observable<IncomeListBean> getIncomeList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getInteractiveList")
    Observable<InteractiveListBean> getInteractiveList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getInviteDetail")
    Observable<InviteBean> getInviteDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getInviteIncome")
    Observable<InviteIncomeBean> getInviteIncome(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getInviteRecord")
    Observable<List<InviteRecordBean>> getInviteRecord(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getLimitedReward")
    Observable<LimitedRewardBean> getLimitedReward(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getLimitedTask")
    Observable<LimitedTaskBean> getLimitedTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getLotto")
    Observable<LottoBean> getLotto(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getLottoCode")
    Observable<GetLottoCodeBean> getLottoCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getLottoResult")
    Observable<LottoResultBean> getLottoResult(@FieldMap Map<String, String> map);

    /**
     * Its data is read as a single Integer rather than a bean.
     */
    @FormUrlEncoded
    @POST("api/getMainCount")
    Observable<Integer> getMainCount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getMyBalance")
    Observable<MyBalanceBean> getMyBalance(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getMyDailyTaskList")
    Observable<List<MyDailyTaskBean>> getMyDailyTaskList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getMyGameList")
    Observable<MyGameBean> getMyGameList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getMyScreenshotList")
    Observable<MyScreenshotBean> getMyScreenshotList(@FieldMap Map<String, String> map);

    /**
     * Shares NewTaskLinkBean with getNewTaskList, so both answers have to fit one shape.
     */
    @FormUrlEncoded
    @POST("api/getNewTaskLinks")
    Observable<NewTaskLinkBean> getNewTaskLinks(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getNewTaskList")
    Observable<NewTaskLinkBean> getNewTaskList(@FieldMap Map<String, String> map);

    /**
     * Its data is a bare string, not a bean.
     */
    @FormUrlEncoded
    @POST("api/getOfficialQQ")
    Observable<String> getOfficialQQ(@FieldMap Map<String, String> map);

    /**
     * Fills PastLottoQueryBean. Its total comes as text and needs parsing before it is compared
     * with the rows already loaded.
     */
    @FormUrlEncoded
    @POST("api/getPastLotto")
    Observable<PastLottoQueryBean> getPastLotto(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getRandomSignTask")
    Observable<HomeTaskBean> getRandomSignTask(@FieldMap Map<String, String> map);

    /**
     * Typed Object, so no bean shape is imposed on the data. The observer gets whatever structure
     * the converter builds from it and has to check the type before reading it.
     */
    @FormUrlEncoded
    @POST("api/getRankReward")
    Observable<Object> getRankReward(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getRedPacketTask")
    Observable<RedPacketTaskBean> getRedPacketTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getReward")
    Observable<Boolean> getReward(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getRuningTask")
    Observable<AllRuningBean> getRuningTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getRushReward")
    Observable<List<RushRewardBean>> getRushReward(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getScreenshotDetail")
    Observable<ScreenshotDetailBean> getScreenshotDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getScreenshotTaskList")
    Observable<ScreenshotBean> getScreenshotTaskList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getSignReward")
    Observable<Boolean> getSignReward(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getSimpleTask")
    Observable<HomeTaskBean> getSimpleTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getTask")
    Observable<AdTaskBean> getTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getUserTags")
    Observable<List<UserTagBean>> getUserTags(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getVerifyCode")
    Observable<Boolean> getVerifyCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getVideoReward")
    Observable<Boolean> getVideoReward(@FieldMap Map<String, String> map);

    /**
     * Fills WebGameRankBean, whose my_score may be null when the answer has none.
     */
    @FormUrlEncoded
    @POST("api/getWebGameRank")
    Observable<WebGameRankBean> getWebGameRank(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getWithdrawDetailList")
    Observable<IncomeListBean> getWithdrawDetailList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getWithdrawInfo")
    Observable<WithdrawBean> getWithdrawInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/isDownTask")
    Observable<Boolean> isDownTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/linkAd")
    Observable<Boolean> linkAd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/linkAdOther")
    Observable<Boolean> linkAdOther(@FieldMap Map<String, String> map);

    /**
     * As with each Observable here, the POST is sent only at subscription, and each further
     * subscription sends it again. Disposing the subscription before the answer arrives cancels
     * the HTTP call.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<LoginBean> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/openTask")
    Observable<Boolean> openTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/robAd")
    Observable<Boolean> robAd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/robDailyTaskList")
    Observable<Boolean> robDailyTaskList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/robGameTask")
    Observable<Boolean> robGameTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/robLink")
    Observable<Boolean> robLink(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/robScreenshotTask")
    Observable<Boolean> robScreenshotTask(@FieldMap Map<String, String> map);

    /**
     * Same form and Boolean answer as robScreenshotTask, posted to its own path.
     */
    @FormUrlEncoded
    @POST("api/robScreenshotTaskByDailyId")
    Observable<Boolean> robScreenshotTaskByDailyId(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/robTask")
    Observable<Boolean> robTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/startDailyTask")
    Observable<Boolean> startDailyTask(@FieldMap Map<String, String> map);

    /**
     * Unlike the other start and submit calls, its data is read as an Integer, not a Boolean flag.
     */
    @FormUrlEncoded
    @POST("api/startSign")
    Observable<Integer> startSign(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/submitFeedback")
    Observable<Boolean> submitFeedback(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/submitScreenshot")
    Observable<Boolean> submitScreenshot(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/submitTask")
    Observable<Boolean> submitTask(@FieldMap Map<String, String> map);

    /**
     * Same form and Boolean answer as submitTask, posted to its own path.
     */
    @FormUrlEncoded
    @POST("api/submitTaskByDailyId")
    Observable<Boolean> submitTaskByDailyId(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/updateUserInfo")
    Observable<Boolean> updateUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/withdrawToAlipay")
    Observable<Boolean> withdrawToAlipay(@FieldMap Map<String, String> map);

    /**
     * Like withdrawToAlipay, it answers with a flag only. No balance figures come back in it, so
     * updated figures come from another call such as getMyBalance.
     */
    @FormUrlEncoded
    @POST("api/withdrawToWx")
    Observable<Boolean> withdrawToWx(@FieldMap Map<String, String> map);
}
