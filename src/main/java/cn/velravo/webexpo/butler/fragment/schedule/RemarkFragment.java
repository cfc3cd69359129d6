/*
 * Edits a memo entry through one text field: initViews shows the inherited mItem's memo, and
 * readForm stores the typed text back into it.
 */
package cn.velravo.webexpo.butler.fragment.schedule;

import android.text.TextUtils;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.AttendeeSchedule;

/**
 * Form for a memo (备忘) entry.
 */
public class RemarkFragment extends OneTimeScheduleFragment<RemarkFragment.Remark> {

    private EditText etMemo;

    /**
     * A memo in a guest's itinerary.
     */
    public static class Remark extends OneTimeScheduleFragment.Item {
        public String memo;
    }

    public RemarkFragment() {
        super(R.layout.fragment_remark, AttendeeSchedule.Remark, Remark.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        etMemo = (EditText) mView.findViewById(R.id.et_memo);

        etMemo.setText(mItem.memo);
    }

    @Override
    protected boolean readForm() {
        // Empty text is refused with a toast and false, leaving the old memo in mItem. Any other
        // text, spaces included, is stored untrimmed.
        if (TextUtils.isEmpty(etMemo.getText().toString())) {
            showCustomToast("请输入备忘内容");
            return false;
        }
        mItem.memo = etMemo.getText().toString();
        return true;
    }
}
