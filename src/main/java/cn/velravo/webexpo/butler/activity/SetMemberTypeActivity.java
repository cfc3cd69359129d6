/*
 * Form to add a member type (dues) or to edit one passed as a JSON "member_type" extra. Prices are
 * kept in cents on the model and shown as a ¥-prefixed decimal. On save, all three fields must be
 * non-empty and the price is parsed back into cents. addDues or modifyDues is then sent, depending
 * on whether a record was passed. A response with a body closes the screen with RESULT_OK, while a
 * null body or a network failure shows a failure toast.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.model.BaseResponse;
import cn.velravo.webexpo.model.Dues;
import cn.velravo.webexpo.service.DuesService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * layout: {@link R.layout#activity_set_member_type}
 */
public class SetMemberTypeActivity extends WebExpoActivity {

    public static final int REQUEST_CODE_SET_MEMBER_TYPE = 509;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_summary)
    EditText etSummary;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private DuesService mDuesService = WebExpoApplication.retrofit.create(DuesService.class);

    /**
     * Null in add mode; in edit mode it supplies the id for modifyDues.
     */
    private Dues mDues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_set_member_type);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The modify title stands unless no record was passed; the toasts reuse whichever title is
        // set.
        setTitle("修改会员类型");

        mDues = new Gson().fromJson(
                getIntent().getStringExtra("member_type"),
                Dues.class);

        if (mDues == null) {
            setTitle("添加会员类型");
        } else {
            etName.setText(mDues.name);
            etSummary.setText(mDues.summary);
            // Cents are shown as yuan: a price of 1999 becomes 19.99, shown as ¥ followed by
            // Utility.formatDouble2's text.
            etPrice.setText("¥" + Utility.formatDouble2(1.0f * mDues.price / 100));
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Each check returns silently on an empty field; Utils.isEmpty decides what counts
                // as empty.
                if (Utils.isEmpty(etName)) return;
                if (Utils.isEmpty(etPrice)) return;
                if (Utils.isEmpty(etSummary)) return;

                String name = etName.getText().toString();
                String summary = etSummary.getText().toString();
                // the price field may hold the "¥"-prefixed decimal shown when editing
                int price;
                try {
                    // Stripping ¥ lets an unedited, pre-filled value parse. Rounding matters: 0.29
                    // * 100 is 28.999999999999996 as a double, which round turns into 29 where a
                    // plain cast would give 28. Text that still isn't a number makes the save
                    // return silently.
                    price = (int) Math.round(100 * Double.parseDouble(etPrice.getText().toString().replace("¥", "").trim()));
                } catch (NumberFormatException e) {
                    return;
                }

                Call<BaseResponse<Dues>> call = mDues == null ?
                        mDuesService.addDues(NetworkConfig.getQueryMap(), name, summary, price) :
                        mDuesService.modifyDues(mDues.id, NetworkConfig.getQueryMap(), name, summary, price);
                call.enqueue(new Callback<BaseResponse<Dues>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Dues>> call, Response<BaseResponse<Dues>> response) {
                        // A null body, as on an HTTP error status, counts as failure; the contents
                        // of the body are not checked.
                        if (response.body() != null) {
                            showCustomToast("成功" + getTitle());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showCustomToast(getTitle() + "失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Dues>> call, Throwable t) {
                        showCustomToast(getTitle() + "失败");
                    }
                });
                break;
            default:
                super.onClick(v);
        }
    }
}
