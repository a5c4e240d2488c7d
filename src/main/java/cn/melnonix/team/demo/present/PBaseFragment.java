package cn.melnonix.team.demo.present;

import cn.melnonix.team.demo.model.Cargo;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.model.UserAddress;
import cn.melnonix.team.demo.net.Api;

/**
 * Presenter of the fragments; each method's result code is the one its screens switch on.
 */
public class PBaseFragment extends BasePresent {

    public void snedSmsCode(String phone) {
        request(Api.getGankService().snedSmsCode(phone), 0, 0);
    }

    public void login(RegisterUser user) {
        request(Api.getGankService().login(user), 1, 0);
    }

    public void registerApp(RegisterUser user) {
        request(Api.getGankService().registerApp(user), 1, 0);
    }

    public void getPersonalData() {
        request(Api.getGankService().getPersonalData(), 0, 0);
    }

    public void getCustomerService(int page, String name, int type) {
        request(Api.getGankService().getCustomerService(LIMIT, page, name, type), 0, page);
    }

    public void getCityList() {
        request(Api.getGankService().getCityList(), 1, 0);
    }

    public void setUserCity(UserAddress address) {
        request(Api.getGankService().setUserCity(address), 3, 0);
    }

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
