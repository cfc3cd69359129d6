/*
 * Creates a text note for a contact, with optional photos. The camera icon goes through the
 * permissions dispatcher to selectPicture, which opens a single-image picker. The picked path
 * arrives in onCroppedPhotoSaved and is added to a horizontal photo strip, skipping duplicates.
 * Saving posts the text, the contact id and the adapter's photo paths through the inherited
 * mNoteController. onPostNote then returns the note text as "result" with RESULT_OK and closes, or
 * shows the message on failure.
 */
package cn.velravo.webexpo.butler.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.BitmapUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class NoteActivity extends BusinessCircleActivity implements INoteCallback {
    public static final int REQUEST_CODE_NOTE = 2300;

    @BindView(R.id.et_content) EditText etContent;
    @BindView(R.id.iv_camera) ImageView ivCamera;
    @BindView(R.id.rv_photo) RecyclerView rvPhoto;

    private Person mPerson;
    private BaseRecyclerViewAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag already holds while the parent's onCreate runs.
        mUseDefaultLayout = false;
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_note);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("记录");
        mTopView.setRightText("保存");

        mPerson = (Person) getIntent().getSerializableExtra("key_contact");

        mAdapter = new BaseRecyclerViewAdapter<String>(this, new ArrayList<String>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                ((ImageView) holder.get(R.id.iv_photo)).setImageBitmap(BitmapUtil.getBitmapFromSDcard(getItem(position)));
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.layout_item_picture, parent, false);
            }
        };
        rvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPhoto.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        // post the new note with the picked photos
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            showCustomToast("您还没有输入内容");
        } else {
            // Uses mPerson.id, falling back to uid when id is 0; for example, id 0 and uid 57
            // posts for 57. The picked photo paths are sent as the adapter's list.
            mNoteController.postNote(etContent.getText().toString(), 0, mPerson.id == 0 ? mPerson.uid : mPerson.id, mAdapter.getList());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camera:
                // The dispatcher calls selectPicture at once if both permissions are held;
                // otherwise it requests them first.
                NoteActivityPermissionsDispatcher.selectPictureWithPermissionCheck(this);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void selectPicture() {
        // 本地和拍照
        AndroidImagePicker.getInstance().pickSingle(NoteActivity.this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                // Only the first item is used, matching the single-image pickSingle call.
                if (items != null && items.size() > 0) {
                    Log.i(TAG, "=====OnImagePickCompleteListener (get bitmap=" + items.get(0).path);
                    onCroppedPhotoSaved(items.get(0).path);
                }
            }
        });
    }

    @Override
    protected void onCroppedPhotoSaved(String path) {
        // A null or empty path is ignored, so nothing blank is added to the photo strip.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mAdapter.addWithoutDuplicate(path);
    }

    @Override
    protected void getNoteList() {
        // The note list query uses mPerson.id only, without the uid fallback used when posting.
        mNoteController.getNoteList(mStart, HttpConfig.COUNT_PER_PAGE, 0, mPerson.id);
    }

    @Override
    public void onPostNote(boolean success, String message) {
        if (success) {
            showCustomToast("记录已保存！");

            Intent result = new Intent();
            result.putExtra("result", etContent.getText().toString());
            setResult(RESULT_OK, result);
            finish();
        } else {
            showCustomToast(message);
        }
    }
}
