/*
 * Hosts the contacts screen: it sets the title and two right-hand toolbar icons and sends their
 * clicks onward. The first icon opens messages, and the second is handled by the contacts fragment
 * in the layout.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.ContactsFragment;

public class ContactActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_contact);
    }

    @Override
    protected void initViews() {
        super.initViews();
        
        setTitle("人脉");
        
        mTopView.setRightBackground(R.drawable.send_message_icon);
        mTopView.setRightBackground2(R.drawable.friend_add);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
    
    @Override
    public void onRightClicked(View v) {
        // tv_right_2 is passed to the fragment at R.id.f_contact, so the layout must hold a
        // ContactsFragment under that id or the cast fails.
        switch (v.getId()) {
            case R.id.tv_right_1:
                startActivity(MessageActivity.class);
                break;
            case R.id.tv_right_2:
                ((ContactsFragment) getSupportFragmentManager().findFragmentById(R.id.f_contact)).onAddFriend(v);
                break;
        }
    }
}
