/*
 * Shows one member taken from the launching intent, lists that member's notes, and offers adding
 * an order, opening the person's details, or removing the member. initViews parses the "person"
 * JSON extra into mPerson, fills the header and sets up an empty note list. initEvents then asks
 * NoteController for notes, and these come back through the INoteCallback methods into the
 * adapter. Removal first opens a confirmation activity; its OK result, handled in
 * onActivityResult, calls the member service, and on success the screen finishes with RESULT_OK.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.adapter.NoteAdapter;
import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.controller.NoteController;
import cn.velravo.webexpo.butler.model.MemberOrder;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.service.MemberService;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 会员详情
 */
public class MemberDetailActivity extends WebExpoActivity implements INoteCallback {
    /**
     * Request code for AddMemberOrderActivity; its result is accepted in onActivityResult but
     * triggers no action.
     */
    public static final int REQUEST_CODE_ADD_ORDER = 505;
    @BindView(R.id.iv_customer_avatar)
    ImageView ivCustomerAvatar;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_position)
    TextView tvCustomerPosition;
    @BindView(R.id.ll_customer_container)
    LinearLayout llCustomerContainer;
    @BindView(R.id.tv_add_order)
    TextView tvAddOrder;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_delete_container)
    LinearLayout llDeleteContainer;
    @BindView(R.id.rv_note_list)
    RecyclerViewForScrollView rvNoteList;
    /**
     * Parsed once in initViews. Its person may be null, and then the header stays blank and no
     * notes are fetched.
     */
    private PotentialPerson mPerson;
    private NoteAdapter mAdapter;

    /**
     * Created when the activity object is constructed, so WebExpoApplication.retrofit must already
     * be set by then.
     */
    private MemberService mMemberService = WebExpoApplication.retrofit.create(MemberService.class);
    /**
     * The activity is passed as both arguments, and note results are delivered back to
     * onGetNoteList and onPostNote.
     */
    private NoteController mNoteController = new NoteController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_member_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("会员信息");
        // The intent must carry the "person" extra. Gson returns null for a null string, and the
        // next access to mPerson would then throw a NullPointerException.
        mPerson = new Gson().fromJson(getIntent().getStringExtra("person"), PotentialPerson.class);
        LogUtil.d("debug person potentil:" + new Gson().toJson(mPerson));

        if (mPerson.person != null) {
            tvCustomerName.setText(mPerson.person.realname);
            // Uses plain string concatenation, so a missing company or title shows as the text
            // "null".
            tvCustomerPosition.setText(mPerson.person.company + " " + mPerson.person.title);
            NetworkUtils.displayPicture(mPerson.person.avatarurl, R.drawable.default_avatar, ivCustomerAvatar);
        }

        // Starts empty and is filled only when onGetNoteList arrives. MainTabActivity.sEvent must
        // be set before this screen opens, because its id is read here.
        mAdapter = new NoteAdapter(this, new ArrayList<>(), MainTabActivity.sEvent.id);
        rvNoteList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvNoteList.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        if (mPerson.person != null) {
            // A single request with fixed arguments; nothing in this screen asks for further
            // pages.
            mNoteController.getNoteList(0, NetworkConfig.COUNT_PER_PAGE, 0, mPerson.person.id);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_add_order_container:
            case R.id.tv_add_order:
                // The order is seeded from mPerson.person and passed as JSON under "order";
                // AddMemberOrderActivity reports back with REQUEST_CODE_ADD_ORDER.
                MemberOrder order = new MemberOrder(mPerson.person);
                bundle.putString("order", new Gson().toJson(order));
                startActivityForResult(AddMemberOrderActivity.class, bundle, REQUEST_CODE_ADD_ORDER);
                break;
            case R.id.ll_customer_container:
                bundle.putString("key_contact", new Gson().toJson(mPerson.person));
                startActivity(PersonDetailActivity.class, bundle);
                break;
            case R.id.ll_delete_container:
            case R.id.tv_delete:
                // Only opens the confirmation; the removal itself happens when its result comes
                // back to onActivityResult.
                ConfirmActivity.startActivity(this, "确定移除目标会员？", "确定", "取消");
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is dropped here, before the switch, so in that case no request code
        // reaches super, not even an unknown one.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_ADD_ORDER:
                break;
            // result of the removal confirmation dialog
            case 200:
                showLoadingDialog();
                mMemberService.deletePotentialMember(NetworkConfig.getQueryMap(), mPerson.uid, 2)
                        .enqueue(new Callback<Person>() {
                            @Override
                            public void onResponse(Call<Person> call, Response<Person> response) {
                                dismissLoadingDialog();
                                // Retrofit gives a null body for a non-2xx response. That case
                                // only closes the dialog, and the screen stays open with no
                                // message.
                                if (response.body() != null) {
                                    showCustomToast("移除成功");
                                    // RESULT_OK followed by finish() lets the caller learn of the
                                    // removal through its own onActivityResult.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<Person> call, Throwable t) {
                                dismissLoadingDialog();
                            }
                        });
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onGetNoteList(boolean isSuccess, ArrayList<Note> result, Pagination pagination, String msg) {
        // Results go into the adapter without checking isSuccess; the adapter's
        // addAllWithoutDuplicate decides how repeated notes are handled.
        mAdapter.addAllWithoutDuplicate(result);
    }

    @Override
    public void onPostNote(boolean isSuccess, String msg) {

    }
}
