/*
 * Each method builds a call on one of three Api services (the main one, the upload one or the pay
 * one) and hands it to request with a fixed result code; paged lists also pass the page as arg.
 * Codes are reused, and resultData tells replies apart by code alone, so a screen can only use two
 * methods together when their codes differ. Replies may arrive in any order.
 */
package cn.melnonix.team.demo.present;

import cn.melnonix.team.demo.model.CallLog;
import cn.melnonix.team.demo.model.Cargo;
import cn.melnonix.team.demo.model.CompanyAuth;
import cn.melnonix.team.demo.model.DriverAuth;
import cn.melnonix.team.demo.model.DriverVehicle;
import cn.melnonix.team.demo.model.Evaluate;
import cn.melnonix.team.demo.model.Forum;
import cn.melnonix.team.demo.model.Offer;
import cn.melnonix.team.demo.model.PersonalAuth;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.model.Release;
import cn.melnonix.team.demo.model.UsedCar;
import cn.melnonix.team.demo.net.Api;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Presenter of the activities; each method's result code is the one its screens switch on.
 */
public class PBase extends BasePresent {

    /**
     * Code 0, the code most calls here use; a screen making two code-0 requests sees both replies
     * in the same branch.
     */
    public void snedSmsCode(String phone) {
        request(Api.getGankService().snedSmsCode(phone), 0, 0);
    }

    public void forgetPass(RegisterUser user) {
        request(Api.getGankService().forgetPass(user), 2, 0);
    }

    public void getAgreement() {
        request(Api.getGankService().getAgreement(), 0, 0);
    }

    public void getAuth() {
        request(Api.getGankService().getAuth(), 0, 0);
    }

    public void setHeadImage(RegisterUser user) {
        request(Api.getGankService().setHeadImage(user), 1, 0);
    }

    /**
     * Goes through the upload service rather than the main one. Its code 1 is also the code of
     * setHeadImage, getCityListNew, saveEvaluate, verifCarTel, getEngineBrandList and getCallLog.
     */
    public void uploadFiles(Map<String, RequestBody> params) {
        request(Api.getGankService_upload().uploadFiles(params), 1, 0);
    }

    /**
     * The same upload, reported as code 2 to screens whose code 1 is the city tree.
     */
    public void uploadFiles1(Map<String, RequestBody> params) {
        request(Api.getGankService_upload().uploadFiles(params), 2, 0);
    }

    /**
     * A saved authentication waits for review: code 2.
     */
    public void saveAuth(PersonalAuth auth) {
        request(Api.getGankService().saveAuth(auth), 2, 0);
    }

    public void saveDriverAuth(DriverAuth auth) {
        request(Api.getGankService().saveDriverAuth(auth), 2, 0);
    }

    public void saveCompanyAuth(CompanyAuth auth) {
        request(Api.getGankService().saveCompanyAuth(auth), 2, 0);
    }

    public void getMemberFeeList() {
        request(Api.getGankService().getMemberFeeList(), 0, 0);
    }

    /**
     * Pay calls come from the pay service and all report code 3, like saveCallLog.
     */
    public void getAliPayParams(String feeId) {
        request(Api.getPayService().getAliPayParams(feeId), 3, 0);
    }

    public void getTopChargeList() {
        request(Api.getGankService().getTopChargeList(), 0, 0);
    }

    public void getTopChargeAliPayParams(String chargeId, String topChargeId) {
        request(Api.getPayService().getTopChargeAliPayParams(chargeId, topChargeId), 3, 0);
    }

    /**
     * Paged: LIMIT rows per call, and the page number returns as arg, so resultData knows which
     * page it holds; for example, getRecordsList(2) answers with code 0 and arg 2.
     */
    public void getRecordsList(int page) {
        request(Api.getGankService().getRecordsList(LIMIT, page), 0, page);
    }

    public void getCityListNew() {
        request(Api.getGankService().getCityListNew(), 1, 0);
    }

    public void getCargoType() {
        request(Api.getGankService().getCargoType(), 0, 0);
    }

    public void saveCargo(Cargo cargo) {
        request(Api.getGankService().saveCargo(cargo), 0, 0);
    }

    /**
     * type is an Integer passed on unchanged, so null may be passed through.
     */
    public void getUserEvaluateList(int page, String userId, Integer type) {
        request(Api.getGankService().getUserEvaluateList(LIMIT, page, userId, type), 0, page);
    }

    /**
     * Code 2, the code that forgetPass, the authentication saves and offer also use.
     */
    public void getPersonalInfo(String userId) {
        request(Api.getGankService().getPersonalInfo(userId), 2, 0);
    }

    public void saveEvaluate(Evaluate evaluate) {
        request(Api.getGankService().saveEvaluate(evaluate), 1, 0);
    }

    public void saveRelease(Release release) {
        request(Api.getGankService().saveRelease(release), 0, 0);
    }

    public void getRelease(String releaseId) {
        request(Api.getGankService().getRelease(releaseId), 0, 0);
    }

    public void getCatBrandList() {
        request(Api.getGankService().getCatBrandList(), 0, 0);
    }

    public void getEngineBrandList() {
        request(Api.getGankService().getEngineBrandList(), 1, 0);
    }

    public void saveUsedCar(UsedCar usedCar) {
        request(Api.getGankService().saveUsedCar(usedCar), 0, 0);
    }

    public void verifCarTel(String carId) {
        request(Api.getGankService().verifCarTel(carId), 1, 0);
    }

    public void offer(Offer offer) {
        request(Api.getGankService().offer(offer), 2, 0);
    }

    public void getAliPayCarParams(String carId) {
        request(Api.getPayService().getAliPayCarParams(carId), 3, 0);
    }

    /**
     * Code 4 is used by this method alone here.
     */
    public void deteltCar(String carId) {
        request(Api.getGankService().deteltCar(carId), 4, 0);
    }

    public void getMessageList(int page) {
        request(Api.getGankService().getMessageList(LIMIT, page), 0, page);
    }

    public void getVehicleDetails(String vehicleId) {
        request(Api.getGankService().getVehicleDetails(vehicleId), 0, 0);
    }

    public void saveDriverVehicle(DriverVehicle vehicle) {
        request(Api.getGankService().saveDriverVehicle(vehicle), 0, 0);
    }

    public void saveForum(Forum forum) {
        request(Api.getGankService().saveForum(forum), 0, 0);
    }

    /**
     * BranchDetailedActivity calls this from its call button and dials the poster in resultData
     * for any code, so the phone call starts only after this request succeeds; a failure shows a
     * toast instead.
     */
    public void dialTel(Long forumId) {
        request(Api.getGankService().dialTel(forumId), 0, 0);
    }

    public void getCargoDetails(String cargoId) {
        request(Api.getGankService().getCargoDetails(cargoId), 0, 0);
    }

    /**
     * Code 1, apart from receivingOrders (2) and saveCallLog (3), so one screen can issue all
     * three and tell their replies apart.
     */
    public void getCallLog(String cargoId) {
        request(Api.getGankService().getCallLog(cargoId), 1, 0);
    }

    /** The poster confirms the driver: code 2. */
    public void receivingOrders(CallLog callLog) {
        request(Api.getGankService().receivingOrders(callLog), 2, 0);
    }

    public void saveCallLog(CallLog callLog) {
        request(Api.getGankService().saveCallLog(callLog), 3, 0);
    }
}
