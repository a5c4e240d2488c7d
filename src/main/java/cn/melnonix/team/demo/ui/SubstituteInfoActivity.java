/*
 * Builds and submits a posting: it gathers licence class, contact, description, region and phone,
 * attaches photos, and sends a Release through the presenter. The region tree of Province items
 * comes from a JSON disk cache or, failing that, from the presenter, whose answer arrives in
 * resultData as task 1 and is then cached. Task 0 ends the publish flow and task 2 adds photo
 * entries to the grid. The region is chosen in an inner bottom popup that writes three selection
 * indices into the activity's fields; its OK button puts the label into tvCity's text and an id
 * into its tag, and submit sends that id. Photos are picked after a storage and camera permission
 * check, then compressed and uploaded as a multipart map.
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

/**
 * 代驾信息
 */
public class SubstituteInfoActivity extends BaseActivity<PBase> implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.tv_tel)
    EditText tvTel;
    @BindView(cn.droidlover.xdroidmvp.R.id.tv_title)
    EditText tvTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.tv_mark)
    EditText tvMark;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.btn_step)
    SuperButton btnStep;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout snplMomentAddPhotos;
    /**
     * Region tree shared with PagerBottomPopup through getCity. It stays null until the cache
     * parses or task 1 of resultData delivers it, and the city field won't open the popup while it
     * is null or empty.
     */
    private List<Province> citys;
    /**
     * Selected positions in the popup's three lists: shengIndex at the top level, shiIndex among
     * its children and quIndex among theirs. The popup's click handlers write them and its OK
     * button reads them, so each change at a higher level resets the lower ones to 0.
     */
    private int quIndex;
    private int shiIndex;
    private int shengIndex;
    /**
     * Last label composed by the popup's OK button; onViewClicked declares a local of the same
     * name, so submission reads tvCity's text instead.
     */
    private String city;
    private String resultCity;
    @BindView(R.id.tv_driving)
    TextView tvDriving;
    /**
     * Rebuilt on every tap of tv_driving. The picker callback indexes into it, so it must hold the
     * same items the picker was given.
     */
    private List<String> licenceList = new ArrayList<>();
    OptionsPickerView pvOptions;

    /**
     * Returns the same list object, so type flags the popup sets stay on these Province objects
     * after it closes.
     */
    public List<Province> getCity() {
        return citys;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_substitute;
    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void initView() {
        setTitlebarText("发布代驾");
        // Reads the JSON that task 1 of resultData stores under the same key.
        String str = DiskCache.getInstance(this).get("citys_new");
        if (str != null) {
            Gson gson = new Gson();
            // A parse failure only prints the trace; citys stays null and the request below runs
            // as if nothing were cached.
            try {
                citys = gson.fromJson(str, new TypeToken<List<Province>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // While citys is null the loading state stays up; case 1 does not hide it either. Tapping
        // the city field meanwhile only shows a wait message.
        if (citys == null) {
            getP().getCityListNew();
        } else {
            hideLoading();
        }
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Prefills the saved phone, or an empty string when none is stored; the submit check then
        // rejects it until the user types one.
        String phone = SharedPref.getInstance(this).getString("phone", "");
        tvTel.setText(phone);
        // Clearing first keeps the ten labels from doubling if initView runs again on the same
        // instance.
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
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // The grid starts with a cap of three; tapping the grid or its add cell raises the cap to
        // six before the picker opens.
        snplMomentAddPhotos.setMaxItemCount(3);
        snplMomentAddPhotos.setDelegate(this);
        snplMomentAddPhotos.setSortable(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void notifyClearUI() {

    }

    /**
     * Dispatches presenter results by task number: 0 hides the submit popup, posts a refresh and
     * closes; 1 carries the region list; 2 carries photo entries for the grid. Other numbers are
     * ignored.
     */
    @Override
    public void resultData(int taks, int code, Object object) {
        switch (taks) {
            case 0:
                hideloadingPopup();
                getvDelegate().toastShort("发布成功");
                // Posts the Refresh1 string on the default bus before finishing, for any
                // subscriber listening for it.
                RxBus.getDefault().post("Refresh1");
                finish();
                break;
            case 1:
                if (citys != null && !citys.isEmpty()) {

                }

                // The list is also written to disk as JSON under citys_new, the key initView
                // reads, so later openings parse it instead of calling getCityListNew.
                citys = (List<Province>) object;
                Gson gson = new Gson();
                String json = gson.toJson(citys);
                DiskCache.getInstance(this).put("citys_new", json);
                this.citys = (List<Province>) object;
                break;
            case 2:
                ArrayList<String> photos = (ArrayList<String>) object;
                snplMomentAddPhotos.addMoreData(photos);
                break;
            default:

                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        KeyboardConflictCompat.assistWindow(getWindow());
    }

    @OnClick({R.id.tv_city, R.id.snpl_moment_add_photos, R.id.btn_step,R.id.tv_driving})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checks run in a fixed order and stop at the first empty field, so only one toast
            // shows; with an empty licence and an empty phone, only the licence is reported.
            case R.id.btn_step:
                String title = tvTitle.getText().toString();
                String mark = tvMark.getText().toString();
                String city = tvCity.getText().toString();
                String tel = tvTel.getText().toString();
                String type = tvType.getText().toString();
                String driving = tvDriving.getText().toString();

                if(TextUtils.isEmpty(driving)){
                    getvDelegate().toastShort(" 请输入驾照类型");
                    return;
                }else  if (TextUtils.isEmpty(type)) {
                    getvDelegate().toastShort(" 请输入联系人");
                    return;
                } else if (TextUtils.isEmpty(mark)) {
                    getvDelegate().toastShort("请输入招聘岗位、任职要求、公司介绍等等");
                    return;
                } else if (TextUtils.isEmpty(city)) {
                    getvDelegate().toastShort(("请选择城市"));
                    return;
                } else if (TextUtils.isEmpty(tel)) {
                    getvDelegate().toastShort(("请输入联系电话"));
                    return;
                }

                Release release = new Release();
                // Sends the id that the popup's OK button stored in the tag, not the displayed
                // label.
                release.setCitys(tvCity.getTag().toString());
                release.setMark(mark);
                release.setTel(tel);
                // tvType's value goes into the title field, and this screen always sends type 1.
                release.setTitle(type);
                release.setType(1);
                release.setDriving(driving);

                // Joins the grid's entries with commas and no trailing comma: [a, b, c] gives
                // "a,b,c", one entry gives "a", and an empty grid sends an empty string.
                String picString = "";
                ArrayList<String> models = snplMomentAddPhotos.getData();
                for (int i = 0; i < models.size(); i++) {
                    if ((i + 1) == models.size()) {
                        picString += models.get(i);
                    } else {
                        picString += models.get(i) + ",";
                    }
                }
                release.setPic(picString);
                // This popup stays up until task 0 of resultData hides it.
                showloadingPopup("请稍等...");
                getP().saveRelease(release);
                break;
            case R.id.tv_city:
                // The list may still be loading or may have failed to parse. The popup's onCreate
                // indexes position 0 directly, so it needs at least one entry.
                if (citys == null || citys.isEmpty()) {
                    getvDelegate().toastShort("请稍等，获取城市中");
                    return;
                }
                new XPopup.Builder(this).moveUpToKeyboard(false)
                        .asCustom(new PagerBottomPopup(this, "选择所在地", tvCity))
                        .show();
                break;
            case R.id.snpl_moment_add_photos:
                // Raises the cap from the three set in initView; choicePhotoWrapper sizes the
                // picker by the room left under it.
                snplMomentAddPhotos.setMaxItemCount(6);
                choicePhotoWrapper();
                break;
            case R.id.tv_driving:
                // Cleared and refilled on each tap, so repeated taps keep nine entries instead of
                // growing the list.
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
                // A new picker is built for each tap and kept in pvOptions; only the first column
                // is used.
                pvOptions = new OptionsPickerBuilder(this
                        , new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvDriving.setText(licenceList.get(options1));
                        // The tag keeps the chosen index into licenceList. The text keeps the
                        // label, for example index 4 for "B2".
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
     * Bottom sheet with three linked lists over the shared region tree. Choosing at one level
     * reloads the levels below it and resets their indices, and OK writes the combined label and
     * the bottom item's id to the target TextView. Selection shows through each Province's type
     * flag: 1 on the chosen item, 0 on the others.
     */
    public class PagerBottomPopup extends BottomPopupView {
        private TextView textView;
        private String titles;

        public PagerBottomPopup(@NonNull Context context, String title, TextView textView) {
            super(context);
            this.titles = title;
            this.textView = textView;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            final List<Province> citys = getCity();
            TextView cancel = findViewById(cn.droidlover.xdroidmvp.R.id.tv_cancel);
            TextView title = findViewById(com.wang.avi.R.id.title);
            title.setText(titles);
            TextView btn_ok = findViewById(R.id.btn_ok);
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            btn_ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joins the three chosen names with spaces. For example, indices 2, 0 and 3
                    // take the name of citys[2], of its child 0, and of that child's item 3.
                    city = citys.get(shengIndex).getName() + " " + citys.get(shengIndex).getChildren().get(shiIndex).getName() + " " + citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getName();
                    textView.setText(city);
                    // The tag gets the bottom item's cityId, which submit later reads with getTag.
                    textView.setTag(citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getCityId());
                    dismiss();
                }
            });
            RecyclerView sheng = findViewById(R.id.sheng);
            RecyclerView shi = findViewById(R.id.shi);
            RecyclerView qu = findViewById(R.id.qu);
            sheng.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            shi.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            qu.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // Each opening starts at the first entry of every level and marks those three as
            // selected. Every item on that path needs at least one child, or get(0) throws.
            shengIndex = 0;
            citys.get(shengIndex).setType(1);
            final ScrollLeftAdapter adapter = new ScrollLeftAdapter(R.layout.scroll_left, citys);
            sheng.setAdapter(adapter);
            List<Province> s = new ArrayList<>();
            citys.get(0).getChildren().get(0).setType(1);
            shiIndex = 0;
            final CityAdapter shiAdapter = new CityAdapter(R.layout.item_city, citys.get(0).getChildren());
            shi.setAdapter(shiAdapter);
            List<Province> q = new ArrayList<>();
            citys.get(0).getChildren().get(0).getChildren().get(0).setType(1);
            final CityQuAdapter quAdapter = new CityQuAdapter(R.layout.item_city, citys.get(0).getChildren().get(0).getChildren());
            qu.setAdapter(quAdapter);
            quIndex = 0;
            quAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clears the flag on every item in this list before marking the tapped one, so
                    // only one stays highlighted here.
                    Province district = (Province) adapter.getData().get(position);
                    List<Province> quList = adapter.getData();
                    for (Province pro : quList) {
                        pro.setType(0);
                    }
                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(qu, position);
                    quIndex = position;
                    district.setType(1);
                    quAdapter.notifyDataSetChanged();
                }
            });
            shiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province cityItem = (Province) adapter.getData().get(position);
                    // Switches the bottom list to the tapped item's children with the first one
                    // pre-marked, and quIndex returns to 0 to match.
                    cityItem.getChildren().get(0).setType(1);
                    quAdapter.setNewData(cityItem.getChildren());
                    List<Province> shiList = adapter.getData();
                    for (Province pro : shiList) {
                        pro.setType(0);
                    }
                    shiIndex = position;
                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(shi, position);
                    cityItem.setType(1);
                    shiAdapter.notifyDataSetChanged();
                    quIndex = 0;
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // A top-level change rebuilds both lower lists from the tapped item's first
                    // child and resets shiIndex and quIndex to 0. OK then reads the first entries
                    // unless the user picks again.
                    Province province = (Province) adapter.getData().get(position);
                    shengIndex = position;
                    Province firstCity = province.getChildren().get(0);
                    firstCity.setType(1);
                    shi.setAdapter(shiAdapter);
                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(sheng, position);
                    List<Province> quList = firstCity.getChildren();
                    for (Province pro : quList) {
                        pro.setType(0);
                    }
                    shiAdapter.setNewData(province.getChildren());

                    shiIndex = 0;
                    quIndex = 0;
                    firstCity.getChildren().get(0).setType(1);
                    quAdapter.setNewData(firstCity.getChildren());
                    qu.setAdapter(quAdapter);
                    for (Province pro : citys) {
                        pro.setType(0);
                    }
                    province.setType(1);
                    adapter.notifyDataSetChanged();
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
        protected int getMaxHeight() { //设置弹窗最大高度
            // Caps the sheet at three quarters of the window height; a 1920-pixel window gives
            // 1440.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .75f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.city;
        }
    }

    /**
     * RC_CHOOSE_PHOTO has the same value, 1, as PRC_PHOTO_PICKER, so the check in
     * onPermissionsDenied also matches the picker's permission request.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls the granted or denied callbacks below
        // and, once every permission is granted, reruns choicePhotoWrapper through its annotation.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout snplMomentAddPhotos, View view, int position, String model, ArrayList<String> models) {
    }

    private static final int PRC_PHOTO_PICKER = 1;

    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Both permissions are required. If either is missing, they are requested, and the
        // annotation calls this method again once all are granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            // The picker allows only the free slots: with a cap of 6 and 2 photos already in the
            // grid, up to 4 can be chosen.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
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
        // Removes the entry from the grid only; no request is sent.
        snplMomentAddPhotos.removeItem(position);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to upload in three cases: a choose result only when OK, a preview result with
        // any result code, and request code 1001 only when OK.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
    }

    /**
     * Labels for the tag flow layout, refilled in initView.
     */
    private List<String> list = new ArrayList<>();
    private List<String> pics = new ArrayList<>();

    private void upload(ArrayList<String> photos) {
        List<File> files = new ArrayList<>();
        pics.clear();
        for (String str : photos) {
            File file = new File(str);
            // Each picked file is compressed first, and the compressed copy is the one uploaded.
            File newFile = CompressHelper.getDefault(SubstituteInfoActivity.this).compressToFile(file);
            files.add(newFile);
        }
        Map<String, RequestBody> params = new HashMap<>();
        for (final File file : files) {
            // The key closes the uploadfile field name and appends filename="name", so the part
            // header carries the file's name. Files whose compressed copies share a name map to
            // one key, and only the last one is kept.
            params.put("uploadfile\"; filename=\"" + file.getName(), RequestBody.create(
                    MediaType.parse("image/*"),
                    file
            ));
        }
        // Nothing is added to the grid here; the grid grows only through task 2 of resultData.
        showloadingPopup("上传中");
        getP().uploadFiles1(params);
    }
}
