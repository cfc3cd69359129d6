/*
 * Shows the news screen: it loads activity_butler_news as content and sets the title "资讯", with no
 * other behaviour of its own.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

public class ButlerNewsActivity extends WebExpoActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addContentView(R.layout.activity_butler_news);
  }

  @Override
  protected void initViews() {
    super.initViews();
    setTitle("资讯");
  }

  @Override
  protected void initEvents() {
    super.initEvents();
  }
}
