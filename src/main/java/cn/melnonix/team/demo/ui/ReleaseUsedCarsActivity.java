/*
 * A form screen for listing a used vehicle: it gathers title, type, registration place and its
 * nature, transfer status, mileage, three dates and price, checks the required ones, and passes a
 * UsedCar on to CarConfigureActivity. The province tree used by the registration-place picker
 * comes from the DiskCache key "citys_new" in initView; when that is missing, it is fetched
 * through the presenter, and resultData case 1 stores the result in citys and in the cache. Option
 * and date pickers write their choice into the matching text view. PagerBottomPopup is a
 * three-column province/city/district picker that shares shengIndex, shiIndex and quIndex with the
 * activity and writes the chosen names and district id back. A sticky "carfinish" event on RxBus
 * closes the screen.
 */
package cn.melnonix.team.demo.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.CityAdapter;
import cn.melnonix.team.demo.adapter.CityQuAdapter;
import cn.melnonix.team.demo.adapter.ScrollLeftAdapter;
import cn.melnonix.team.demo.model.Province;
import cn.melnonix.team.demo.model.UsedCar;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.wuhenzhizao.titlebar.utils.KeyboardConflictCompat;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发布二手车
 */
public class ReleaseUsedCarsActivity extends BaseActivity<PBase> {

  @BindView(cn.droidlover.xdroidmvp.R.id.tv_title)
  EditText tvTitle;
  @BindView(R.id.tv_mark)
  EditText tvMark;
  @BindView(R.id.btn_step)
  SuperButton btnStep;
  @BindView(R.id.tv_vehicleType)
  EditText tvVehicleType;
  @BindView(R.id.tv_nature)
  TextView tvNature;
  @BindView(R.id.tv_transfer)
  TextView tvTransfer;
  @BindView(R.id.tv_productionDate)
  TextView tvProductionDate;
  @BindView(R.id.tv_registrationTime)
  TextView tvRegistrationTime;
  @BindView(R.id.tv_inspectAnnually)
  TextView tvInspectAnnually;
  private String resultCity;
  @BindView(R.id.tv_householdRegister)
  TextView tvHouseholdRegister;
  @BindView(R.id.tv_price)
  EditText tvPrice;
  @BindView(R.id.tv_mileage)
  EditText tvMileage;
  /**
   * These lists are cleared and refilled each time their picker opens, so the index a picker
   * returns always maps into the list it was shown.
   */
  private List<String> carTypeList = new ArrayList<>();
  private List<String> natureList = new ArrayList<>();
  private List<String> transferList = new ArrayList<>();
  /**
   * Holds only the most recently built option picker; every click that opens one builds a new
   * instance.
   */
  OptionsPickerView pvOptions;

  @Override
  public PBase newP() {
    return new PBase();
  }

  @Override
  public void initView() {
    // If the cached JSON cannot be parsed, the exception is only printed and citys stays null, so
    // the fetch below runs just as if nothing were cached.
    String s = DiskCache.getInstance(this).get("citys_new");
    if (s != null) {
      try {
        citys = new Gson().fromJson(s, new TypeToken<List<Province>>() {
        }.getType());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // The loading indicator is hidden here only when no request is made; otherwise the fetch
    // result path has to deal with it.
    if (citys == null) {
      getP().getCityListNew();
    } else {
      hideLoading();
    }
    setTitlebarText("发布二手车");

    // Because the subscription is sticky, a "carfinish" posted before this screen subscribed is
    // still delivered, and any other string is ignored.
    RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {
      @Override
      public void onEvent(String o) {
        if (o.equals("carfinish")) {
          finish();
        }
      }
    });
  }

  @Override
  public void resultData(int what, int arg1, Object result) {
    // what selects the result: 0 only hides the loading popup, and 1 carries the province list.
    switch (what) {
      case 0:
        hideloadingPopup();

        break;
      case 1:
        if (citys != null) {
          citys.isEmpty();
        }
        // The fetched list replaces citys and is kept under "citys_new", where initView reads it.
        List<Province> cityList = (List<Province>) result;
        String json = new Gson().toJson(cityList);
        DiskCache.getInstance(this).put("citys_new", json);
        citys=cityList;

        break;
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    //软键盘挤压父layout
    KeyboardConflictCompat.assistWindow(getWindow());
  }

  /**
   * 隐藏键盘
   */
  public void hideKeyboard() {
    // Hiding is attempted only when the soft keyboard is actually showing.
    if (KeyboardUtils.isSoftInputVisible(this)) {
      KeyboardUtils.hideSoftInput(this);
    }
  }

  @Override
  public void getNetData() {

  }

  @Override
  public void initData(Bundle savedInstanceState) {


  }

  @OnClick({
      R.id.btn_step,


  })
  public void onViewClicked() {
    // Every field is read before any check; mark is read but never required, so an empty mark
    // passes.
    String title = tvTitle.getText().toString();
    String mark = tvMark.getText().toString();
    String vehicleType = tvVehicleType.getText().toString();
    String householdRegister = tvHouseholdRegister.getText().toString();
    String nature = tvNature.getText().toString();
    String transfer = tvTransfer.getText().toString();
    String mileage = tvMileage.getText().toString();
    String registrationTime = tvRegistrationTime.getText().toString();
    String productionDate = tvProductionDate.getText().toString();
    String inspectAnnually  = tvInspectAnnually.getText().toString();
    String tvPriceText = tvPrice.getText().toString();
    // Checks run in this fixed order and stop at the first empty field. For example, with title
    // and vehicle type filled but no registration place, only "请选择户籍地" is shown.
    if (TextUtils.isEmpty(title)) {
      getvDelegate().toastShort(" 请输入标题");
      return;
    }

    if (TextUtils.isEmpty(vehicleType)) {
      getvDelegate().toastShort("请输入车辆类型");
      return;
    }

    if (TextUtils.isEmpty(householdRegister)) {
      getvDelegate().toastShort("请选择户籍地");
      return;
    }
    if (TextUtils.isEmpty(nature)) {
      getvDelegate().toastShort("请输入户籍性质");
      return;
    }
    if (TextUtils.isEmpty(transfer)) {
      getvDelegate().toastShort("请输入过户信息");
      return;
    }
    if (TextUtils.isEmpty(mileage)) {
      getvDelegate().toastShort("请输入表显里程");
      return;
    }
    if (TextUtils.isEmpty(registrationTime)) {
      getvDelegate().toastShort("请输入上牌时间");
      return;
    }
    if (TextUtils.isEmpty(productionDate)) {
      getvDelegate().toastShort("请输入出厂日期");
      return;
    }
    if (TextUtils.isEmpty(inspectAnnually)) {
      getvDelegate().toastShort("请输入年检日期");
      return;
    }
    if (TextUtils.isEmpty(tvPriceText)) {
      getvDelegate().toastShort("请输入售卖价格");
      return;
    }

    UsedCar realseInfo=new UsedCar();
    realseInfo.setTitle(title);
    realseInfo.setMark(mark);
    realseInfo.setVehicleType(vehicleType);
    // The stored value is the tag set by PagerBottomPopup's confirm button (the district's city
    // id), not the displayed names, and the cast expects that tag to be a String.
    realseInfo.setHouseholdRegister((String) tvHouseholdRegister.getTag());
    realseInfo.setNature(nature);
    realseInfo.setTransfer(transfer);
    // A price that is no number, such as a lone ".", is refused as an empty one is.
    try {
      realseInfo.setPrice(new BigDecimal(tvPriceText));
    } catch (NumberFormatException e) {
      getvDelegate().toastShort("请输入售卖价格");
      return;
    }
    realseInfo.setMileage(mileage);
    realseInfo.setRegistrationTime(registrationTime);
    realseInfo.setProductionDate(productionDate);
    realseInfo.setInspectAnnually(inspectAnnually);



    // The partly filled car goes on to the configuration screen; the photo screen after it posts
    // "carfinish" when it is done.
    Router.newIntent(this).to(CarConfigureActivity.class).putSerializable("usedCar",realseInfo).launch();

  }

  @Override
  public void notifyClearUI() {

  }

  /**
   * One handler serves every picker trigger, switching on the clicked view's id; vehicle type can
   * be typed into its EditText or picked through the vehicleType_more view.
   */
  @OnClick({R.id.vehicleType_more,
      R.id.tv_nature,
      R.id.tv_transfer,
      R.id.tv_productionDate,
      R.id.tv_registrationTime,
      R.id.tv_householdRegister,
      R.id.tv_inspectAnnually,
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.vehicleType_more://车辆类型
        // Without the clear, a second open would show each of the seven types twice, and options1
        // would still index the grown list.
        carTypeList.clear();
        carTypeList.add("牵引车");
        carTypeList.add("自卸车");
        carTypeList.add("载货车");
        carTypeList.add("特种车");
        carTypeList.add("中卡");
        carTypeList.add("微卡");
        carTypeList.add("轻卡");

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int option2, int options3, View v) {
            // options1 is the position in the one-level picker, so it indexes carTypeList
            // directly.
            tvVehicleType.setText(carTypeList.get(options1));
          }
        })
            .build();
        pvOptions.setPicker(carTypeList);//一级选择器
        pvOptions.setTitleText("请选择车辆类型");
        pvOptions.show();
        break;
      case R.id.tv_nature:
        natureList.clear();
        natureList.add("公司户");
        natureList.add("个人户");
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int option2, int options3, View v) {
            tvNature.setText(natureList.get(options1));
          }
        })
            .build();
        pvOptions.setPicker(natureList);//一级选择器
        pvOptions.setTitleText("请选择户籍性质");
        pvOptions.show();
        break;
      case R.id.tv_transfer:
        transferList.clear();
        transferList.add("可提档过户");
        transferList.add("不可提档过户");
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int option2, int options3, View v) {
            tvTransfer.setText(transferList.get(options1));
          }
        })
            .build();
        pvOptions.setPicker(transferList);//一级选择器
        pvOptions.setTitleText("请选择过户信息");
        pvOptions.show();
        break;
      case R.id.tv_productionDate://出厂日期
        hideKeyboard();
        // The type flags show only year, month and day, and the date is written as a four-digit
        // year, two-digit month and two-digit day joined by dashes; the other two date cases below
        // follow the same pattern.
        final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        TimePickerBuilder build1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
          @Override
          public void onTimeSelect(Date date, View v) {
            tvProductionDate.setText(sdf1.format(date));
          }
        }).setType(new boolean[] { true, true, true, false, false, false });
        build1.build().show();
        break;
      case R.id.tv_inspectAnnually://年检

        hideKeyboard();
        final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        TimePickerBuilder build2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
          @Override
          public void onTimeSelect(Date date, View v) {
            tvInspectAnnually.setText(sdf2.format(date));
          }
        }).setType(new boolean[] {true, true, true, false, false, false });
        build2.build().show();
        break;
      case R.id.tv_registrationTime://上牌时间
        hideKeyboard();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        TimePickerBuilder build0 = new TimePickerBuilder(this, new OnTimeSelectListener() {
          @Override
          public void onTimeSelect(Date date, View v) {
            tvRegistrationTime.setText(sdf.format(date));
          }
        }).setType(new boolean[] { true, true, true, false, false, false });
        build0.build().show();
        break;
      case R.id.tv_householdRegister://户籍所在地

        // The popup reads element 0 of the list at each level as soon as it is created, so it must
        // not open until a non-empty list has arrived from the cache or the fetch.
        if (citys == null||citys.isEmpty()) {
          getvDelegate().toastShort("请稍等，获取城市中");
          return;
        }
        // moveUpToKeyboard(false) keeps the popup from moving when the soft keyboard is up.
        new XPopup.Builder(this)
            .moveUpToKeyboard(false)
            .asCustom(new PagerBottomPopup(ReleaseUsedCarsActivity.this,"选择户籍所在地",tvHouseholdRegister))
            .show();

        break;
    }
  }

  /**
   * Null until the cache is parsed or the fetch delivers; the popup reads it through getCity.
   */
  private List<Province> citys;
  public List<Province> getCity() {
    return citys;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The BindView fields and OnClick handlers are connected only by this call, so they are null
    // or inactive before it runs.
    ButterKnife.bind(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_release_used_cars;
  }

  /**
   * Positions of the chosen province, its city and that city's district; the popup's listeners
   * write them and its confirm button reads them.
   */
  private int shiIndex, shengIndex, quIndex;
  /**
   * Holds the last confirmed "province city district" text.
   */
  private String city;

  /**
   * 城市选择器弹框
   */
  public class PagerBottomPopup extends BottomPopupView {
    private String titles;
    private TextView textView;

    /**
     * textView is the view that receives the chosen names as text and the district id as its tag.
     */
    public PagerBottomPopup(@NonNull Context context,String title,TextView textView ) {
      super(context);
      this.titles=title;
      this.textView=textView;
    }

    @Override
    protected void onCreate() {
      super.onCreate();

      // The list reference is taken once, when the popup is created, and every listener below
      // works on that reference.
      List<Province> citys = getCity();

      TextView tv_cancel = findViewById(cn.droidlover.xdroidmvp.R.id.tv_cancel);

      TextView title= findViewById(com.wang.avi.R.id.title);
      title.setText(titles);
      TextView tv_ok = findViewById(R.id.btn_ok);

      tv_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
        }
      });
      tv_ok.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The names are joined with single spaces from the current indexes. For example, with
          // shengIndex 1, shiIndex 0 and quIndex 2, the text is the name of province 1, then its
          // first city, then that city's third district.
          city = citys.get(shengIndex).getName() + " " + citys.get(shengIndex).getChildren().get(shiIndex).getName() + " " + citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getName();
          textView.setText(city);
          Object cityId = citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getCityId();
          // The tag carries the district id that onViewClicked() later reads when building the
          // UsedCar.
          textView.setTag(cityId);
          dismiss();
        }
      });
      /**
       * 省 市 区
       */
      RecyclerView sheng = findViewById(R.id.sheng);
      RecyclerView shi = findViewById(R.id.shi);
      RecyclerView qu = findViewById(R.id.qu);

      sheng.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
      shi.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
      qu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

      // The popup opens with the first province, city and district selected; setType(1) marks the
      // highlighted item for the adapters. This requires the first province to have a city and
      // that city to have a district.
      shengIndex = 0;
      citys.get(0).setType(1);
      //省的适配器
      ScrollLeftAdapter shenAdapter = new ScrollLeftAdapter(R.layout.scroll_left, citys);
      sheng.setAdapter(shenAdapter);

      List<Province> shichild = new ArrayList<>();
      citys.get(0).getChildren().get(0).setType(1);
      shiIndex = 0;
      //市的适配器
      CityAdapter shiAdapter = new CityAdapter(R.layout.item_city, citys.get(0).getChildren());
      shi.setAdapter(shiAdapter);

      List<Province> quchild = new ArrayList<>();
      citys.get(0).getChildren().get(0).getChildren().get(0).setType(1);
      //区的适配器
      CityQuAdapter quAdapter = new CityQuAdapter(R.layout.item_city, citys.get(0).getChildren().get(0).getChildren());
      qu.setAdapter(quAdapter);
      quIndex = 0;
      //区的选中监听
      quAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
          Province district = (Province) adapter.getData().get(postion);
          for (Province item : (List<Province>) adapter.getData()) {
            item.setType(0);
          }
          DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(qu, postion);
          quIndex = postion;
          district.setType(1);
          quAdapter.notifyDataSetChanged();

        }
      });
      //市的选中监听
      shiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {

          Province cityItem = (Province) adapter.getData().get(postion);
          //处理区
          cityItem.getChildren().get(0).setType(1);
          quAdapter.setNewData(cityItem.getChildren());
          for (Province item : (List<Province>) adapter.getData()) {
            item.setType(0);
          }

          //处理市
          shiIndex = postion;
          DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(shi, postion);
          cityItem.setType(1);
          shiAdapter.notifyDataSetChanged();

          // quIndex goes back to 0 so that confirm picks the district highlighted above and not a
          // position from the previous city.
          quIndex = 0;
        }
      });
      //省的选中监听
      shenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
          Province province = (Province) adapter.getData().get(postion);
          //处理省
          shengIndex = postion;
          //默认选中第一个
          Province firstShi = province.getChildren().get(0);
          firstShi.setType(1);

          shi.setAdapter(shiAdapter);
          DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(sheng, postion);
          // The first city's districts are all cleared before its first one is marked below, so
          // only one district shows as chosen.
          for (Province child : firstShi.getChildren()) {
            child.setType(0);
          }
          //处理市的ui数据
          shiAdapter.setNewData(province.getChildren());

          //处理区的数据
          shiIndex = 0;
          quIndex = 0;

          firstShi.getChildren().get(0).setType(1);
          quAdapter.setNewData(firstShi.getChildren());
          qu.setAdapter(quAdapter);

          // All provinces are cleared before the tapped one is marked; reversing the order would
          // leave no province highlighted.
          for (Province child : citys) {
            child.setType(0);
          }




          //处理省的ui数据
          province.setType(1);
          shenAdapter.notifyDataSetChanged();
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
      // The popup is at most three quarters of the window height; for a window 1920 pixels tall,
      // that is 1440.
      return (int) (XPopupUtils.getWindowHeight(getContext()) * .75f);
    }
    @Override
    protected int getImplLayoutId() {
      // This layout has to contain the tv_cancel, title, btn_ok, sheng, shi and qu ids that
      // onCreate looks up.
      return R.layout.city;
    }
  }
}
