/*
 * Fills a dialog-style screen from a Serializable Person in the launching intent. Shared helpers
 * load the avatar, which also gets the gender, and format the name and the company line. The only
 * outcome is the result code set before finishing, which the caller reads to decide what happens
 * next.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.dialog.BaseDialogActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.util.Utils;

import network.user.model.Person;
import network.user.util.NetworkUtils;

/**
 * The person checked in with a scanned code (the "person" extra): avatar, name, company and
 * title, and the ticket. "继续" answers RESULT_OK so the caller scans again; "返回" cancels.
 */
public class PersonDialogInfoActivity extends BaseDialogActivity {

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvCompanyTitle;
    private TextView tvTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_dialog_info, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvCompanyTitle = (TextView) findViewById(R.id.tv_company_title);
        tvTicket = (TextView) findViewById(R.id.tv_ticket);
        Person person = (Person) getIntent().getSerializableExtra("person");
        // With no person the views keep their layout defaults, but the dialog still opens and its
        // buttons still answer.
        if (person == null) {
            return;
        }
        NetworkUtils.displayAvatar(person.avatarurl, person.gender, ivAvatar);
        tvName.setText(Utils.getPersonName(person));
        tvCompanyTitle.setText(Utils.getCompanyAndTitle(person));
        // The ticket name is set only when both admission and its ticket exist; otherwise the
        // layout text stays.
        if (person.admission != null && person.admission.ticket != null) {
            tvTicket.setText(person.admission.ticket.name);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm and cancel ids are handled here; any other id is passed to
        // BaseDialogActivity.
        switch (v.getId()) {
            case R.id.tv_confirm:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
