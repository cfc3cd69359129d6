package cn.velravo.webexpo.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.dialog.BaseDialogActivity;
import android.pattern.util.BitmapUtil;
import android.pattern.util.LogUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.ImageBrowserActivity;
import cn.velravo.webexpo.model.ToDo;

import com.google.gson.Gson;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class TodoHandleActivity extends BaseDialogActivity {

  public static final int REQUEST_CODE_TODO_HANDLE = 410;

  @BindView(R.id.et_note)
  EditText etNote;
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.tv_later)
  TextView tvLater;
  @BindView(R.id.tv_complete)
  TextView tvComplete;
  @BindView(R.id.rootView)
  LinearLayout rootView;
  @BindView(R.id.lv_results)
  ListView lvResults;
  @BindView(R.id.iv_photo)
  ImageView ivPhoto;

  private ArrayList<String> results;
  private BaseListAdapter<String> mAdapter;
  private ToDo mTodo;
  /**
   * Index of the chosen row in the adapter, or -1 when nothing is chosen; it stays -1 when the
   * intent brings no results, and it is returned as the "result" extra.
   */
  private int mSelectPosition = -1;
  /**
   * Stays null until a photo is chosen; while null, tapping the photo picks one, and afterwards it
   * opens a viewer instead.
   */
  private String mImagePath;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_todo_handle, false);
    ButterKnife.bind(this);
  }

  @Override
  protected void initViews() {
    super.initViews();
    String todoString = getIntent().getStringExtra("todo");
    mTodo = new Gson().fromJson(todoString, ToDo.class);
    results = getIntent().getStringArrayListExtra("results");
    LogUtil.d("devuser results:" + new Gson().toJson(results));


    mAdapter = new BaseListAdapter<String>(this, new ArrayList<String>()) {
      @Override
      public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
          convertView = mInflater.inflate(R.layout.adapter_item_task_result, parent, false);
        }
        String result = getItem(position);
        // Only the displayed text is replaced with a fixed label; getItem still returns the empty
        // string, so result_str sent back stays empty.
        if (TextUtils.isEmpty(result)) {
          result = "完成";
        }

        ImageView ivSelect = ViewHolder.get(convertView, R.id.iv_select);
        TextView tvResult = ViewHolder.get(convertView, R.id.tv_result);
        // Only the selected row shows its marker; INVISIBLE rather than GONE keeps every row's
        // layout the same width.
        if (mSelectPosition == position) {
          ivSelect.setVisibility(View.VISIBLE);
        } else {
          ivSelect.setVisibility(View.INVISIBLE);
        }
        tvResult.setText(result);

        return convertView;
      }
    };

    mAdapter.setOnInViewClickListener(R.id.ll_root_result_container, new BaseListAdapter
        .OnInternalClickListener() {
      @Override
      public void onClick(View v, View internalView, Integer position, Object valuesMap) {
        // Tapping a row's container moves the selection, and a full redraw clears the marker on
        // the previous row.
        mSelectPosition = position;
        mAdapter.notifyDataSetChanged();
      }
    });

    // Duplicates are dropped when adding, so the returned index counts adapter rows, not positions
    // in the intent's list; with results ["A","B","A"] only two rows exist and row 0 is
    // preselected.
    mAdapter.clear();
    if (results != null && results.size() > 0) {
      mSelectPosition = 0;
      mAdapter.addAllWithoutDuplicate(results);
    }

    lvResults.setAdapter(mAdapter);
  }

  @Override
  protected void initEvents() {
    super.initEvents();
  }

  @Override
  public void onClick(View v) {
    Intent data = new Intent();
    String note = etNote.getText().toString();

    switch (v.getId()) {
      case R.id.tv_cancel:
      case R.id.iv_cancel:
        finish();
        break;
      case R.id.iv_photo:
        if (mImagePath == null) {
          // no photo yet: pick a single image
          AndroidImagePicker.getInstance().pickSingle(this, true,
              new AndroidImagePicker.OnImagePickCompleteListener() {
                @Override
                public void onImagePickComplete(List<ImageItem> items) {
                  // 图片选择完成后回调
                  if (items != null && items.size() > 0) {
                    Log.i(TAG, "=====OnImagePickCompleteListener (get bitmap=" + items.get(0).path);
                    // The picked path goes through the same handler as a cropped photo, so it is
                    // stored and shown in one place.
                    onCroppedPhotoSaved(items.get(0).path);
                  }
                }
              });
        } else {
          Intent intent = new Intent(this, ImageBrowserActivity.class);
          ArrayList<String> photos = new ArrayList<>();
          photos.add(mImagePath);
          intent.putStringArrayListExtra("photos", photos);
          // The viewer gets a list holding just this one path and is opened read-only.
          intent.putExtra("editable", false);
          startActivity(intent);
        }
        break;
      case R.id.tv_later:
        data.putExtra("note", note);
        // "Later" returns the same extras as "complete" except that the flag is false and no image
        // path is sent.
        data.putExtra("complete", false);
        data.putExtra("result", mSelectPosition);
        if (mSelectPosition != -1) {
          data.putExtra("result_str", mAdapter.getItem(mSelectPosition));
        }
        data.putExtra("todo", new Gson().toJson(mTodo));
        setResult(Activity.RESULT_OK, data);
        finish();
        break;
      case R.id.tv_complete:
        data.putExtra("note", note);
        data.putExtra("complete", true);
        data.putExtra("result", mSelectPosition);
        if (mSelectPosition != -1) {
          data.putExtra("result_str", mAdapter.getItem(mSelectPosition));
        }
        data.putExtra("todo", new Gson().toJson(mTodo));
        // This is the only result that carries the photo path, which is null if no photo was
        // chosen.
        data.putExtra("image", mImagePath);
        setResult(Activity.RESULT_OK, data);
        finish();
        break;
      default:
        super.onClick(v);
        break;
    }
  }

  @Override
  protected void onCroppedPhotoSaved(String path) {
    // An empty path is ignored, so an earlier photo and its path are kept.
    if (TextUtils.isEmpty(path)) {
      return;
    }
    mImagePath = path;
    Bitmap bitmap = BitmapUtil.getBitmapFromSDcard(path);
    ivPhoto.setImageBitmap(bitmap);
  }

}
