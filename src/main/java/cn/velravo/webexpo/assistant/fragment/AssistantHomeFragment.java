/*
 * Builds the assistant home screen: a guest list whose header shows the current event's cover,
 * name, place and dates, plus counts of guests, products and workers. The header views are found
 * only when the adapter binds its header, so the view fields stay null until then and each write
 * to them is null-checked. updateInfo reads the static event and company id from MainTabActivity,
 * fires three count requests and fills the header, and the later callbacks write pagination.total
 * into the count labels. Refresh and load-more page the guest list through the inherited exhibitor
 * controller.
 */
package cn.velravo.webexpo.assistant.fragment;

import android.os.Bundle;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.assistant.activity.ProductListActivity;
import cn.velravo.webexpo.butler.activity.WorkerActivity;
import cn.velravo.webexpo.butler.callback.IWorkerCallback;
import cn.velravo.webexpo.butler.controller.WorkerController;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment;
import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.butler.model.Worker;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

public class AssistantHomeFragment extends BasePdaScanFragment
        implements IWorkerCallback, IProductCallback, View.OnClickListener {

    /**
     * These header views are assigned in bindHeadView, not by ButterKnife, and remain null until
     * the list header has been bound.
     */
    TextView tvEventName;
    TextView tvEventLocation;
    TextView tvEventDate;
    ImageView ivEventCover;
    TextView tvGuestCount;
    LinearLayout llGuestContainer;
    TextView tvProductCount;
    LinearLayout llProductContainer;
    TextView tvWorkerCount;
    LinearLayout llWorker;

    /**
     * Set when updateInfo is called before the view or the current event exists, and cleared after
     * a full update.
     */
    private boolean mNeedUpdateInfo;
    private WorkerController mWorkerController;
    private EventStats mEventStats;
    private ProductController mProductController;

    /**
     * Both controllers receive this fragment as their callback, so their results arrive in
     * onGetWorkerList and onGetProductList below.
     */
    public AssistantHomeFragment() {
        super();
        mWorkerController = new WorkerController(mActivity, this);
        mProductController = new ProductController(mActivity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_assistant_home, container, false);
        // The layout is inflated and bound here, then the base class finishes setup with mView
        // already set.
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This first call runs before the header is bound, so it can only start the count
        // requests; the header labels are still null and are skipped.
        updateInfo();

        // 设置嘉宾列表
        mAdapter = new PersonAdapter(mActivity, new ArrayList<Person>(),
                MainTabActivity.sEvent.id, "type_person", new PersonAdapter.IBindHeadViewCallback() {
            @Override
            public void bindHeadView(RecyclerViewHolder holder) {

                // Runs each time the header is bound: it captures the header views into the
                // fields, routes taps on the worker, product and guest containers to onClick, and
                // calls updateInfo again so the freshly bound views get the event details.
                ivEventCover = (ImageView) holder.get(R.id.iv_event_cover);
                tvEventName = (TextView) holder.get(R.id.tv_event_name);
                tvEventLocation  = (TextView) holder.get(R.id.tv_event_location);
                tvEventDate = (TextView) holder.get(R.id.tv_event_date);

                tvGuestCount = (TextView) holder.get(R.id.tv_guest_count);
                llGuestContainer = (LinearLayout) holder.get(R.id.ll_guest_container);
                tvProductCount = (TextView) holder.get(R.id.tv_product_count);
                llProductContainer = (LinearLayout) holder.get(R.id.ll_product_container);

                tvWorkerCount = (TextView) holder.get(R.id.tv_worker_count);
                llWorker = (LinearLayout) holder.get(R.id.ll_worker);
                llWorker.setOnClickListener(AssistantHomeFragment.this);
                llProductContainer.setOnClickListener(AssistantHomeFragment.this);
                llGuestContainer.setOnClickListener(AssistantHomeFragment.this);

                updateInfo();
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Taps on the guest container also arrive here and fall through to the default branch.
        switch (v.getId()) {
            case R.id.ll_product_container:
                startActivity(ProductListActivity.class);
                break;
            case R.id.ll_worker:
                startActivity(WorkerActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // The load state is reset before requesting so a refresh starts paging over, while
        // onLoadMore keeps the current state.
        resetLoadState();
        getExhibitorReceptionList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        getExhibitorReceptionList();
    }

    /**
     * Requests the page stored for the current tab from the inherited exhibitor controller; the
     * reply comes back to onGetExhibitorReceptionList.
     */
    private void getExhibitorReceptionList() {
        mExhibitorController.getExhibitorReceptionList(
                MainTabActivity.sEvent.id, MainTabActivity.sCompanyId,
                mPageArray[mCurrentTabPosition]);
    }


    @Override
    public void updateInfo() {
        super.updateInfo();
        // Without a view or a current event there is nothing to request or show, so the update is
        // only flagged as pending.
        if (mView == null || MainTabActivity.sEvent == null) {
            mNeedUpdateInfo = true;
            return;
        }

        // A separate controller with its own callback is used, so this request only updates the
        // guest count and does not reach the fragment's own onGetExhibitorReceptionList, which the
        // paging requests use.
        ExhibitorController exhibitorController = new ExhibitorController(mActivity, new IExhibitorCallback() {
            @Override
            public void onSearchExhibitor(boolean success, ArrayList<Exhibitor> result, Pagination pagination, String mMessage) { }
            @Override
            public void onGetExhibitorList(boolean success, ArrayList<Exhibitor> result, Pagination pagination, String mMessage) { }
            @Override
            public void onGetExhibitorContactList(boolean success, ArrayList<network.user.model.Person> result, String mMessage) { }
            @Override
            public void onGetExhibitorReceptionList(boolean success, ArrayList<network.user.model.Person> result, Pagination pagination, String mMessage) {
                //UI related operation here
                if (success) {
                    if (tvGuestCount != null) {
                        tvGuestCount.setText(""+pagination.total);
                    }
                }
            }
            @Override
            public void onApplyExhibitor(boolean success, Exhibitor result, String mMessage) { }
            @Override
            public void onSetExhibitorContact(boolean success, String mMessage) { }
            @Override
            public void onAddExhibitorReception(boolean success, String mMessage, network.user.model.Person person, String errmsg) { }
            @Override
            public void onRemoveExhibitorContact(boolean success, String mMessage) { }
        });

        // Only the pagination totals of these three requests are used, to fill the guest, worker
        // and product counts; the product request asks for page 0 with the same other arguments
        // ProductFragment uses.
        exhibitorController.getExhibitorReceptionList(MainTabActivity.sEvent.id, MainTabActivity.sCompanyId, mPageArray[mCurrentTabPosition], 1);
        mWorkerController.getWorkerList(0, 1, 1, MainTabActivity.sCompanyId, MainTabActivity.sEvent.id);
        mProductController.getProductList(0, 3, MainTabActivity.sCompanyId, -1, MainTabActivity.sEvent.id);

        LogUtil.d("zheng updateInfo sEvent:" + new Gson().toJson(MainTabActivity.sEvent));
        // Any exception while loading the cover image is ignored, so the text fields below are
        // still filled.
        try {
            if (ivEventCover != null) {
                ImageLoader.getInstance().displayImage(MainTabActivity.sEvent.logourl, ivEventCover, ImageLoadOptions.getOptions());
            }
        } catch (Exception e) {
        }
        LogUtil.d("event/listing CurrentEventFragment updateInfo");
        // The three event text views are bound together in bindHeadView, so checking one covers
        // all of them.
        if (tvEventName != null) {
            tvEventName.setText(MainTabActivity.sEvent.fullname);
            tvEventLocation.setText(MainTabActivity.sEvent.address);
            tvEventDate.setText(Utils.getDateString(MainTabActivity.sEvent.opentime, MainTabActivity.sEvent.closetime));
        }

        mNeedUpdateInfo = false;
    }

    @Override
    public void onGetExhibitorReceptionList(boolean success, ArrayList<Person> result, Pagination pagination, String mMessage) {
        super.onGetExhibitorReceptionList(success,result,pagination,mMessage);
        if (tvGuestCount != null) {
            tvGuestCount.setText(""+pagination.total);
        }
    }

    @Override
    public void onGetWorkerList(boolean success, ArrayList<Worker> result, Pagination pagination, String mMessage) {
        if (success) {
            if (tvWorkerCount != null) {
                tvWorkerCount.setText(""+pagination.total);
            }
        }
    }

    @Override
    public void onAddWorker(boolean success, String mMessage) { }

    @Override
    public void onGetStaffList(boolean success, ArrayList<Staff> result, Pagination pagination, String mMessage) { }

    @Override
    public void onGetProductList(boolean success, ArrayList<Product> result, Pagination pagination, String mMessage) {
        //UI related operation here
        if (success) {
            if (tvProductCount != null) {
                tvProductCount.setText(""+pagination.total);
            }
        }
    }

    @Override
    public void onGetProductDetail(boolean success, Product result, String mMessage) { }
    @Override
    public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> result, Pagination pagination, String mMessage) { }
    @Override
    public void onSearchProduct(boolean success, ArrayList<Product> result, String mMessage) { }
    @Override
    public void onSetProduct(boolean success, Product result, String mMessage) { }
}
