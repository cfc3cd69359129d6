/*
 * Lists a person's admission tickets in a recycler view and wires row buttons to remote actions.
 * Print requests go through a PrinterController that reports back through the IPrinterCallback
 * methods. The admission being printed is kept in a field between the click and the callback,
 * which then asks the server to update that admission's badge. Activation calls the server
 * directly, then redraws the list and refreshes the activity.
 */
package cn.velravo.webexpo.butler.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.EnlistConfirmActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.callback.IPrinterCallback;
import cn.velravo.webexpo.butler.controller.PrinterController;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.butler.service.AdmissionService;
import cn.velravo.webexpo.model.BaseResponse;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.ResponseResult;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Person;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmissionAdapter extends BaseRecyclerViewAdapter<Admission> implements IPrinterCallback {

    private BaseActivity mActivity;
    private Person mPerson;
    private EventItem mEvent;

    /**
     * Read once when the adapter is built. It stays null when no printer has been set up, which
     * makes the print button show a prompt. onGetPrinterList may replace it with the server's
     * record for the same serial number.
     */
    private Printer mPrinter = Utils.getPrinter();
    /**
     * Set on each print click and read in onAddToPrinterPool. Only the most recent click is kept,
     * so the badge update uses whichever admission was tapped last.
     */
    private Admission mPrintingAdmission;
    private PrinterController mPrinterController;

    public AdmissionAdapter(BaseActivity activity, Person person, List<Admission> data, final EventItem event) {
        super(activity, data);

        mActivity = activity;
        mPerson = person;
        mEvent = event;

        setOnInViewClickListener(R.id.iv_delete_ticket, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, final Object values) {
                // The whole admission goes to the confirmation screen as JSON under "admission",
                // together with request code 125, so whoever handles the result can rebuild it.
                Bundle b = new Bundle();
                b.putString("admission", new Gson().toJson(values));
                ConfirmActivity.startActivity(mActivity,
                        "作废凭证?", "确定", "取消", 125, b);
            }
        });

        setOnInViewClickListener(R.id.iv_print, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, final Object values) {
                Admission admission = (Admission) values;
                if (mPrinter == null) {
                    ConfirmActivity.startActivity(mActivity, "请先在\"设置\"中设置远程连接的打印机!", 123);
                } else {
                    mPrintingAdmission = admission;
                    // Queues this admission id on the stored printer's id; the outcome arrives in
                    // onAddToPrinterPool.
                    mPrinterController.addToPrinterPool(mPrinter.id, admission.id);
                }
            }
        });

        setOnInViewClickListener(R.id.tv_status, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, final Integer position, final Object values) {
                final Admission admission = (Admission) values;
                activity.showLoadingDialog();
                AdmissionService request = WebExpoApplication.retrofit.create(AdmissionService.class);
                Call<ResponseResult> call = request.activateAdmission(NetworkConfig.getQueryMap(), admission.id);
                call.enqueue(new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                        // Retrofit calls onResponse for any server answer, including error status
                        // codes. The list is redrawn and updateInfo(null) asks the activity to
                        // refresh.
                        AdmissionAdapter.this.notifyDataSetChanged();
                        activity.dismissLoadingDialog();
                        activity.updateInfo(null);
                    }

                    @Override
                    public void onFailure(Call<ResponseResult> call, Throwable t) {

                    }
                });
            }
        });
        // Created last in the constructor. The click listeners above only touch it when a row is
        // tapped, by which time it is set. getPrinterList answers through onGetPrinterList.
        mPrinterController = new PrinterController(mActivity, this);
        mPrinterController.getPrinterList();
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_admission, parent, false);
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        TextView nameView = (TextView) holder.get(R.id.tv_name);
        TextView dateView = (TextView) holder.get(R.id.tv_date);
        TextView positionView = (TextView) holder.get(R.id.tv_title);
        TextView ticketView = (TextView) holder.get(R.id.tv_ticket);
        TextView certNoView = (TextView) holder.get(R.id.tv_certificate_no);
        TextView statusView = (TextView) holder.get(R.id.tv_status);
        ImageView avatarView = (ImageView) holder.get(R.id.iv_avatar);
        ImageView delTicketView = (ImageView) holder.get(R.id.iv_delete_ticket);
        ImageView ticketTypeView = (ImageView) holder.get(R.id.iv_ticket_type);

        Admission admission = getItem(position);
        // The title and company come from the single mPerson, so every row shows the same values;
        // the other fields vary per admission.
        nameView.setText(admission.realname + " " + mPerson.title);
        certNoView.setText(Utility.getSecretCertNo(admission.certno));
        positionView.setText(mPerson.company);
        // Status -2 shows the "未激活" label, and tapping it triggers activateAdmission above. The
        // void icon is hidden in both branches.
        if (admission.status == -2) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("未激活");
            delTicketView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.GONE);
            delTicketView.setVisibility(View.GONE);
        }

        Utils.displayAvatar(mActivity, avatarView, admission.avatarurl, PixelUtil.dp2px(60));
        if (admission.ticket != null)
            ticketView.setText(admission.ticket.name);
        dateView.setText(Utils.getDateString(admission.ctime));

        // Outside the butler style the print and void controls are removed, and the used marker
        // appears only for status 1.
        if (Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER) {
            holder.get(R.id.iv_print).setVisibility(View.GONE);
            holder.get(R.id.iv_delete_ticket).setVisibility(View.GONE);
            holder.get(R.id.iv_used).setVisibility(admission.status == 1 ? View.VISIBLE : View.GONE);
        }

        /**
         * 如果有论坛关联的门票, 会加显示标签
         */
        if (admission.eventids != null && admission.eventids.size() > 0
                && EnlistConfirmActivity.isForumTicket(admission.eventids.get(0))) {
            // Only the first event id decides whether the forum tag shows.
            ticketTypeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetPrinterList(boolean isSuccess, ArrayList<Printer> printerList, String message) {
        // On success, swaps the saved printer for the list entry with the same serial number. If
        // none matches, or no printer was saved, mPrinter stays as it was.
        if (isSuccess && printerList != null) {
            if (mPrinter == null)
                return;
            for (Printer printer : printerList) {
                if (TextUtils.equals(printer.sn, mPrinter.sn)) {
                    mPrinter = printer;
                    return;
                }
            }
        } else {
            BaseApplication.showCustomToast(message);
        }
    }

    @Override
    public void onAddToPrinterPool(boolean isSuccess, String message) {
        if (isSuccess) {
            BaseApplication.showCustomToast("打印机正在打印中, 请稍候...");
            /**
             * 打印机获取数据后变更打印状态
             */
            cn.velravo.webexpo.service.AdmissionService service = WebExpoApplication.retrofit.create(cn.velravo.webexpo.service.AdmissionService.class);
            // Uses the AdmissionService from cn.velravo.webexpo.service, not the imported butler
            // one. It sends the remembered admission's id and uid along with the id of
            // MainTabActivity.sEvent.
            Call<BaseResponse> call = service.updateBadge(mPrintingAdmission.id, NetworkConfig.getQueryMap(), MainTabActivity.sEvent.id
                    , mPrintingAdmission.uid);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {

                }
            });
        } else {
            // A failed queue leaves the badge untouched and only shows the controller's message.
            BaseApplication.showCustomToast(message);
        }
    }
}
