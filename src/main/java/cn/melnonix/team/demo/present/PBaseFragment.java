/*
 * The fragments' counterpart of PBase: the same request pattern, all through the main Api service,
 * with codes chosen per screen. snedSmsCode and getCatBrandList exist in both presenters, and
 * getCatBrandList reports code 3 here but 0 in PBase. Every paged call sends LIMIT and passes its
 * page on as arg.
 */
package cn.melnonix.team.demo.present;

import cn.melnonix.team.demo.model.Cargo;
import cn.melnonix.team.demo.model.Comment;
import cn.melnonix.team.demo.model.DriverVehicle;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.model.Release;
import cn.melnonix.team.demo.model.UsedCar;
import cn.melnonix.team.demo.model.UserAddress;
import cn.melnonix.team.demo.net.Api;

/**
 * Presenter of the fragments; each method's result code is the one its screens switch on.
 */
public class PBaseFragment extends BasePresent {

    public void snedSmsCode(String phone) {
        request(Api.getGankService().snedSmsCode(phone), 0, 0);
    }

    /**
     * login and registerApp share code 1, so a screen tells them apart only by which one it sent.
     */
    public void login(RegisterUser user) {
        request(Api.getGankService().login(user), 1, 0);
    }

    public void registerApp(RegisterUser user) {
        request(Api.getGankService().registerApp(user), 1, 0);
    }

    public void getPersonalData() {
        request(Api.getGankService().getPersonalData(), 0, 0);
    }

    /**
     * name and type are filters sent as given; the page returns as arg.
     */
    public void getCustomerService(int page, String name, int type) {
        request(Api.getGankService().getCustomerService(LIMIT, page, name, type), 0, page);
    }

    public void getCityList() {
        request(Api.getGankService().getCityList(), 1, 0);
    }

    public void getReleaseList(int page, Release release) {
        request(Api.getGankService().getReleaseList(LIMIT, page, release), 0, page);
    }

    public void getCatBrandList() {
        request(Api.getGankService().getCatBrandList(), 3, 0);
    }

    public void getUseCarList(int page, UsedCar usedCar) {
        request(Api.getGankService().getUseCarList(LIMIT, page, usedCar), 0, page);
    }

    /** Nothing on the boards switches on code 5: the chosen city is only kept. */
    public void setUserCity(UserAddress address) {
        request(Api.getGankService().setUserCity(address), 5, 0);
    }

    public void getVehicleList(int page, DriverVehicle vehicle) {
        request(Api.getGankService().getVehicleList(LIMIT, page, vehicle), 0, page);
    }

    /**
     * Unpaged, on code 4, so its reply cannot be confused with the code-0 pages of getVehicleList.
     */
    public void getTopVehicleList(DriverVehicle vehicle) {
        request(Api.getGankService().getTopVehicleList(vehicle), 4, 0);
    }

    /**
     * Code 3, like deteltCargo and settingValid; deleteForum and deleteComment use 4.
     */
    public void deteltVehicle(String vehicleId) {
        request(Api.getGankService().deteltVehicle(vehicleId), 3, 0);
    }

    public void getMyVehicleList(int page, int type) {
        request(Api.getGankService().getMyVehicleList(LIMIT, page, type), 0, page);
    }

    public void getMyCargoList(int page, int status) {
        request(Api.getGankService().getMyCargoList(LIMIT, page, status), 0, page);
    }

    public void deteltCargo(String cargoId) {
        request(Api.getGankService().deteltCargo(cargoId), 3, 0);
    }

    public void getOrderList(int page) {
        request(Api.getGankService().getOrderList(LIMIT, page), 0, page);
    }

    /**
     * Code 1, shared with login, registerApp, getCityList and deteltRelease.
     */
    public void complete(String cargoId) {
        request(Api.getGankService().complete(cargoId), 1, 0);
    }

    public void getMessageCount() {
        request(Api.getGankService().getMessageCount(), 0, 0);
    }

    public void getMyUseCarList(int page) {
        request(Api.getGankService().getMyUseCarList(LIMIT, page), 0, page);
    }

    public void getMyReleaseList(int page) {
        request(Api.getGankService().getMyReleaseList(LIMIT, page), 0, page);
    }

    public void deteltRelease(String releaseId) {
        request(Api.getGankService().deteltRelease(releaseId), 1, 0);
    }

    /**
     * type is an int here but a String in getBranchForumList; each is passed through as given.
     */
    public void getMyForumList(int page, int type) {
        request(Api.getGankService().getMyForumList(LIMIT, page, type), 0, page);
    }

    public void deleteForum(Long forumId) {
        request(Api.getGankService().deleteForum(forumId), 4, 0);
    }

    public void getBranchForumList(int page, String type, String branchId) {
        request(Api.getGankService().getBranchForumList(LIMIT, page, type, branchId), 0, page);
    }

    /**
     * The only paged call here not on code 0: comments come back as code 5 with the page as arg,
     * so the comments page can tell its list replies from its save replies on code 6.
     */
    public void getCommentList(int page, String forumId) {
        request(Api.getGankService().getCommentList(LIMIT, page, forumId), 5, page);
    }

    public void settingValid(String commentId) {
        request(Api.getGankService().settingValid(commentId), 3, 0);
    }

    /**
     * Code 4 like deleteForum, so a screen offering both deletions sees them in one branch.
     */
    public void deleteComment(Long commentId) {
        request(Api.getGankService().deleteComment(commentId), 4, 0);
    }

    /**
     * Sent by BranchDetailedActivity through its comments page, which reloads on code 6.
     */
    public void saveComment(Comment comment) {
        request(Api.getGankService().saveComment(comment), 6, 0);
    }

    public void getTelList(int page, String forumId) {
        request(Api.getGankService().getTelList(LIMIT, page, forumId), 0, page);
    }

    /**
     * cargo is the filter object sent with the page; getTopList takes one too, without paging.
     */
    public void getCargoList(int page, Cargo cargo) {
        request(Api.getGankService().getCargoList(LIMIT, page, cargo), 0, page);
    }

    /** Pinned cargo for the marquee: code 4. */
    public void getTopList(Cargo cargo) {
        request(Api.getGankService().getTopList(cargo), 4, 0);
    }

    /** The poster's profile for the posting gate: code 2. */
    public void verification() {
        request(Api.getGankService().verification(), 2, 0);
    }
}
