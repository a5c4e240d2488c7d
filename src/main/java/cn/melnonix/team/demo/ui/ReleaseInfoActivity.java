/*
 * Screen for composing a job posting and sending it through the presenter. Form fields, benefit
 * chips, a driving-licence picker, a three-level location popup and a photo grid collect the
 * input, and the send button checks it before passing a Release to getP().saveRelease. The
 * location tree comes from the disk cache under "citys_new", or else from getP().getCityListNew.
 * Presenter results come back through resultData, keyed by an integer tag. The location popup is
 * an inner class that writes the outer shengIndex, shiIndex and quIndex fields, and its OK button
 * reads them back to build the chosen location.
 */
package cn.melnonix.team.demo.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.CityAdapter;
import cn.melnonix.team.demo.adapter.CityQuAdapter;
import cn.melnonix.team.demo.adapter.ScrollLeftAdapter;
import cn.melnonix.team.demo.model.Province;
import cn.melnonix.team.demo.model.Release;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.nanchen.compresshelper.CompressHelper;
import com.wuhenzhizao.titlebar.utils.KeyboardConflictCompat;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ReleaseInfoActivity extends BaseActivity<PBase> implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    /**
     * Request codes. RC_PHOTO_PREVIEW and REQUEST_CROP_PHOTO are only compared in
     * onActivityResult; this class starts only the picker, and it uses RC_CHOOSE_PHOTO.
     */
    private final static int RC_PHOTO_PREVIEW = 2;
    private final static int RC_CHOOSE_PHOTO = 1;
    private final static int PRC_PHOTO_PICKER = 1;
    private final static int REQUEST_CROP_PHOTO = 1001;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout snplMomentAddPhotos;
    @BindView(cn.droidlover.xdroidmvp.R.id.tv_title)
    EditText tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_mark)
    EditText tvMark;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.tv_tel)
    EditText tvTel;
    /**
     * Benefit labels shown as chips. mFlowLayout.getSelectedList returns positions in this list,
     * so its order must match the adapter given in initView.
     */
    private List<String> list = new ArrayList<String>();
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.btn_step)
    SuperButton btnStep;
    @BindView(R.id.tv_driving)
    TextView tvDriving;
    /**
     * Licence codes, cleared and refilled on each tv_driving click, so the picker's options1
     * always indexes this exact list.
     */
    private List<String> licenceList = new ArrayList<>();
    OptionsPickerView pvOptions;
    /**
     * Province tree: each Province's children are cities, and each city's children are districts.
     * It stays null until the cache parses or resultData tag 1 arrives.
     */
    private List<Province> citys;
    /**
     * Current popup selection at each level. The popup's click handlers write these and its OK
     * button reads them, so they must stay valid indices into the lists now shown.
     */
    private int shengIndex;
    private int shiIndex;
    private int quIndex;
    private String resultCity;
    /**
     * Last joined "province city district" text, written by the popup's OK button.
     */
    private String city;

    public List<Province> getCity() {
        return citys;
    }

    @Override
    public PBase newP() {
        return new PBase();
    }


    @Override
    public void initView() {
        setTitlebarText("发布招聘");
        // Reads the province tree cached by resultData tag 1 on an earlier run, or null if nothing
        // has been stored.
        String json = DiskCache.getInstance(this).get("citys_new");
        if (json != null) {
            try {
                // If the JSON fails to parse, the exception is only printed and citys stays null,
                // so the branch below falls back to a network fetch.
                citys = new Gson().fromJson(json, new TypeToken<List<Province>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (citys == null) {
            getP().getCityListNew();
        } else {
            // The loading indicator is only hidden here when the cache was enough. Otherwise it
            // stays up, as the fetched result does not hide it.
            hideLoading();
        }

        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Pre-fills the contact phone from shared preferences, or leaves the field empty if no
        // "phone" value exists.
        String phone = SharedPref.getInstance(this).getString("phone", "");
        tvTel.setText(phone);
        // Cleared first so a repeated initView does not duplicate labels, which would shift chip
        // positions against this list.
        list.clear();
        list.add("五险一金");
        list.add("包吃");
        list.add("包住");
        list.add("双休");
        list.add("年底双薪");
        list.add("住房补助");
        list.add("话费补助");
        list.add("交通补助");
        list.add("餐费补助");
        list.add("加班补助");
        mFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflated with attachToRoot false because the TagAdapter returns the view and the
                // flow layout adds it itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                tv.setText(o);
                return tv;
            }
        });
        // The grid starts with a limit of 3. Both add-photo paths raise it to 6 before opening the
        // picker.
        snplMomentAddPhotos.setMaxItemCount(3);
        snplMomentAddPhotos.setDelegate(this);
        snplMomentAddPhotos.setSortable(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_info;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void notifyClearUI() {

    }

    @Override
    public void resultData(int tag, int code, Object data) {
        // Tag 0 means the save succeeded, tag 1 carries the province list, and tag 2 carries path
        // strings that are appended to the photo grid.
        switch (tag) {
            case 0:
                hideloadingPopup();
                getvDelegate().toastShort("发布成功");
                // Broadcasts "Refresh1" so other subscribers can reload, then closes this screen.
                RxBus.getDefault().post("Refresh1");
                finish();
                break;

            case 1:
                citys = (List<Province>) data;
                if (citys != null && !citys.isEmpty()) {

                }

                // Stores the fresh list as JSON, replacing any older cache, so the next initView
                // can skip the fetch.
                citys = (List<Province>) data;
                String json = new Gson().toJson(citys);
                DiskCache.getInstance(this).put("citys_new", json);
                break;
            case 2:
                ArrayList<String> models = (ArrayList<String>) data;
                // addMoreData appends rather than replaces, so the grid's item count grows and the
                // next picker launch offers fewer slots.
                snplMomentAddPhotos.addMoreData(models);
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        KeyboardConflictCompat.assistWindow(getWindow());
    }

    private List<String> pics = new ArrayList<>();

    @OnClick({R.id.btn_step, R.id.snpl_moment_add_photos,R.id.tv_city,R.id.tv_driving})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_step:
                String title = tvTitle.getText().toString();
                String mark = tvMark.getText().toString();
                String cityName = tvCity.getText().toString();

                String type = tvType.getText().toString();
                String tel = tvTel.getText().toString();
                String driving = tvDriving.getText().toString();
                // Fields are checked in this order, and only the first empty one is reported. With
                // driving and contact filled but the description empty, only the description
                // prompt shows.
                if (TextUtils.isEmpty(driving)) {
                    getvDelegate().toastShort(" 请输入驾照类型");
                    return;
                }

                if (TextUtils.isEmpty(type)) {
                    getvDelegate().toastShort(" 请输入联系人");
                    return;
                }
                if (TextUtils.isEmpty(mark)) {
                    getvDelegate().toastShort("请输入招聘岗位、任职要求、公司介绍等等");
                    return;
                }
                if (TextUtils.isEmpty(cityName)) {
                    getvDelegate().toastShort("请选择城市");
                    return;
                }
                if (TextUtils.isEmpty(tel)) {
                    getvDelegate().toastShort("请输入联系电话");
                    return;
                }
                // Each selected chip is followed by a comma, trailing comma included. Selecting
                // positions 0 and 2 gives "五险一金,包住,", and selecting none gives "".
                String label = "";
                for (Integer index : mFlowLayout.getSelectedList()) {
                    label = label + list.get(index) + ",";
                }

                Release release = new Release();
                // The tag holds the district cityId that the popup's OK button set together with
                // the shown text. The id is sent, not the displayed name.
                release.setCitys(tvCity.getTag().toString());
                release.setMark(mark);
                release.setTel(tel);
                // The title is taken from the tv_type field, the one whose empty check asks for a
                // contact, and the type is fixed at 0.
                release.setTitle(type);
                release.setType(0);
                release.setTag(label);
                release.setDriving(driving);

                ArrayList<String> datas = snplMomentAddPhotos.getData();
                String pic = "";
                // Paths are joined with commas and no trailing one. ["a","b","c"] becomes "a,b,c",
                // and an empty grid gives "".
                for (int i = 0; i < datas.size(); i++) {
                    if ((i + 1) == datas.size()) {
                        pic = pic + datas.get(i);
                    } else {
                        pic = pic + datas.get(i) + ",";
                    }
                }
                release.setPic(pic);

                // The loading popup stays up until resultData tag 0 hides it.
                showloadingPopup("请稍等...");
                getP().saveRelease(release);

                break;

            case R.id.snpl_moment_add_photos:
                snplMomentAddPhotos.setMaxItemCount(6);
                choicePhotoWrapper();
                break;

            case R.id.tv_city:
                // The popup indexes citys.get(0) right away, so opening it before the tree has
                // loaded would fail. The toast asks the user to wait instead.
                if (citys == null || citys.isEmpty()) {
                    getvDelegate().toastShort("请稍等，获取城市中");
                    return;
                }
                new XPopup.Builder(this)
                        .moveUpToKeyboard(false)
                        .asCustom(new PagerBottomPopup(this, "选择所在地", tvCity))
                        .show();


                break;
            case R.id.tv_driving:
                licenceList.clear();
                licenceList.add("A1");
                licenceList.add("A2");
                licenceList.add("A3");
                licenceList.add("B1");
                licenceList.add("B2");
                licenceList.add("C1");
                licenceList.add("C2");
                licenceList.add("C3");
                licenceList.add("C4");
                // options1 is the index into licenceList. Picking the fifth entry shows "B2" and
                // stores Integer 4 as the tag; the send button reads only the text.
                pvOptions = new OptionsPickerBuilder(
                        this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int
                            option2, int options3, View v) {
                        tvDriving.setText(licenceList.get(options1));
                        tvDriving.setTag(options1);
                    }
                }).build();
                pvOptions.setPicker(licenceList);
                pvOptions.setTitleText("请选择驾照类型");
                pvOptions.show();
                break;

        }
    }


    /**
     * Bottom sheet with three linked lists (province, city, district). A row's type is set to 1 to
     * mark it highlighted and reset to 0 otherwise. Because those flags live on the shared
     * Province objects, they persist between openings.
     */
    public class PagerBottomPopup extends BottomPopupView {

        private String titles;
        private TextView textView;

        public PagerBottomPopup(@NonNull Context context, String titles, TextView textView) {
            super(context);
            this.titles = titles;
            this.textView = textView;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            // Takes the outer list once. Each click on tv_city creates a new popup, so every
            // opening sees the current tree.
            final List<Province> citys = getCity();
            TextView cancle = findViewById(R.id.tv_cancel);
            TextView title = findViewById(R.id.title);
            title.setText(titles);
            TextView btnOk = findViewById(R.id.btn_ok);
            cancle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    dismiss();
                }
            });
            btnOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds "province city district" with single spaces from the three outer
                    // indices, such as indices 0/0/0 giving the first name at each level.
                    city = citys.get(shengIndex).getName() + " " +
                            citys.get(shengIndex).getChildren().get(shiIndex).getName() + " " +
                            citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getName();
                    textView.setText(city);

                    // The district's cityId goes on the target view's tag, which the send button
                    // reads as the location to submit.
                    textView.setTag(citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getCityId());
                    dismiss();
                }
            });
            final RecyclerView sheng = findViewById(R.id.sheng);
            final RecyclerView shi = findViewById(R.id.shi);
            final RecyclerView qu = findViewById(R.id.qu);
            sheng.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            shi.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            qu.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));


            // Opens on the first province, its first city and that city's first district. Each of
            // those lists must be non-empty, or get(0) throws.
            shengIndex = 0;
            citys.get(0).setType(1);

            final ScrollLeftAdapter shenAdapter = new ScrollLeftAdapter(R.layout.scroll_left, citys);
            sheng.setAdapter(shenAdapter);

            List<Province> shiList = new ArrayList<>();
            shiList = citys.get(0).getChildren();
            shiList.get(0).setType(1);
            shiIndex = 0;
            final CityAdapter shiAdapter = new CityAdapter(R.layout.item_city, citys.get(0).getChildren());
            shi.setAdapter(shiAdapter);

            List<Province> quList = new ArrayList<>();
            quList = citys.get(0).getChildren().get(0).getChildren();
            quList.get(0).setType(1);
            final CityQuAdapter quAdapter = new CityQuAdapter(R.layout.item_city, citys.get(0).getChildren().get(0).getChildren());
            qu.setAdapter(quAdapter);
            quIndex = 0;
            quAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // District click: clears every district's flag, highlights the tapped one, and
                    // records its position as quIndex for the OK button.
                    Province item = (Province) adapter.getData().get(position);
                    List<Province> items = adapter.getData();
                    for (Province row : items) {
                        row.setType(0);
                    }
                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(qu, position);
                    quIndex = position;
                    item.setType(1);
                    quAdapter.notifyDataSetChanged();
                }
            });
            shiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // City click: shows the tapped city's districts, highlights the city and its
                    // first district, and resets quIndex to 0 so the OK button never reads a
                    // district index from the previous city.
                    Province item = (Province) adapter.getData().get(position);

                    List<Province> items = item.getChildren();
                    items.get(0).setType(1);

                    quAdapter.setNewData(item.getChildren());
                    List<Province> items1 = adapter.getData();
                    for (Province row : items1) {
                        row.setType(0);
                    }
                    shiIndex = position;
                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(shi, position);
                    item.setType(1);
                    shiAdapter.notifyDataSetChanged();
                    quIndex = 0;
                }

            });
            shenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Province click: shows that province's cities, highlights its first city and
                    // that city's first district, and resets shiIndex and quIndex to 0. The
                    // province flags are cleared before the tapped one is set, so only one
                    // province shows as highlighted.
                    Province item = (Province) adapter.getData().get(position);

                    shengIndex = position;

                    Province firstCity = item.getChildren().get(0);

                    firstCity.setType(1);
                    shi.setAdapter(shiAdapter);
                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(sheng, position);
                    // The first city's districts are cleared before the first one is highlighted,
                    // so a district highlighted on an earlier opening does not stay lit.
                    for (Province row : firstCity.getChildren()) {
                        row.setType(0);
                    }

                    shiAdapter.setNewData(item.getChildren());
                    shiIndex = 0;
                    quIndex = 0;
                    List<Province> item1 = new ArrayList<>();
                    item1 = firstCity.getChildren();
                    item1.get(0).setType(1);
                    quAdapter.setNewData(firstCity.getChildren());
                    qu.setAdapter(quAdapter);
                    for (Province row : citys) {
                        row.setType(0);
                    }
                    item.setType(1);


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
            // The sheet is capped at three quarters of the window height; a 1920-pixel window
            // gives 1440.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.75f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.city;
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions 框架回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The annotation names PRC_PHOTO_PICKER, so EasyPermissions calls this again once
     * the user grants the request. RC_CHOOSE_PHOTO is also 1, but that code is used for the
     * activity result, not the permission request.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Both permissions must be granted. If either is missing, the request goes out under
        // PRC_PHOTO_PICKER and this method runs again once they are granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(snplMomentAddPhotos.getMaxItemCount() - snplMomentAddPhotos.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        snplMomentAddPhotos.setMaxItemCount(6);
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        snplMomentAddPhotos.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are taken only with RESULT_OK. The preview code branch does not test
        // resultCode.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CROP_PHOTO) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
    }

    private void upload(final ArrayList<String> path) {


        final List<File> files = new ArrayList<>();
        pics.clear();
        for (String photoPath : path) {

            final File file = new File(photoPath);

            File compressed = CompressHelper.getDefault(this).compressToFile(file);
            files.add(compressed);
        }

        Map<String, RequestBody> maps = new HashMap<>();
        for (File file : files) {

            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            maps.put("uploadfile" + "\"; filename=\"" + file.getName(), body);
        }
        showloadingPopup("上传中");
        getP().uploadFiles1(maps);


    }


}
