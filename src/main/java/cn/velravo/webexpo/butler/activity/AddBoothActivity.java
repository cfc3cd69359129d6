/*
 * Screen for creating or editing one booth Catalog. A "catalog" intent extra prefills the form;
 * without it, a blank Catalog is created. On start it loads booth types through
 * BoothTypeController and booth areas through ButlerService. The area and type pickers read those
 * lists and write the chosen ids into mCatalog. Saving checks the inputs, converts sizes and money
 * to hundredths and sends the catalog through BoothController. onCreateBooth then returns it to
 * the caller as the "result" extra. Delete makes no request and only returns the catalog with a
 * "deleted" flag.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.CommonWheelUtils;
import antistatic.spinnerwheel.WheelUtils;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.IBoothCallback;
import cn.velravo.webexpo.butler.callback.IBoothTypeCallback;
import cn.velravo.webexpo.butler.controller.BoothController;
import cn.velravo.webexpo.butler.controller.BoothTypeController;
import cn.velravo.webexpo.butler.model.BoothArea;
import cn.velravo.webexpo.butler.model.BoothType;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.butler.service.ButlerService;
import cn.velravo.webexpo.model.ListResult;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Response;

public class AddBoothActivity extends WebExpoActivity implements IBoothCallback, IBoothTypeCallback {
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.et_deduction)
    EditText etDeduction;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.et_exhibit_position_area)
    EditText etExhibitPositionArea;
    @BindView(R.id.et_exhibit_position_length)
    EditText etExhibitPositionLength;
    @BindView(R.id.et_exhibit_position_width)
    EditText etExhibitPositionWidth;
    @BindView(R.id.et_exhibition_hall_no)
    EditText etExhibitionHallNo;
    @BindView(R.id.et_exhibition_position_no)
    EditText etExhibitionPositionNo;
    @BindView(R.id.ll_exhibit_area)
    LinearLayout llExhibitArea;
    @BindView(R.id.ll_exhibit_position_type)
    LinearLayout llExhibitPositionType;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_exhibit_area)
    TextView tvExhibitArea;
    @BindView(R.id.tv_exhibit_position_type)
    TextView tvExhibitPositionType;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    
    /**
     * Results come back through the IBoothCallback and IBoothTypeCallback methods this activity
     * implements.
     */
    private BoothController mBoothController = new BoothController(this, this);
    private BoothTypeController mBoothTypeController = new BoothTypeController(this, this);
    /**
     * Stays null until onGetBoothTypeList succeeds; the type picker checks for this.
     */
    private ArrayList<BoothType> mBoothTypes;
    /**
     * Filled asynchronously by the request in initEvents. It stays null if that request fails or
     * returns no body.
     */
    private List<BoothArea> mBoothAreas;
    /**
     * Changed in place by the form and the pickers, then sent on save and handed back to the
     * caller.
     */
    private Catalog mCatalog;
    private ButlerService mService = WebExpoApplication.retrofit.create(ButlerService.class);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_add_booth);
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setRightText("保存");
        
        // Whether this extra is present decides between add mode and edit mode.
        mCatalog = (Catalog) getIntent().getSerializableExtra("catalog");
        LogUtil.d("catalog:" + new Gson().toJson(mCatalog));
        if (mCatalog ==  null) {
            mCatalog = new Catalog();
            setTitle("添加展位");
        } else {
            setTitle("修改展位");
            btnDelete.setVisibility(View.VISIBLE);
            
            etExhibitionPositionNo.setText(mCatalog.sn);
            etExhibitionHallNo.setText(mCatalog.hallno);
            
            // Stored values are in hundredths, so num 1250 is shown as 12.5 before formatting.
            etExhibitPositionArea.setText(Utility.formatDouble2(mCatalog.num / 100f) + "");
            if (!TextUtils.isEmpty(mCatalog.memo)) {
                // memo holds the length and width as "LxW", for example "5x3". Any other form
                // leaves both fields empty.
                String[] s = mCatalog.memo.split("x");
                if (s.length == 2) {
                    etExhibitPositionLength.setText(s[0]);
                    etExhibitPositionWidth.setText(s[1]);
                }
            }
            // A value of zero counts as unset, so the field stays blank. The discount is shown as
            // stored, without the 100-minus conversion used on save.
            if (mCatalog.discount != 0) {
                etDiscount.setText(mCatalog.discount + "");
            }
            // The deduction is stored in hundredths, like num.
            if (mCatalog.deduction != 0) {
                etDeduction.setText(Utility.formatDouble2(mCatalog.deduction / 100f) + "");
            }
        }
    }
    
    @Override
    protected void initEvents() {
        super.initEvents();
        // Both lists load asynchronously, so the pickers can be opened before either one arrives.
        // Both pickers check for this case.
        mBoothTypeController.getBoothTypeList(MainTabActivity.sEvent.id);
        mService.getBoothAreaList(NetworkConfig.getQueryMap(), MainTabActivity.sEvent.id).enqueue(new retrofit2.Callback<ListResult<BoothArea>>() {
            @Override
            public void onResponse(Call<ListResult<BoothArea>> call, Response<ListResult<BoothArea>> response) {
                // Failures are ignored. mBoothAreas then stays null and the area picker asks the
                // user to create areas first.
                if (response.body() != null) {
                    mBoothAreas = response.body().list;
                }
            }
            
            @Override
            public void onFailure(Call<ListResult<BoothArea>> call, Throwable t) {
                
            }
        });
    }
    
    @Override
    public void onRightClicked(View v) {
        // The checks run in this order, and only the first one that fails shows a toast. The hall
        // number, position number, discount and deduction are optional.
        if (TextUtils.isEmpty(etExhibitPositionWidth.getText().toString()) || TextUtils.isEmpty(etExhibitPositionLength.getText().toString())) {
            showCustomToast("请输入展位长宽");
    
        } else if (TextUtils.equals(tvExhibitPositionType.getText(), "选择")) {
            showCustomToast("请输入展位类型");
        } else if (TextUtils.isEmpty(etExhibitPositionArea.getText())) {
            showCustomToast("请输入展位面积");
        } else {
            mCatalog.sn = etExhibitionPositionNo.getText().toString();
            mCatalog.hallno = etExhibitionHallNo.getText().toString();
            // Rebuilds the "LxW" text that initViews splits when editing.
            mCatalog.memo = Utility.formatDouble2(Float.valueOf(etExhibitPositionLength.getText().toString())) + "x" + Utility.formatDouble2(Float.valueOf(etExhibitPositionWidth.getText().toString()));
            // Area, length and width are sent as strings in hundredths, truncated: 12.345 becomes
            // 1234.
            mCatalog.area = (long)(Double.valueOf(etExhibitPositionArea.getText().toString()) * 100) + "";
            mCatalog.length = (long)(Double.valueOf(etExhibitPositionLength.getText().toString()) * 100) + "";
            mCatalog.width = (long)(Double.valueOf(etExhibitPositionWidth.getText().toString()) * 100) + "";
            // num mirrors the area so that initViews can show it again when the booth is edited.
            mCatalog.num = Long.valueOf(mCatalog.area);
            // A deduction is stored only when it is non-zero after scaling. For example, 0.004
            // scales to 0 and is skipped, so any earlier deduction is kept.
            if (!TextUtils.isEmpty(etDeduction.getText().toString()) && (long)(Double.valueOf(etDeduction.getText().toString()) * 100) !=0) {
                mCatalog.deduction = (int)(Double.valueOf(etDeduction.getText().toString()) * 100);
            }
            // The discount is used only when there is no deduction. It is stored as 100 minus the
            // entered number, so entering 20 stores 80.
            if (mCatalog.deduction == 0 && !TextUtils.isEmpty(etDiscount.getText().toString())) {
                mCatalog.discount = 100 - Integer.valueOf(etDiscount.getText().toString());
            }
            
            // Used for both add and edit; the same create call is made in either mode.
            mBoothController.createBooth(MainTabActivity.sEvent.id, mCatalog);
        }
    }
    
    private String getBoothTypeContent(BoothType boothType) {
        // Builds the picker label from name, price divided by 100 and currency. onGetBoothTypeList
        // and the indexOf lookup in the type picker both match this exact text.
        return boothType.name + " " + boothType.price / 100 + "(" + boothType.currency + ")";
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Makes no request; the caller receives the catalog with deleted=true and handles the
            // removal.
            case R.id.btn_delete:
                showCustomToast("您已成功删除展位");
                Intent intent = new Intent();
                intent.putExtra("deleted", true);
                intent.putExtra("result", mCatalog);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_exhibit_area:
                if (mBoothAreas == null || mBoothAreas.size() == 0) {
                    showCustomToast("请先创建展区数据");
                } else {
                    // Names keep the order of mBoothAreas, so the picker's index maps back to the
                    // same BoothArea.
                    String[] area = new String[mBoothAreas.size()];
                    int tempI = 0;
                    for (BoothArea boothArea :
                            mBoothAreas) {
                        area[tempI] = boothArea.name;
                        tempI ++;
                    }
                    LogUtil.d("dbg area:" + new Gson().toJson(area));
                    // The wheel always starts at the first area, not at the current selection.
                    CommonWheelUtils.showWheelView(findViewById(R.id.root_container), area, 0, new WheelUtils.OnWheelInfoSaveListener() {
                        @Override
                        public void onWheelInfoSave(String title, String left, String right) {
                
                        }
            
                        @Override
                        public void onWheelInfoSave(int index, String data) {
                            tvExhibitArea.setText(data);
                            // Only the region id goes into mCatalog; the displayed name is not
                            // stored.
                            mCatalog.regionid = mBoothAreas.get(index).id;
                        }
                    });
                }
                
                break;
            case R.id.ll_exhibit_position_type:
                // Null means the types have not arrived yet or the request did not succeed.
                if (mBoothTypes == null) {
                    showCustomToast("暂无展位类型可供选择");
                    return;
                }
                String type = tvExhibitPositionType.getText().toString();
                int tempI = 0;
                String[] stringArray = new String[mBoothTypes.size()];
                for (BoothType boothType :
                        mBoothTypes) {
                    stringArray[tempI] = getBoothTypeContent(boothType);
                    tempI++;
                }
                // With nothing chosen yet, the wheel starts on the first type. Otherwise indexOf
                // finds the current label and gives -1 if no label matches.
                if (TextUtils.equals(type, "选择")) {
                    type = stringArray[0];
                }
                CommonWheelUtils.showWheelView(findViewById(R.id.root_container), stringArray, Arrays.asList(stringArray).indexOf(type), new WheelUtils.OnWheelInfoSaveListener() {
                    @Override
                    public void onWheelInfoSave(String title, String left, String right) {
                        
                    }
                    
                    @Override
                    public void onWheelInfoSave(int index, String data) {
                        tvExhibitPositionType.setText(data);
                        // The chosen type id is written to both goodid and type.
                        mCatalog.goodid = mBoothTypes.get(index).id;
                        mCatalog.type = mCatalog.goodid;
                    }
                });
                break;
            default:
                super.onClick(v);
        }
    }
    
    @Override
    public void onCreateBooth(boolean success, String msg) {
        // Takes the success path whatever success says. The toast reuses the title, e.g. "添加展位成功".
        showCustomToast(getTitle() + "成功");
        Intent intent = new Intent();
        intent.putExtra("result", mCatalog);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    @Override
    public void onGetBoothList(boolean success, ArrayList<Catalog> catalogs, String msg) {
    
    }
    
    @Override
    public void onGetBoothTypeList(boolean success, ArrayList<BoothType> boothTypes, String msg) {
        if (success) {
            mBoothTypes = boothTypes;
            for (BoothType boothType :
                    mBoothTypes) {
                // Shows the stored type when editing, so the "选择" check in onRightClicked passes
                // without choosing the type again.
                if (boothType.id == mCatalog.goodid) {
                    tvExhibitPositionType.setText(getBoothTypeContent(boothType));
                    break;
                }
            }
        }
    }
    
    @Override
    public void onSetBoothType(boolean success, BoothType boothType, String msg) {
    
    }
}
