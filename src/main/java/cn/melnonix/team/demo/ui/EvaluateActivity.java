/*
 * Shows a user's profile with their good, neutral and bad rating counts, and a paged list of their
 * evaluations filtered by one of three types chosen through tabs. The user id and the optional
 * cargo id come from the launching intent. When there is a cargo id, a button opens a bottom popup
 * where a star rating and some text become a new evaluation. Requests go out through the presenter
 * and come back through resultData, keyed by gStatus: 0 carries a page of evaluations, 1 confirms
 * a saved evaluation, and 2 carries the profile. pageNo and evaluateType are shared by the tabs,
 * the refresh and load-more listeners and the result handler.
 */
package cn.melnonix.team.demo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.EvaluateAdapter;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.Evaluate;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;
import com.azhong.ratingbar.OnChangeListener;
import com.azhong.ratingbar.RatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity<PBase> {
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.kilometers)
    TextView kilometers;
    @BindView(R.id.tv_ev1)
    TextView tvEv1;
    @BindView(R.id.tv_ev2)
    TextView tvEv2;
    @BindView(R.id.tv_ev3)
    TextView tvEv3;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.btn_evaluate)
    SuperButton btnEvaluate;

    private EvaluateAdapter adapter;//列表适配器
    /**
     * Next page that load-more will request. Every reload sets it back to 1, and each handled page
     * moves it on by one.
     */
    private int pageNo = 1;//页码
    /**
     * This is the same list handed to the adapter; resultData only ever clears it and appends to
     * it before notifying the adapter.
     */
    private List<Evaluate> list = new ArrayList<>();//数据
    private String userId;//用户id
    /**
     * 0, 1 or 2 for good, neutral or bad. The tabs set it and every list request sends it. It
     * starts at 0, which is the first tab's value.
     */
    private Integer evaluateType = 0;//评价类型
    /**
     * Optional intent extra. When it is empty the evaluate button is hidden; otherwise it is
     * attached to any evaluation submitted from the popup.
     */
    private String cargoId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both requests send userId, which initView reads from the intent. Page 1 of the current
        // type is loaded alongside the profile.
        getP().getUserEvaluateList(1, userId, evaluateType);//用户评价列表
        getP().getPersonalInfo(userId);
    }

    @Override
    public void initView() {
        // Runs before the extras are read. It only sets up the list and its listeners, and these
        // read userId when they fire.
        setAdapter();
        setTitlebarText("用户信息");
        userId = getIntent().getStringExtra("userId");
        cargoId = getIntent().getStringExtra("cargoId");

        // With no cargo id, the title switches to the management title and the evaluate button is
        // hidden, so the popup cannot be opened.
        if(TextUtils.isEmpty(cargoId) || cargoId == null){
            setTitlebarText("评价管理");

            btnEvaluate.setVisibility(View.GONE);
        }

    }

    @Override
    public void getNetData() {

    }

    @Override
    public void resultData(int gStatus, int rStatus, Object resultData) {
        switch (gStatus) {
            case 0:
                // A list result: datas.data is one page of evaluations and datas.maxPizes is the
                // page count used below.
                Datas datas = (Datas) resultData;
                // rStatus 1 replaces the list (first page or refresh) and offers more again; any
                // other value appends a further page to what is already shown.
                if (rStatus == 1) {
                    mRecyclerView.setNoMore(false);
                    list.clear();
                    list.addAll(datas.data);
                    adapter.notifyDataSetChanged();
                } else {
                    list.addAll(datas.data);
                    adapter.notifyDataSetChanged();
                }
                // The page is handled, so the footer may ask for the next one. Once the current
                // page reaches maxPizes, the footer stops offering more; pageNo still advances, so
                // the next onLoadMore asks for the page after the last one loaded.
                mRecyclerView.loadMoreComplete();
                // For example, with maxPizes 3: page 1 leaves pageNo at 2, page 2 leaves it at 3,
                // and page 3 sets no-more and leaves it at 4.
                if (datas.maxPizes <= pageNo) {
                    mRecyclerView.setNoMore(true);
                }
                pageNo++;

                break;
            case 1:
                getvDelegate().toastShort("评价成功");
                // A new evaluation changes both the list and the rating counts, so paging restarts
                // and both are fetched again.
                pageNo = 1;
                getP().getUserEvaluateList(1, userId, evaluateType);//用户评价列表
                getP().getPersonalInfo(userId);
                break;

            case 2:
                RegisterUser user = (RegisterUser) resultData;
                // ms_icon is passed for both image slots of the loader options.
                ILFactory.getLoader().loadNet(head, user.pic, new ILoader.Options(R.mipmap.ms_icon, R.mipmap.ms_icon));
                name.setText(user.name);
                // Guards the division when the user has no ratings. In that case only "0%" is
                // shown, without the label.
                if(user.hp + user.zp + user.cp == 0){
                    kilometers.setText("0%");
                }else{
                    // Integer percentage, truncated. For hp 7, zp 2, cp 1 it gives 700 / 10 = 70%;
                    // for hp 2, zp 1, cp 0 it gives 200 / 3 = 66%.
                    kilometers.setText("好评率：" + (user.hp * 100 / (user.hp + user.zp + user.cp)) + "%");
                }
                tvEv1.setText("好评(" + user.hp + ")");
                tvEv2.setText("中评(" + user.zp + ")");
                tvEv3.setText("差评(" + user.cp + ")");
                break;

        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);

        // The adapter is built over the field list, which resultData fills in place and then
        // notifies.
        adapter = new EvaluateAdapter(list);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 of the current type. The header is closed right
                // after the request is sent, not when the data arrives.
                pageNo = 1;
                getP().getUserEvaluateList(1, userId, evaluateType);
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Loading ends in resultData once this page is handled, or in notifyClearUI if it
                // fails, so a further scroll meanwhile asks for nothing.
                getP().getUserEvaluateList(pageNo, userId, evaluateType);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Ends both the load-more footer and the refresh header and marks that there are no more
     * pages. Further scrolling then makes no request until a page-1 result calls setNoMore(false)
     * again. The loading view is hidden only when the list already holds items.
     */
    @Override
    public void notifyClearUI() {
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setNoMore(true);
        mRecyclerView.refreshComplete();

        if (!list.isEmpty()) {
            hideLoading();
        }
    }

    /**
     * Any returning result, whatever its request or result code, reloads page 1 of the current
     * type; the profile is not fetched again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pageNo = 1;
        getP().getUserEvaluateList(1, userId, evaluateType);
    }

    /**
     * Bottom popup for writing an evaluation. As an inner class it reads the activity's userId and
     * cargoId and sends through the activity's presenter. type holds the rating class, 0 good, 1
     * neutral, 2 bad, the same codes as evaluateType.
     */
    public class PagerBottomPopup extends BottomPopupView {
        int type = 0;

        public PagerBottomPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            // Reset on each creation, so a submission with the stars untouched is sent as good
            // (0).
            type = 0;

            EditText tv_ask = findViewById(R.id.tv_ask);
            TextView tv_status = findViewById(R.id.tv_status);
            // The cancel view comes from the library's resource ids. The same variable is reused
            // for the submit button below.
            TextView view1 = findViewById(cn.droidlover.xdroidmvp.R.id.tv_cancel);
            RatingBar mRatingBar = findViewById(R.id.ratingbar);
            view1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            mRatingBar.setOnStarChangeListener(new OnChangeListener() {
                @Override
                public void onChange(int i) {
                    int star = mRatingBar.getStar();
                    // Maps stars to type: 3 or fewer is bad (2), 4 to 6 is neutral (1), 7 or more
                    // is good (0). For example, 5 stars shows neutral and sets type 1.
                    if (star <= 3) {
                        tv_status.setText("差评");
                        type = 2;
                    } else if (star > 3 && star < 7) {
                        tv_status.setText("中评");
                        type = 1;
                    } else {
                        tv_status.setText("好评");
                        type = 0;
                    }
                }
            });
            view1 = findViewById(R.id.btn_submit);
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = tv_ask.getText().toString();
                    // Empty text keeps the popup open and shows a prompt. Otherwise the evaluation
                    // is sent and the popup closes at once; success is reported later through
                    // resultData case 1.
                    if(TextUtils.isEmpty(content)){
                        getvDelegate().toastShort("请输入评价内容");
                        return;
                    }
                    Evaluate evaluate = new Evaluate();
                    evaluate.setType(type);
                    evaluate.setUserId(userId);
                    evaluate.setMark(content);
                    evaluate.setCargoId(cargoId);
                    getP().saveEvaluate(evaluate);
                    dismiss();
                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
        }

        @Override
        protected int getMaxHeight() {
            // Caps the popup at 80% of the window height, for example 1600 px for a 2000 px
            // window.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.item_evaluate;
        }
    }
    @OnClick({R.id.btn_evaluate, R.id.tv_ev1, R.id.tv_ev2, R.id.tv_ev3, R.id.lianxi, R.id.add1, R.id.siji})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_evaluate:
                new XPopup.Builder(this)
                        .moveUpToKeyboard(true)//移动到软键盘上面
                        .asCustom(new PagerBottomPopup(this))
                        .show();
                break;
            // Each tab highlights itself, resets the other two, sets the type and reloads from
            // page 1, so paging starts again.
            case R.id.tv_ev1:
                tvEv1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_button_select));
                tvEv1.setTextColor(ContextCompat.getColor(this, com.allen.library.R.color.white));
                tvEv2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_button));
                tvEv2.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvEv3.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_button));
                tvEv3.setTextColor(ContextCompat.getColor(this, R.color.black));
                evaluateType = 0;
                pageNo = 1;
                getP().getUserEvaluateList(1, userId, evaluateType);
                break;
            case R.id.tv_ev2:
                tvEv2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_button_select));
                tvEv2.setTextColor(ContextCompat.getColor(this, com.allen.library.R.color.white));
                tvEv1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_button));
                tvEv1.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvEv3.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_button));
                tvEv3.setTextColor(ContextCompat.getColor(this, R.color.black));
                evaluateType = 1;
                pageNo = 1;
                getP().getUserEvaluateList(1, userId, evaluateType);
                break;
            case R.id.tv_ev3:
                tvEv3.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_button_select));
                tvEv3.setTextColor(ContextCompat.getColor(this, com.allen.library.R.color.white));
                tvEv1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_button));
                tvEv1.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvEv2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_button));
                tvEv2.setTextColor(ContextCompat.getColor(this, R.color.black));
                evaluateType = 2;
                pageNo = 1;
                getP().getUserEvaluateList(1, userId, evaluateType);
                break;
        }
    }
}
