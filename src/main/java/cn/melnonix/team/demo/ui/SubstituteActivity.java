package cn.melnonix.team.demo.ui;

/**
 * Details of the designated-driver post given by the "releaseId" extra, shown as a recruitment
 * post is.
 */
public class SubstituteActivity extends ReleaseActivity {

    /**
     * Only the title differs; the request and the display come from ReleaseActivity.
     */
    @Override
    public void initView() {
        setTitlebarText("代驾详情");
    }
}
