/*
 * Declares the Retrofit endpoint contract that Api turns into proxies for its three base URLs,
 * with each method mapped to one relative path under that URL. Calling a method only builds a
 * Flowable; the HTTP call runs when it is subscribed, and the reply is decoded into a BaseModel
 * wrapper whose type argument names the payload. Arguments travel as @Query values in the URL, as
 * a converter-serialized @Body, or as multipart parts. List endpoints page with limit and page
 * query values and return a Datas of items.
 */
package cn.melnonix.team.demo.net;

import cn.melnonix.team.demo.model.Agreement;
import cn.melnonix.team.demo.model.Auth;
import cn.melnonix.team.demo.model.BaseModel;
import cn.melnonix.team.demo.model.BranchTel;
import cn.melnonix.team.demo.model.CallLog;
import cn.melnonix.team.demo.model.Cargo;
import cn.melnonix.team.demo.model.CargoType;
import cn.melnonix.team.demo.model.CatBrand;
import cn.melnonix.team.demo.model.Comment;
import cn.melnonix.team.demo.model.CompanyAuth;
import cn.melnonix.team.demo.model.Customer;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.DriverAuth;
import cn.melnonix.team.demo.model.DriverVehicle;
import cn.melnonix.team.demo.model.EngineBrand;
import cn.melnonix.team.demo.model.Evaluate;
import cn.melnonix.team.demo.model.Forum;
import cn.melnonix.team.demo.model.Login;
import cn.melnonix.team.demo.model.MemberFee;
import cn.melnonix.team.demo.model.Offer;
import cn.melnonix.team.demo.model.Order;
import cn.melnonix.team.demo.model.PersonalAuth;
import cn.melnonix.team.demo.model.Province;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.model.Release;
import cn.melnonix.team.demo.model.TopCharge;
import cn.melnonix.team.demo.model.UsedCar;
import cn.melnonix.team.demo.model.UserAddress;
import cn.melnonix.team.demo.model.VerifCarTel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The paths carry no leading slash, so Retrofit resolves each one relative to the base URL's
 * "/api/" path; a leading slash would drop that segment and target the host root.
 */
public interface GankService {
    /**
     * This call is typed with Login, while registration and most write calls below use the raw
     * BaseModel, so the converter is given no payload type for them.
     */
    @POST("loginApp")
    Flowable<BaseModel<Login>> login(@Body RegisterUser model);

    @POST("registerApp")
    Flowable<BaseModel> registerApp(@Body RegisterUser model);

    /**
     * The phone number goes in the query string even though the method is POST, so the request
     * carries no body of its own.
     */
    @POST("sendSmsCode")
    Flowable<BaseModel> snedSmsCode(@Query("phone") String phone);

    @POST("forgetPass")
    Flowable<BaseModel> forgetPass(@Body RegisterUser model);

    @POST("setHeadImage")
    Flowable<BaseModel> setHeadImage(@Body RegisterUser model);

    /**
     * This call takes no arguments, so nothing in the request names a user; getPersonalInfo below
     * asks for a given userId.
     */
    @GET("getPersonalData")
    Flowable<BaseModel<RegisterUser>> getPersonalData();

    @GET("getPersonalInfo")
    Flowable<BaseModel<RegisterUser>> getPersonalInfo(@Query("userId") String userId);


    @POST("saveCompanyAuth")
    Flowable<BaseModel> saveCompanyAuth(@Body CompanyAuth model);

    @POST("savePersonalAuth")
    Flowable<BaseModel> saveAuth(@Body PersonalAuth model);

    @POST("saveDriverAuth")
    Flowable<BaseModel> saveDriverAuth(@Body DriverAuth model);

    @GET("getAuth")
    Flowable<BaseModel<Auth>> getAuth();

    @GET("verification")
    Flowable<BaseModel<RegisterUser>> verification();

    @GET("getCargoType")
    Flowable<BaseModel<List<CargoType>>> getCargoType();

    @GET("getCityList")
    Flowable<BaseModel<List<Province>>> getCityList();

    @Multipart
    @POST("upload")
    Flowable<BaseModel<List<String>>> uploadFiles(@PartMap Map<String, RequestBody> params);
    @POST("saveCargo")
    Flowable<BaseModel> saveCargo(@Body Cargo cargo);

    /**
     * The paging values go in the query string while the Cargo object is sent as the body, so one
     * POST mixes both; getVehicleList, getUseCarList and getReleaseList follow the same shape.
     */
    @POST("getCargoList")
    Flowable<BaseModel<Datas<Cargo>>> getCargoList(@Query("limit") int limit, @Query("page") int page, @Body Cargo model);

    @GET("getMyCargoList")
    Flowable<BaseModel<Datas<Cargo>>> getMyCargoList(@Query("limit") int limit, @Query("page") int page, @Query("status") int status);

    @GET("getCargoDetails")
    Flowable<BaseModel<Cargo>> getCargoDetails(@Query("cargoId") String cargoId);


    /**
     * Only query values are sent, so the body is empty, and the result reuses the Cargo page type.
     */
    @POST("getOrderList")
    Flowable<BaseModel<Datas<Cargo>>> getOrderList(@Query("limit") int limit, @Query("page") int page);

    @POST("offer")
    Flowable<BaseModel> offer(@Body Offer model);

    @POST("complete")
    Flowable<BaseModel> complete(@Query("cargoId") String cargoId);

    @POST("setUserCity")
    Flowable<BaseModel> setUserCity(@Body UserAddress model);

    /**
     * This call pages Offer items, while getMessageCount returns only an Integer, so the count can
     * be read without fetching a page.
     */
    @GET("getMessageList")
    Flowable<BaseModel<Datas<Offer>>> getMessageList(@Query("limit") int limit, @Query("page") int page);

    @GET("getMessageCount")
    Flowable<BaseModel<Integer>> getMessageCount();

    @GET("getMyVehicleList")
    Flowable<BaseModel<Datas<DriverVehicle>>> getMyVehicleList(@Query("limit") int limit, @Query("page") int page, @Query("type") int type);

    @POST("saveDriverVehicle")
    Flowable<BaseModel> saveDriverVehicle(@Body DriverVehicle model);

    @GET("getVehicleDetails")
    Flowable<BaseModel<DriverVehicle>> getVehicleDetails(@Query("vehicleId") String vehicleId);

    @POST("getVehicleList")
    Flowable<BaseModel<Datas<DriverVehicle>>> getVehicleList(@Query("limit") int limit, @Query("page") int page, @Body DriverVehicle model);

    @POST("deteltVehicle")
    Flowable<BaseModel> deteltVehicle(@Query("vehicleId") String vehicleId);


    @POST("deteltCargo")
    Flowable<BaseModel> deteltCargo(@Query("cargoId") String cargoId);

    @GET("getCommentList")
    Flowable<BaseModel<Datas<Comment>>> getCommentList(@Query("limit") int limit, @Query("page") int page, @Query("forumId") String forumId);

    @POST("saveComment")
    Flowable<BaseModel> saveComment(@Body Comment model);

    @POST("settingValid")
    Flowable<BaseModel> settingValid(@Query("commentId") String commentId);

    @POST("saveForum")
    Flowable<BaseModel> saveForum(@Body Forum model);

    @GET("getBranchForumList")
    Flowable<BaseModel<Datas<Forum>>> getBranchForumList(@Query("limit") int limit, @Query("page") int page,
                                                         @Query("type") String type,
                                                         @Query("branchId") String branchId);

    @GET("getMyForumList")
    Flowable<BaseModel<Datas<Forum>>> getMyForumList(@Query("limit") int limit, @Query("page") int page, @Query("type") int type);

    @POST("deleteComment")
    Flowable<BaseModel> deleteComment(@Query("commentId") Long commentId);

    @POST("deleteForum")
    Flowable<BaseModel> deleteForum(@Query("forumId") Long forumId);


    @POST("dialTel")
    Flowable<BaseModel> dialTel(@Query("forumId") Long forumId);

    @GET("getTelList")
    Flowable<BaseModel<Datas<BranchTel>>> getTelList(@Query("limit") int limit, @Query("page") int page, @Query("forumId") String forumId);

    @GET("getRecordsList")
    Flowable<BaseModel<Datas<Order>>> getRecordsList(@Query("limit") int limit, @Query("page") int page);

    @POST("deteltCar")
    Flowable<BaseModel> deteltCar(@Query("carId") String carId);

    @POST("saveCallLog")
    Flowable<BaseModel> saveCallLog(@Body CallLog callLog);

    @POST("receivingOrders")
    Flowable<BaseModel> receivingOrders(@Body CallLog callLog);

    @GET("getCallLog")
    Flowable<BaseModel<List<CallLog>>> getCallLog(@Query("cargoId") String cargoId);

    @GET("getAgreement")
    Flowable<BaseModel<Agreement>> getAgreement();

    @GET("getUserEvaluateList")
    Flowable<BaseModel<Datas<Evaluate>>> getUserEvaluateList(@Query("limit") int limit, @Query("page") int page, @Query("userId") String userId, @Query("type") int type);

    @POST("saveEvaluate")
    Flowable<BaseModel> saveEvaluate(@Body Evaluate evaluate);

    /**
     * The whole Province list is serialized as a single body, the same shape that getCityList and
     * getCityListNew return.
     */
    @POST("saveCity")
    Flowable<BaseModel> saveCity(@Body List<Province> provinces);

    @GET("getCityListNew")
    Flowable<BaseModel<List<Province>>> getCityListNew();

    @GET("getCatBrandList")
    Flowable<BaseModel<List<CatBrand>>> getCatBrandList();

    @GET("getEngineBrandList")
    Flowable<BaseModel<List<EngineBrand>>> getEngineBrandList();

    @POST("saveUsedCar")
    Flowable<BaseModel> saveUsedCar(@Body UsedCar usedCar);

    @GET("getMyUseCarList")
    Flowable<BaseModel<Datas<UsedCar>>> getMyUseCarList(@Query("limit") int limit, @Query("page") int page);

    @POST("getUseCarList")
    Flowable<BaseModel<Datas<UsedCar>>> getUseCarList(@Query("limit") int limit, @Query("page") int page, @Body UsedCar model);

    @POST("deteltRelease")
    Flowable<BaseModel> deteltRelease(@Query("releaseId") String releaseId);

    @POST("saveRelease")
    Flowable<BaseModel> saveRelease(@Body Release release);

    @POST("getReleaseList")
    Flowable<BaseModel<Datas<Release>>> getReleaseList(@Query("limit") int limit, @Query("page") int page, @Body Release model);



    @GET("getRelease")
    Flowable<BaseModel<Release>> getRelease(@Query("releaseId") String releaseId);

    @GET("getMyReleaseList")
    Flowable<BaseModel<Datas<Release>>> getMyReleaseList(@Query("limit") int limit, @Query("page") int page);

    @GET("getTopChargeList")
    Flowable<BaseModel<List<TopCharge>>> getTopChargeList();

    @GET("getMemberFeeList")
    Flowable<BaseModel<List<MemberFee>>> getMemberFeeList();

    @POST("verifCarTel")
    Flowable<BaseModel<VerifCarTel>> verifCarTel(@Query("carId") String carId);

    /**
     * Each of these three calls returns a single String payload and differs only in the
     * identifiers it sends: a feeId, a carId, or a chargeId together with a topChargeId.
     */
    @POST("getAliPayParams")
    Flowable<BaseModel<String>> getAliPayParams(@Query("feeId") String feeId);

    @POST("getAliPayCarParams")
    Flowable<BaseModel<String>> getAliPayCarParams(@Query("carId") String carId);

    @POST("getTopChargeAliPayParams")
    Flowable<BaseModel<String>> getTopChargeAliPayParams(@Query("chargeId") String chargeId, @Query("topChargeId") String topChargeId);

    /**
     * These top lists take a body filter but no paging, and return a plain List instead of a Datas
     * page.
     */
    @POST("getTopList")
    Flowable<BaseModel<List<Cargo>>> getTopList(@Body Cargo model);

    @POST("getTopVehicleList")
    Flowable<BaseModel<List<DriverVehicle>>> getTopVehicleList(@Body DriverVehicle model);

    /**
     * This call mixes paging with a name string and an int type; a null name is left out of the
     * URL, while the int values are always sent.
     */
    @POST("getCustomerService")
    Flowable<BaseModel<Datas<Customer>>> getCustomerService(@Query("limit") int limit, @Query("page") int page, @Query("name") String name, @Query("type") int type);
}
