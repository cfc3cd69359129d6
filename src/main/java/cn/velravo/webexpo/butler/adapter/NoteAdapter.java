/*
 * Lists notes about people, each showing the target person, an optional source user, a photo
 * thumbnail with a count, a summary and a time. bindView normalizes each note so that person holds
 * the target: when person is missing, user is moved into it. Tapping the target avatar opens that
 * person's detail screen with the event id given to the constructor. Tapping the photo opens the
 * image browser with either the slider list or the single photo, and editable set to false.
 */
package cn.velravo.webexpo.butler.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.ImageBrowserActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NoteAdapter extends BaseRecyclerViewAdapter<Note> {
	/**
	 * activity and eventId are final so the click listeners created here can capture them.
	 */
	public NoteAdapter(final BaseActivity activity, ArrayList<Note> list, final long eventId) {
		super(activity, list);
		setOnInViewClickListener(R.id.iv_target_avatar, new OnInternalClickListener() {
			@Override
			public void onClick(View v, View anchor, Integer position, Object values) {
				Note note = (Note) values;

				Bundle bundle = new Bundle();
				bundle.putString("key_contact", new Gson().toJson(note.person));
				bundle.putLong("event_id", eventId);
				activity.startActivity(PersonDetailActivity.class, bundle);
			}
		});
		setOnInViewClickListener(R.id.iv_photo, new OnInternalClickListener() {
			@Override
			public void onClick(View v, View anchor, Integer position, Object values) {
				Note note = (Note) values;
				Intent intent = new Intent(activity, ImageBrowserActivity.class);
				// A non-empty slider list is passed as is; otherwise a one-element list is built
				// from photourl, so the browser gets a list in both cases.
				if (note.sliderurls != null && note.sliderurls.size() > 0) {
					intent.putStringArrayListExtra("photos", note.sliderurls);
				} else {
					ArrayList<String> photos = new ArrayList<>();
					photos.add(note.photourl);
					intent.putStringArrayListExtra("photos", photos);
				}
				intent.putExtra("editable", false);
				activity.startActivity(intent);
			}
		});
	}

	@Override
	public View createView(ViewGroup parent, int type) {
		return mInflater.inflate(R.layout.adapter_item_note, parent, false);
	}

	@Override
	public void bindView(RecyclerViewHolder holder, int position) {
		Note note = getItem(position);
		ImageView ivTargetAvatar = holder.get(R.id.iv_target_avatar);
		ImageView ivSourceAvatar = holder.get(R.id.iv_source_avatar);
		ImageView ivPhoto = holder.get(R.id.iv_photo);
		TextView tvSummary = holder.get(R.id.tv_summary);
		TextView tvTargetName = holder.get(R.id.tv_target_name);
		TextView tvSourceName = holder.get(R.id.tv_source_name);
		TextView tvSourceTitle = holder.get(R.id.tv_source_title);
		TextView tvSourceCompany = holder.get(R.id.tv_source_company);
		TextView tvTime = holder.get(R.id.tv_time);
		TextView tvCount = holder.get(R.id.tv_count);
		TextView tvTargetCompany = holder.get(R.id.tv_target_company);
		LinearLayout llSourceContainer = holder.get(R.id.ll_source_container);

		// This rewrites the stored note, so later binds of the same item find user already moved
		// to person and null, and the source block stays hidden.
		if (note.person == null) {
			note.person = note.user;
			note.user = null;
		}
		// The source block shows only when the note's objid differs from the current profile's id
		// and a separate user remains.
		if (note.objid != MainTabActivity.sProfile.id && note.user != null) {
			llSourceContainer.setVisibility(View.VISIBLE);
		} else {
			llSourceContainer.setVisibility(View.GONE);
		}
		if (note.user != null) {
			ImageLoader.getInstance().displayImage(note.user.avatarurl, ivSourceAvatar, ImageLoadOptions.getOptions());
			Utils.setNameView(tvSourceName, note.user);
			tvSourceTitle.setText("(" + note.user.title + ")");
			tvSourceCompany.setText(note.user.company);
		}
		// With no target at all, the company is blanked and a null URL is passed, so the loader
		// handles the empty-URI case instead of leaving a recycled row's image.
		if (note.person != null) {
			tvTargetCompany.setText(note.person.company);
			ImageLoader.getInstance().displayImage(note.person.avatarurl, ivTargetAvatar, ImageLoadOptions.getOptions());
		} else {
			tvTargetCompany.setText("");
			ImageLoader.getInstance().displayImage(null, ivTargetAvatar, ImageLoadOptions.getOptions());
		}
		// Both views are reset to hidden before the checks below, since rows are recycled and only
		// some notes have photos.
		ivPhoto.setVisibility(View.GONE);
		tvCount.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(note.photourl)) {
			ivPhoto.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(note.photourl, ivPhoto, ImageLoadOptions.getOptions());
		}
		// Slider images take priority over photourl: the first one is loaded over any photourl
		// image, and the count label appears only for more than one, e.g. three URLs show 3张.
		if (note.sliderurls != null && note.sliderurls.size() > 0) {
			ivPhoto.setVisibility(View.VISIBLE);
			if (note.sliderurls.size() > 1) {
				tvCount.setVisibility(View.VISIBLE);
				tvCount.setText(note.sliderurls.size() + "张");
			}
			ImageLoader.getInstance().displayImage(note.sliderurls.get(0), ivPhoto, ImageLoadOptions.getOptions());
		}
		tvSummary.setText(note.summary);
		Utils.setNameView(tvTargetName, note.person);
		tvTime.setText(Utils.getTime(note.ctime));
	}
}
