package cn.velravo.webexpo.activity.base;

import android.pattern.fragment.BaseListFragment;
import android.pattern.util.LogUtil;
import android.view.View;

import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Paged list of events for a fragment with tabs. getEventList requests the page number stored for
 * the current tab in mPageArray, along with mEventId. onGetEventList stores the next page, marks
 * loading complete when next is -1, appends items without duplicates and toggles the empty-state
 * text. onRefresh resets the load state before fetching; onLoadMore fetches again.
 */
public class BaseEventListFragment extends BaseListFragment implements IEventCallback {

  protected long mEventId;
  protected EventController mEventController = new EventController(mActivity, this);

  protected void getEventList() {
    // Each tab keeps its own page counter in mPageArray.
    int page = mPageArray[mCurrentTabPosition];
    int limit = HttpConfig.COUNT_PER_PAGE;
    // The third argument is always 0 here.
    mEventController.getEventList(page, limit, 0, mEventId);
  }

  @Override
  public void onGetEventList(boolean success, EventBean eventList, String msgError) {
    LogUtil.d("onGetEventLists success:" + success + new Gson().toJson(eventList));
    onLoadfinished();

    if (success) {
      // The next page is stored before the end check, so the value -1 marks that no pages remain.
      mPageArray[mCurrentTabPosition] = eventList.pagination.next;
      if (eventList.pagination.next == -1) {
        isHasLoadedAll = true;
      }
      mAdapter.addAllWithoutDuplicate(eventList.list);
    } else {
      showCustomToast(msgError);
    }

    // Runs on failure too, so an empty adapter still shows the empty text after an error toast.
    if (mAdapter.getItemCount() == 0) {
      tvNoContent.setVisibility(View.VISIBLE);
      tvNoContent.setText("暂无相关活动");
    } else {
      tvNoContent.setVisibility(View.GONE);
    }
  }

  @Override
  public void onRefresh() {
    super.onRefresh();
    // Reset comes first so that getEventList reads the reset page value.
    resetLoadState();
    getEventList();
  }

  @Override
  public void onLoadMore() {
    getEventList();
  }

  @Override
  public void showCustomToast(String tip) {
    // Toasts go through the application-wide helper.
    WebExpoApplication.showCustomToast(tip);
  }

  /**
   * These callbacks have empty bodies; subclasses override any they need.
   */
  @Override
  public void onCreateOrModifyEvent(boolean success, EventItem event, String error) {

  }

  @Override
  public void onGetUserEventList(boolean success, ArrayList<EventItem> eventList, String error) {

  }

  @Override
  public void onGetEventDetail(boolean success, EventItem event, String error) {

  }

  @Override
  public void onGetEventParticipantList(boolean success, EventParticipantBean participantList, String error) {

  }

  @Override
  public void onParticipantEvent(boolean success, String error) {

  }

  @Override
  public void onPublishEvent(boolean success, String error) {

  }

  @Override
  public void onGetEventFileList(boolean success, ArrayList<EventFile> eventFileList, String error) {

  }

  @Override
  public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> eventUserAuthList, String error) {

  }
}
