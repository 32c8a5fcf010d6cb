/*
 * Declares the app's server endpoints as Retrofit methods returning RxJava Observables, grouped
 * into account, home and search, watch details and history, and upload and correction. Most
 * request beans travel inside HttpReq, and the type inside each HttpResponse names the bean the
 * answer's data is read into. The existing comments set one order between calls: smsCodeChecker
 * yields the jrnNo that register and forgetPsw then carry.
 */
package com.brinofen.doloton.network;

import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.HttpResponse;
import com.brinofen.doloton.bean.req.BannerReq;
import com.brinofen.doloton.bean.req.BaseListReq;
import com.brinofen.doloton.bean.req.CommitWatchAdjustmentReq;
import com.brinofen.doloton.bean.req.GetSmsCodeReq;
import com.brinofen.doloton.bean.req.GetWatchDetailReq;
import com.brinofen.doloton.bean.req.GetWatchParamsReq;
import com.brinofen.doloton.bean.req.HistoryDelReq;
import com.brinofen.doloton.bean.req.HistoryReq;
import com.brinofen.doloton.bean.req.ListFilterReq;
import com.brinofen.doloton.bean.req.LoginReq;
import com.brinofen.doloton.bean.req.MyUploadWatchReq;
import com.brinofen.doloton.bean.req.RegisterReq;
import com.brinofen.doloton.bean.req.upload.GetSeriesByBrandIdReq;
import com.brinofen.doloton.bean.req.upload.IsModelNoRepeatReq;
import com.brinofen.doloton.bean.req.upload.UploadDescribeReq;
import com.brinofen.doloton.bean.req.upload.UploadImagesReq;
import com.brinofen.doloton.bean.req.upload.UploadLabelsReq;
import com.brinofen.doloton.bean.req.upload.UploadSpecificationsReq;
import com.brinofen.doloton.bean.req.upload.UploadWatchBaseInfoReq;
import com.brinofen.doloton.bean.resp.BannerResp;
import com.brinofen.doloton.bean.resp.GetWatchDetailResp;
import com.brinofen.doloton.bean.resp.GetWatchParamsResp;
import com.brinofen.doloton.bean.resp.HistoryResp;
import com.brinofen.doloton.bean.resp.HotBrandListResp;
import com.brinofen.doloton.bean.resp.HotWatchListResp;
import com.brinofen.doloton.bean.resp.LoginResp;
import com.brinofen.doloton.bean.resp.MyUploadWatchInfoResp;
import com.brinofen.doloton.bean.resp.OthersParamsResp;
import com.brinofen.doloton.bean.resp.QuestionListResp;
import com.brinofen.doloton.bean.resp.UploadModel;
import com.brinofen.doloton.bean.resp.WatchInfoPageResp;
import com.brinofen.doloton.bean.resp.upload.AllBrandResp;
import com.brinofen.doloton.bean.resp.upload.GetSeriesByBrandIdResp;
import com.brinofen.doloton.bean.resp.upload.GetWatchInfoResp;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Every call is a POST to api/<method name> with a JSON HttpReq body (login takes LoginReq itself;
 * the two uploads are multipart) and answers an HttpResponse.
 */
public interface ApiService {

    // ---------- account ----------

    @POST("api/login")
    Observable<HttpResponse<LoginResp>> login(@Body LoginReq req);

    /**
     * Object as the data type means no bean is declared for this answer.
     */
    @POST("api/getSmsCode")
    Observable<HttpResponse<Object>> getSmsCode(@Body HttpReq<GetSmsCodeReq> req);

    /**
     * The body is the journal number that register and forgetPsw then carry as jrnNo.
     */
    @POST("api/smsCodeChecker")
    Observable<HttpResponse<String>> smsCodeChecker(@Body HttpReq<GetSmsCodeReq> req);

    /**
     * Shares RegisterReq with forgetPsw, so the two calls differ only in their path.
     */
    @POST("api/register")
    Observable<HttpResponse<Object>> register(@Body HttpReq<RegisterReq> req);

    @POST("api/forgetPsw")
    Observable<HttpResponse<Object>> forgetPsw(@Body HttpReq<RegisterReq> req);

    /**
     * Answers the same UserBasicInfoBean that login nests and that setUserInfo sends, so a fetched
     * bean can be edited and posted back in the same shape.
     */
    @POST("api/getUserInfo")
    Observable<HttpResponse<LoginResp.UserBasicInfoBean>> getUserInfo(@Body HttpReq<Object> req);

    @POST("api/setUserInfo")
    Observable<HttpResponse<Object>> setUserInfo(@Body HttpReq<LoginResp.UserBasicInfoBean> req);

    /**
     * Each map entry becomes one multipart part named by its key; the answer is read into an
     * UploadModel.
     */
    @Multipart
    @POST("api/upload")
    Observable<HttpResponse<UploadModel>> upload(@PartMap Map<String, RequestBody> params);

    // ---------- home, search, brands ----------

    @POST("api/banner")
    Observable<HttpResponse<BannerResp>> banner(@Body HttpReq<BannerReq> req);

    /**
     * HttpReq<Object> declares no request fields; only the wrapper is typed.
     */
    @POST("api/getAllWords")
    Observable<HttpResponse<List<String>>> getAllWords(@Body HttpReq<Object> req);

    /**
     * hotBrandList, hotWatchList, getQuestionList and getScreenParams all take the same
     * BaseListReq and differ in their answer types.
     */
    @POST("api/hotBrandList")
    Observable<HttpResponse<HotBrandListResp>> hotBrandList(@Body HttpReq<BaseListReq> req);

    @POST("api/hotWatchList")
    Observable<HttpResponse<HotWatchListResp>> hotWatchList(@Body HttpReq<BaseListReq> req);

    @POST("api/getQuestionList")
    Observable<HttpResponse<QuestionListResp>> getQuestionList(@Body HttpReq<BaseListReq> req);

    @POST("api/getScreenParams")
    Observable<HttpResponse<OthersParamsResp>> getScreenParams(@Body HttpReq<BaseListReq> req);

    /**
     * Pages count from 0 and the watches come under "content".
     */
    @POST("api/searchByWords")
    Observable<HttpResponse<WatchInfoPageResp>> searchByWords(@Body HttpReq<ListFilterReq> req);

    /**
     * Pages count from 1 and the watches come under "list".
     */
    @POST("api/watchInfoList")
    Observable<HttpResponse<HotWatchListResp>> watchInfoList(@Body HttpReq<ListFilterReq> req);

    /**
     * getHasWatchesBrand, getPyChar, getCuBrandList and getAllBrand all answer a list of
     * AllBrandResp, so their items share one type.
     */
    @POST("api/getHasWatchesBrand")
    Observable<HttpResponse<List<AllBrandResp>>> getHasWatchesBrand(@Body HttpReq<Object> req);

    @POST("api/getPyChar")
    Observable<HttpResponse<List<AllBrandResp>>> getPyChar(@Body HttpReq<Object> req);

    @POST("api/getCuBrandList")
    Observable<HttpResponse<List<AllBrandResp>>> getCuBrandList(@Body HttpReq<Object> req);

    /**
     * The request content is untyped, so the caller decides which fields it holds.
     */
    @POST("api/deleteCuBrand")
    Observable<HttpResponse<Object>> deleteCuBrand(@Body HttpReq<Object> req);

    /**
     * Answers a list of series for the brand given in GetSeriesByBrandIdReq.
     */
    @POST("api/getSeriesByBrandId")
    Observable<HttpResponse<List<GetSeriesByBrandIdResp>>> getSeriesByBrandId(@Body HttpReq<GetSeriesByBrandIdReq> req);

    @POST("api/getAllBrand")
    Observable<HttpResponse<List<AllBrandResp>>> getAllBrand(@Body HttpReq<Object> req);

    // ---------- watch details and history ----------

    @POST("api/getWatchDetail")
    Observable<HttpResponse<GetWatchDetailResp>> getWatchDetail(@Body HttpReq<GetWatchDetailReq> req);

    /**
     * Uses the same request and answer types as getWatchDetail and differs only in its path.
     */
    @POST("api/getUploadWatchDetail")
    Observable<HttpResponse<GetWatchDetailResp>> getUploadWatchDetail(@Body HttpReq<GetWatchDetailReq> req);

    /**
     * The history list and its deletion take separate request types, HistoryReq and HistoryDelReq.
     */
    @POST("api/browserHistory")
    Observable<HttpResponse<List<HistoryResp>>> browserHistory(@Body HttpReq<HistoryReq> req);

    @POST("api/deleteHistory")
    Observable<HttpResponse<Object>> deleteHistory(@Body HttpReq<HistoryDelReq> req);

    // ---------- upload and correction ----------

    @POST("api/getWatchInfo")
    Observable<HttpResponse<GetWatchInfoResp>> getWatchInfo(@Body HttpReq<Object> req);

    /**
     * The body is true when another watch already has the model number.
     */
    @POST("api/isModelNoRepeat")
    Observable<HttpResponse<Boolean>> isModelNoRepeat(@Body HttpReq<IsModelNoRepeatReq> req);

    /**
     * The body is the upload number of the draft.
     */
    @POST("api/uploadWatchBaseInfo")
    Observable<HttpResponse<String>> uploadWatchBaseInfo(@Body HttpReq<UploadWatchBaseInfoReq> req);

    /**
     * Answers GetWatchParamsResp for a GetWatchParamsReq.
     */
    @POST("api/getWatchParams")
    Observable<HttpResponse<GetWatchParamsResp>> getWatchParams(@Body HttpReq<GetWatchParamsReq> req);

    @POST("api/uploadSpecifications")
    Observable<HttpResponse<Object>> uploadSpecifications(@Body HttpReq<UploadSpecificationsReq> req);

    /**
     * Reuses UploadSpecificationsReq from uploadSpecifications.
     */
    @POST("api/uploadPrice")
    Observable<HttpResponse<Object>> uploadPrice(@Body HttpReq<UploadSpecificationsReq> req);

    @POST("api/uploadLabels")
    Observable<HttpResponse<Object>> uploadLabels(@Body HttpReq<UploadLabelsReq> req);

    /**
     * Sent as a JSON body, unlike the multipart upload and uploadBlindMarkEncode calls.
     */
    @POST("api/uploadImages")
    Observable<HttpResponse<Object>> uploadImages(@Body HttpReq<UploadImagesReq> req);

    @POST("api/uploadDescribe")
    Observable<HttpResponse<Object>> uploadDescribe(@Body HttpReq<UploadDescribeReq> req);

    /**
     * Takes CommitWatchAdjustmentReq and declares no bean for the answer.
     */
    @POST("api/commitWatchAdjustment")
    Observable<HttpResponse<Object>> commitWatchAdjustment(@Body HttpReq<CommitWatchAdjustmentReq> req);

    /**
     * Like upload, but the server keeps the file AES-encrypted (see AesEcbHandler).
     */
    @Multipart
    @POST("api/uploadBlindMarkEncode")
    Observable<HttpResponse<UploadModel>> uploadBlindMarkEncode(@PartMap Map<String, RequestBody> params);

    /**
     * The only call that answers MyUploadWatchInfoResp; it takes a MyUploadWatchReq.
     */
    @POST("api/uploadWatchInfo")
    Observable<HttpResponse<MyUploadWatchInfoResp>> uploadWatchInfo(@Body HttpReq<MyUploadWatchReq> req);
}
