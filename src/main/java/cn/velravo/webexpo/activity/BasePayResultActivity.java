/*
 * Shows the outcome of a payment and turns a paid order into an admission, or hands a product
 * order to a subclass. initViews reads the title, person, event id, order and admission from the
 * Intent. With an admission already known, or in the BUTLER app style, it goes straight to
 * updateTicketPayResult. Otherwise it waits mDelay ms and then asks OrderController for the order
 * detail, or calls getPayResult when there is no order. onGetOrderDetail stores the detail and
 * calls getPayResult for a paid order, and both admission callbacks end in updateTicketPayResult.
 */
package cn.velravo.webexpo.activity;

import android.pattern.util.LogUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseAdmissionActivity;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;

/**
 * 支付结果页面
 */
public class BasePayResultActivity extends BaseAdmissionActivity implements IEventCallback {

    /**
     * Person the admission is created or listed for; falls back to MainTabActivity.sProfile when
     * the Intent carries none.
     */
    protected Person mPerson;
    protected Admission mAdmission;
    protected OrderDetail mOrderDetail;
    /**
     * Id of the first good in the order detail, set in onGetOrderDetail; stays 0 until a detail
     * with goods arrives.
     */
    protected long mProductId;
    protected long mEventId;
    /**
     * Milliseconds to wait before querying the order; a positive value also makes getPayResult
     * create an admission instead of listing existing ones.
     */
    protected int mDelay;
    /**
     * Nullable because the lookup is optional: layouts without this view leave it null, hence the
     * null checks before use.
     */
    @Nullable
    @BindView(R.id.tv_pay_loading)
    public TextView tvPayLoading;
    @Nullable
    @BindView(R.id.ll_pay_failed)
    public LinearLayout llPayFailed;
    private Order mOrder;
    /**
     * Built with this activity as both context and callback, so order results come back through
     * onGetOrderDetail.
     */
    private OrderController mOrderController=new OrderController(this,this);

    @Override
    protected void initViews() {
        super.initViews();
        String mTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        } else {
            setTitle("支付结果");
        }
        mPerson = (Person) getIntent().getSerializableExtra("person");
        if (mPerson == null) {
            mPerson = MainTabActivity.sProfile;
        }
        // The default MainTabActivity.sEvent.id is evaluated even when the extra is present, so
        // sEvent must be set before this screen opens.
        mEventId = getIntent().getLongExtra("eventid", MainTabActivity.sEvent.id);

        // Gson returns null for a null string, so without an "order" extra mOrder stays null and
        // the delayed task takes the getPayResult branch.
        mOrder = new Gson().fromJson(getIntent().getStringExtra("order"),Order.class);
        if(mAdmission==null){
            mAdmission = new Gson().fromJson(getIntent().getStringExtra("admission"),Admission.class);
        }
        // A known admission or the BUTLER style skips all network work and reports success with an
        // empty message.
        if(mAdmission!=null|| Constants.APP_STYLE_2== FlavorConstants.APP_STYLE.BUTLER) {
            updateTicketPayResult(true,mAdmission,"");
        }else {
            //延迟请求订单详情，等待支付结果生成
            mDelay = getIntent().getIntExtra("delay", 5000);
            if (mDelay > 0) {
                showCustomToast("正在生成支付结果，请稍候...");
            }
            // The loading text is hidden as soon as the request is sent, not when its answer
            // arrives.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mOrder != null) {
                        mOrderController.getOrderDetail(mOrder.id);
                    } else {
                        getPayResult();
                    }
                    if (tvPayLoading != null)
                        tvPayLoading.setVisibility(View.GONE);
                }
            }, mDelay);
        }
        LogUtil.d("alice initViews mAdmission:" + new Gson().toJson(mAdmission));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onGetEventDetail(boolean success, EventItem eventItem, String msg) {

    }

    @Override
    public void onCreateAdmission(boolean success, Admission admission, String msg) {
        super.onCreateAdmission(success, admission, msg);
        updateTicketPayResult(success,admission,msg);
    }

    @Override
    public void onGetAdmissionList(boolean success, List<Admission> admissions, Pagination pagination, String msg) {
        super.onGetAdmissionList(success, admissions, pagination, msg);
        if (admissions != null && admissions.size() > 0) {
            // Local candidate that shadows the field: it starts as the first admission and is
            // replaced by the one whose orderid equals the order detail id. For orderids [7, 12]
            // and detail id 12 the second is used; with no match, or no detail yet, the first is
            // kept.
            Admission mAdmission = admissions.get(0);
            if (mOrderDetail != null) {
                LogUtil.d("alice mOrderDetail id:" + mOrderDetail.id);
                for (Admission a : admissions) {
                    LogUtil.d("alice item.orderid:" + a.orderid);
                    if (a.orderid == mOrderDetail.id) {
                        mAdmission = a;
                        break;
                    }
                }
            }
            updateTicketPayResult(success,mAdmission,msg);
        } else {
            // An empty or null list only shows the message; the stored admission is left
            // unchanged.
            showCustomToast(msg);
        }
    }

    /**
     * 更新票务支付结果
     * @param admission
     */
    protected void updateTicketPayResult(boolean success,Admission admission,String msg){
        // Stored whatever success is; msg is only logged here, and subclasses can override to
        // display the result.
        mAdmission = admission;
        LogUtil.d("alice updateTicketPayResult success: "+success+" mAdmission:"+new Gson().toJson(mAdmission));
    }

    /**
     * 处理产品购买的支付结果，由子类实现
     */
    protected void updateProductPayResult(){
    }

    @Override
    public void onGetOrderDetail(boolean success, OrderDetail orderDetail, String msg) {
        super.onGetOrderDetail(success, orderDetail, msg);
        // Assigned before the success check, so a failed call can leave mOrderDetail null.
        mOrderDetail = orderDetail;
        if (success) {
            if (mOrderDetail.goods != null && mOrderDetail.goods.size() > 0) {
                // The good is serialized and parsed back as Order.Good so its id can be read
                // whatever element type the goods list holds.
                mProductId = new Gson().fromJson(new Gson().toJson(mOrderDetail.goods.get(0)), Order.Good.class).id;
            }
            // paystatus 100 counts as paid; any other status sets RESULT_OK and shows the failure
            // layout.
            if (orderDetail.paystatus == 100||Constants.APP_STYLE_2== FlavorConstants.APP_STYLE.BUTLER) {
                getPayResult();
            } else {
                setResult(RESULT_OK);
                if(llPayFailed!=null)
                    llPayFailed.setVisibility(View.VISIBLE);
            }
        } else {
            showCustomToast(msg);
            if(llPayFailed!=null)
                llPayFailed.setVisibility(View.VISIBLE);
        }
    }

    private void getPayResult(){
        // Type 1 orders go to updateProductPayResult. Otherwise a positive mDelay creates an
        // admission from the order detail, copying certno from the Intent's order and adminmemo
        // from mOrder, while a zero delay lists the person's admissions for mEventId.
        if (mOrderDetail!=null&&mOrderDetail.type==1) {
            updateProductPayResult();
        } else if (mDelay > 0) {
            Order order = new Gson().fromJson(getIntent().getStringExtra("order"),Order.class);
            mOrderDetail.certno = order.certno;
            LogUtil.d("bob certno:"+mOrderDetail.certno);
            mOrderDetail.adminmemo=mOrder.adminmemo;
            mAdmissionController.createAdmission(mOrderDetail, mPerson, null, null);
        } else {
            mAdmissionController.getAdmissionList(0, mEventId, mPerson.id);
        }
    }

    @Override
    public void onPublishEvent(boolean success, String msg) {

    }

    @Override
    public void onGetEventList(boolean success, EventBean eventBean, String msg) {

    }

    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem eventItem, String msg) {

    }

    @Override
    public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> exhibitors, String msg) {

    }

    @Override
    public void onGetEventFileList(boolean success, ArrayList<EventFile> eventFiles, String msg) {

    }

    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean eventParticipantBean, String msg) {

    }

    @Override
    public void onParticipantEvent(boolean success, String msg) {

    }

    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> eventItems, String msg) {

    }


}
