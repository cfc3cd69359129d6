/*
 * Lists the printers fetched through PrinterController and marks the one currently saved in
 * Utils.getPrinter with a check icon. Tapping a row saves that printer. If the host activity was
 * started with the selecting extra set, the activity then finishes with RESULT_OK; otherwise the
 * list redraws so the check mark moves. Printer data arrives in onGetPrinterList, which fills the
 * adapter built in initViews.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.callback.IPrinterCallback;
import cn.velravo.webexpo.butler.controller.PrinterController;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.util.Utils;

import java.util.ArrayList;

public class PrinterListFragment extends WebExpoFragment implements IPrinterCallback {

    @BindView(R.id.lv_printer)
    ListView lvPrinter;
    private boolean mIsSelecting;
    private PrinterController mPrinterController;
    private BaseListAdapter<Printer> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_printer_list, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mPrinterController = new PrinterController(mActivity, this);
        // Read from the host activity's intent rather than from the fragment's arguments, and
        // false when the extra is absent.
        mIsSelecting = mActivity.getIntent().getBooleanExtra("selecting", false);
        mPrinterController.getPrinterList();
        mAdapter = new BaseListAdapter<Printer>(mActivity, new ArrayList<Printer>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when the ListView supplies one and inflates a new row
                // only when convertView is null.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_printer, parent, false);
                }
                TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
                ImageView ivCheck = ViewHolder.get(convertView, R.id.iv_check);
                TextView tvModel = ViewHolder.get(convertView, R.id.tv_model);
                TextView tvIp = ViewHolder.get(convertView, R.id.tv_ip);
                Printer item = getItem(position);
                tvName.setText(item.sn);
                tvModel.setText(item.model);
                // Appending an empty string makes setText always receive text, so ip is never
                // taken as an int resource id.
                tvIp.setText(item.ip + "");
                // The saved printer is read again for each row, so a redraw always reflects the
                // latest saved choice. Rows match on sn, and when no printer is saved no row is
                // checked.
                Printer printer = Utils.getPrinter();
                if (printer == null || !TextUtils.equals(printer.sn, item.sn)) {
                    ivCheck.setVisibility(View.GONE);
                } else {
                    ivCheck.setVisibility(View.VISIBLE);
                }
                return convertView;
            }
        };
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View variableView, Integer position, Object dataObject) {
                // bindView compares rows against this saved value, so it must be stored before the
                // redraw or before the result is returned.
                Utils.savePrinter(mAdapter.getItem(position));
                if (mIsSelecting) {
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                } else {
                    // Redraws every row so that the check mark moves to the printer just tapped.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        lvPrinter.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onGetPrinterList(boolean success, ArrayList<Printer> dataList, String msg) {
        if (success) {
            // On failure, the adapter is left unchanged and msg is shown instead.
            mAdapter.addAllWithoutDuplicate(dataList);
        } else {
            showCustomToast(msg);
        }
    }

    @Override
    public void onAddToPrinterPool(boolean success, String msg) {

    }
}
