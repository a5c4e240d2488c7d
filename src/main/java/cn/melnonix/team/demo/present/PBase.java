package cn.melnonix.team.demo.present;

import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.net.Api;

/**
 * Presenter of the activities; each method's result code is the one its screens switch on.
 */
public class PBase extends BasePresent {

    public void snedSmsCode(String phone) {
        request(Api.getGankService().snedSmsCode(phone), 0, 0);
    }

    public void forgetPass(RegisterUser user) {
        request(Api.getGankService().forgetPass(user), 2, 0);
    }

    public void getAgreement() {
        request(Api.getGankService().getAgreement(), 0, 0);
    }
}
