/*
 * Lists per-person poster share statistics for the current event, lets the user filter them by
 * name, and opens detail screens from a row. getList fetches the event's posters, parses the
 * nested count.list array and hands it to the base list through onGetListResult. It then writes a
 * summary of sharers and total reads. Searching filters the rows kept in mOriginList in memory
 * without a request, and cancelling reloads through onRefresh. Tapping a row fetches event detail
 * through EventController, whose callback onGetEventDetail opens the QR code screen from the row
 * stored in posterShare; tapping the share count opens PersonActivity directly.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.AdmissionQRCodeActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.PostShareResult;
import cn.velravo.webexpo.model.PosterShare;
import cn.velravo.webexpo.service.EventService;
import cn.velravo.webexpo.service.StatisticsService;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PosterShareRankActivity extends WebExpoListActivity implements IEventCallback {

    @BindView(R.id.tv_back) TextView tvBack;
    @BindView(R.id.search) ExtendEditText search;
    @BindView(R.id.cancel_search) TextView cancelSearch;
    @BindView(R.id.search_container) LinearLayout searchContainer;
    @BindView(R.id.tv_total_count) TextView tvTotalCount;
    @BindView(R.id.tv_no_content) TextView tvNoContent;
    @BindView(R.id.mPullToLoadView) PullToLoadViewLocal mPullToLoadView;
    @BindView(R.id.fail_notice) TextView failNotice;
    @BindView(R.id.load_failed_container) LinearLayout loadFailedContainer;
    @BindView(R.id.iv_back_top) ImageView ivBackTop;
    @BindView(R.id.fragment_base_list_container) LinearLayout fragmentBaseListContainer;

    /**
     * Row last tapped on root_container; onGetEventDetail reads it when the detail reply arrives,
     * so a second tap before that reply replaces the row the QR screen is built from.
     */
    private PosterShare posterShare;
    /**
     * Created once per activity instance from the shared retrofit client and used only by getList.
     */
    private EventService mEventService = WebExpoApplication.retrofit.create(EventService.class);
    /**
     * Set true by startSearch and false by cancelSearch; nothing in this class reads it.
     */
    public boolean mIsInSearchMode;
    private String mKeywords = "";
    /**
     * Source rows for name filtering: assigned on the first search only and never reset in this
     * class, so every later search filters from it.
     */
    private List<PosterShare> mOriginList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_base_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("海报分享情况排名");
        searchContainer.setVisibility(View.VISIBLE);
        findViewById(R.id.in_search_container).setVisibility(View.VISIBLE);
        search.setHint("搜索客户姓名");
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. The keyword is stored even when empty; an
                // empty one shows a toast and returns false, while a non-empty one filters and
                // hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeywords = v.getText().toString();
                    if (TextUtils.isEmpty(mKeywords)) {
                        showCustomToast("请输入搜索内容");
                        return false;
                    }
                    startSearch();
                    Utility.hideSoftInput(PosterShareRankActivity.this);
                    return true;
                }
                return false;
            }
        });
        mAdapter = new BaseRecyclerViewAdapter<PosterShare>(this, new ArrayList<PosterShare>()) {
            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_poster_share, parent, false);
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                PosterShare posterShare = getItem(position);
                TextView name = (TextView) holder.get(R.id.name);
                ImageView avatar = (ImageView) holder.get(R.id.avatar);
                TextView tvSource = (TextView) holder.get(R.id.tv_source);
                TextView tvCompanyTitle = (TextView) holder.get(R.id.tv_company_title);
                TextView tvReadCount = (TextView) holder.get(R.id.tv_read_count);
                TextView tvForwardCount = (TextView) holder.get(R.id.tv_forward_count);
                TextView tvShareCount = (TextView) holder.get(R.id.tv_share_count);
                // Name, source, company line and avatar are filled only when person is present;
                // the three counters are always written, e.g. readnum 12 shows as 阅读数: 12.
                if (posterShare.person != null) {
                    name.setText(posterShare.person.realname);
                    tvSource.setText(PersonAdapter.getSourceType(posterShare.person.app.type));
                    // Company and title are joined with one space; by Java string concatenation a
                    // null part appears as the text null.
                    tvCompanyTitle.setText(posterShare.person.company + " " + posterShare.person.title);
                    ImageLoader.getInstance().displayImage(posterShare.person.avatarurl, avatar, ImageLoadOptions.getOptions());
                }
                tvReadCount.setText("阅读数: "+ posterShare.readnum);
                tvForwardCount.setText("转发数: " + posterShare.sharenum);
                tvShareCount.setText("分享注册数: " + posterShare.ordernum);
            }
        };
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentView, Integer position, Object values) {
                // values is cast to the row item and kept in the field because the detail reply
                // arrives later through onGetEventDetail.
                posterShare = (PosterShare) values;
                // An eventid of 0 falls back to the current event, e.g. eventid 0 with sEvent.id
                // 42 requests detail for 42.
                long eventid = posterShare.eventid == 0 ? MainTabActivity.sEvent.id : posterShare.eventid;
                // This activity is both the context and the IEventCallback, so the result comes
                // back to onGetEventDetail below.
                EventController eventController = new EventController(PosterShareRankActivity.this, PosterShareRankActivity.this);
                eventController.getEventDetail(eventid);
            }
        });
        mAdapter.setOnInViewClickListener(R.id.tv_share_count, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentView, Integer position, Object values) {
                PosterShare posterShare = (PosterShare) values;
                LogUtil.d("devtag poster:"+new Gson().toJson(posterShare));
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_ticket");
                // Same fallback as the row tap: an eventid of 0 sends the current event's id
                // instead.
                if (posterShare.eventid != 0) {
                    bundle.putLong("event_id", posterShare.eventid);
                } else {
                    bundle.putLong("event_id", MainTabActivity.sEvent.id);
                }
                bundle.putInt("poster_type", posterShare.type);
                bundle.putLong("uid", posterShare.uid);
                bundle.putInt("status", posterShare.status);
                bundle.putInt("scope", 0);
                // rcmdcode is null when the row has no person.
                bundle.putString("rcmdcode", posterShare.person != null ? posterShare.person.rcmdcode : null); //推荐码

                startActivity(PersonActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_search: {
                cancelSearch();
                break;
            }
            default: {
                super.onClick(v);
                break;
            }
        }
    }

    /**
     * Leaves search mode, clears the box text, reloads the list through onRefresh, then hides the
     * keyboard and the cancel button.
     */
    private void cancelSearch() {
        mIsInSearchMode = false;
        search.setText("");
        onRefresh();
        Utility.hideSoftInput(this);
        findViewById(R.id.cancel_search).setVisibility(View.GONE);
    }


    private void startSearch() {
        mIsInSearchMode = true;
        if (search != null && !TextUtils.isEmpty(search.getText())) {
            // The cancel button appears only if the box has text, which the editor action already
            // ensures before calling here.
            cancelSearch.setVisibility(View.VISIBLE);
        }
        List<PosterShare> originList = mAdapter.getList();
        List<PosterShare> searchList = new ArrayList();
        if (mOriginList == null) {
            mOriginList = mAdapter.getList();
        }
        // Keeps rows whose person.realname contains mKeywords as a case-sensitive substring; rows
        // without a person or name never match. E.g. keyword Li keeps Li Ming but not li ming.
        for (PosterShare posterShare : mOriginList) {
            if (posterShare.person != null && posterShare.person.realname != null) {
                if (posterShare.person.realname.contains(mKeywords)) {
                    searchList.add(posterShare);
                }
            }
        }
        // The adapter is emptied and refilled with only the matches, so an empty result leaves the
        // list blank.
        mAdapter.clear();
        mAdapter.addAllWithoutDuplicate(searchList);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * Loads WeChat poster stats for the current profile and event; any reply or failure ends
     * loading and sets isHasLoadedAll.
     */
    private void getWechatPoster() {
        WebExpoApplication.retrofit.create(StatisticsService.class).getWechatPoster(NetworkConfig.getQueryMap(), MainTabActivity.sProfile.id, MainTabActivity.sEvent.id)
                .enqueue(new Callback<PostShareResult>() {
                    @Override
                    public void onResponse(Call<PostShareResult> call, Response<PostShareResult> response) {
                        onLoadfinished();
                        isHasLoadedAll = true;
                        LogUtil.d("PosterShare:"+new Gson().toJson(response.body()));
                        // The adapter contents are replaced only when a body arrives; the empty
                        // notice is then shown if no rows remain.
                        if (response.body() != null) {
                            mAdapter.clear();
                            mAdapter.addAllWithoutDuplicate(response.body().list);
                        }

                        if (mAdapter.getItemCount() == 0) {
                            tvNoContent.setVisibility(View.VISIBLE);
                            tvNoContent.setText("暂无数据");
                        } else {
                            tvNoContent.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<PostShareResult> call, Throwable t) {
                        LogUtil.d("PosterShare t:"+t.getMessage());
                        // On failure the adapter and the empty notice are left as they were.
                        onLoadfinished();
                        isHasLoadedAll = true;
                    }
                });
    }

    @Override
    protected void getList() {
        // Sends 1 and the current event's id; the reply is taken as raw JSON because the rows sit
        // under count.list rather than at the top level.
        mEventService.getEventPosters(NetworkConfig.getQueryMap(), 1, MainTabActivity.sEvent.id).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                JsonElement string = response.body();
                // A null body, as Retrofit gives for a non-2xx status, is handled like a failure
                // by passing null to onGetListResult.
                if (string == null) {
                    onGetListResult(null);
                    return;
                }
                LogUtil.d("devtags JsonElement:" + string.toString());
                try {
                    ListResult<PosterShare> posterList = new ListResult<>();
                    JSONObject jsonObject = new JSONObject(string.toString());
                    // Expects a body shaped like {"count":{"list":[...]}}; a missing count or list
                    // throws JSONException, which is only logged, so onGetListResult and the
                    // summary are not reached.
                    String count = jsonObject.getJSONObject("count").getJSONArray("list").toString();
                    posterList.list = new Gson().fromJson(count, new TypeToken<List<PosterShare>>() {}.getType());
                    LogUtil.d("devtags list:" + new Gson().toJson(posterList.list));
                    // Must run before the read total, which sums the rows the adapter holds after
                    // this call.
                    onGetListResult(posterList);
                    // Example: rows with readnum 3, 5 and 0 give 8, and the line reads
                    // 共有3人分享，总计阅读8次。; the sharer count comes from the parsed list size, not from
                    // the adapter.
                    int readNum = 0;
                    for (Object item : mAdapter.getList()) {
                        readNum += ((PosterShare) item).readnum;
                    }
                    tvTotalCount.setText("共有");
                    // Each number is wrapped in a red font tag and appended as styled text between
                    // the plain pieces.
                    Spanned posterUserCount = Html.fromHtml("<font color='#ff0000'>" + posterList.list.size() + "</font>");
                    tvTotalCount.append(posterUserCount);
                    tvTotalCount.append("人分享，总计阅读");
                    Spanned readCount = Html.fromHtml("<font color='#ff0000'>" + readNum + "</font>");
                    tvTotalCount.append(readCount);
                    tvTotalCount.append("次。");
                    tvTotalCount.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    LogUtil.d("devtags e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                onGetListResult(null);
            }
        });
    }

    @Override
    public void onGetEventList(boolean result, EventBean data, String msg) {

    }

    @Override
    public void onGetUserEventList(boolean result, ArrayList<EventItem> data, String msg) {

    }

    /**
     * Opens the QR code screen only on success, using the row saved in posterShare. The qrcode and
     * key_contact entries are added only when that row has a person. The event and the row are
     * passed as JSON strings.
     */
    @Override
    public void onGetEventDetail(boolean result, EventItem data, String msg) {
        if (result) {
            Bundle bundle = new Bundle();
            if (posterShare.person != null) {
                bundle.putString("qrcode", String.valueOf(posterShare.person.qr));
                bundle.putSerializable("key_contact", posterShare.person);
            }
            bundle.putString("title", "二维码");
            bundle.putString("summary", "入场凭证, 换取胸卡");
            String eventItem = new Gson().toJson(data);
            bundle.putString("event",eventItem);
            String posterShareResult = new Gson().toJson(posterShare);
            bundle.putString("poster",posterShareResult);
            startActivity(AdmissionQRCodeActivity.class, bundle);
        }
    }

    @Override
    public void onPublishEvent(boolean result, String msg) {

    }

    @Override
    public void onGetEventFileList(boolean result, ArrayList<EventFile> data, String msg) {

    }

    @Override
    public void onCreateOrModifyEvent(boolean result, EventItem data, String msg) {

    }

    @Override
    public void onGetUserEventAuth(boolean result, ArrayList<Exhibitor> data, String msg) {

    }

    @Override
    public void onGetEventParticipantList(boolean result, EventParticipantBean eventParticipantBean, String msg) {

    }

    @Override
    public void onParticipantEvent(boolean result, String msg) {

    }
}
