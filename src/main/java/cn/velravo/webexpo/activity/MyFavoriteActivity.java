/*
 * Lists the user's favorites of three kinds (events, companies and products), each in its own
 * BaseListAdapter, all sharing one ListView and one empty label. In the exhibition app style, a
 * segmented tab chooses which adapter the list shows and asks FavoriteController for that kind. In
 * any other style, only the title is set and the event list stays shown. At startup initEvents
 * requests list number 1 from offset 0, the number the tab listener pairs with events. The
 * controller answers through one of three callbacks, each of which replaces its adapter's
 * contents. Tapping a row serializes that item to JSON with Gson and opens the matching detail
 * activity.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IFavoriteCallback;
import cn.velravo.webexpo.controller.FavoriteController;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.util.NetworkUtils;

public class MyFavoriteActivity extends WebExpoActivity implements IFavoriteCallback {

    @BindView(R.id.lv_favorites)
    ListView lvFavorites;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;

    /**
     * The three adapters are built in initViews and are swapped in and out of lvFavorites; only
     * one is attached at a time.
     */
    private BaseListAdapter<EventItem> mEventAdapter;
    private BaseListAdapter<Company> mExhibitorAdapter;
    private BaseListAdapter<Product> mProductAdapter;

    /**
     * The activity is passed as both context and callback, so results arrive in the onGetFavorite
     * methods below.
     */
    private FavoriteController mFavoriteController = new FavoriteController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_favorite);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // These labels from the resource array become the segmented tab titles; their order must
        // match the 1, 2, 3 mapping in the listener.
        String[] controls = getResources().getStringArray(R.array.favorite_list);
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.EXHIBITION) {
            mTopView.setSegmentedTab(controls, new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab positions start at 0, but the list numbers start at 1: the first tab
                    // maps to 1 (events), the second to 2 (companies) and the third to 3
                    // (products).
                    int curPage = tab.getPosition() + 1;
                    switch (curPage) {
                        case 1:
                            lvFavorites.setAdapter(mEventAdapter);
                            break;
                        case 2:
                            lvFavorites.setAdapter(mExhibitorAdapter);
                            break;
                        case 3:
                            lvFavorites.setAdapter(mProductAdapter);
                            break;
                        default:
                            break;
                    }
                    // Every selection reloads the chosen kind from offset 0, and the matching
                    // callback replaces that adapter's contents instead of appending to them.
                    mFavoriteController.getFavoriteList(0, curPage);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else {
            setTitle("我的收藏");
        }

        // Product rows show the cover image and the name; all three adapters inflate the same row
        // layout.
        mProductAdapter = new BaseListAdapter<Product>(this, new ArrayList<Product>()) {

            @Override
            public View bindView(int position, View view, ViewGroup parent) {
                // A new row is inflated only when ListView offers no recycled view; ViewHolder.get
                // looks up the child views on the row.
                if (view == null) {
                    view = mInflater.inflate(R.layout.adapter_item_favorite, parent, false);
                }
                Product info = getItem(position);
                ImageView ivAvatar = (ImageView) ViewHolder.get(view, R.id.iv_avatar);
                TextView tvName = (TextView) ViewHolder.get(view, R.id.tv_name);

                NetworkUtils.displayPicture(info.coverurl, ivAvatar);
                tvName.setText(info.name);
                return view;
            }
        };
        // The listener is bound to each row's root_container. info is that row's item, passed as
        // JSON under "product" to ProductDetailActivity.
        mProductAdapter.setOnInViewClickListener(R.id.root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View pv, Integer position, Object info) {
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                bundle.putString("product", gson.toJson(info));
                startActivity(ProductDetailActivity.class, bundle);
            }
        });
        // Event rows use logourl and fullname instead of the product's coverurl and name.
        mEventAdapter = new BaseListAdapter<EventItem>(this, new ArrayList<EventItem>()) {
            @Override
            public View bindView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = mInflater.inflate(R.layout.adapter_item_favorite, parent, false);
                }
                EventItem info = getItem(position);
                ImageView ivAvatar = (ImageView) ViewHolder.get(view, R.id.iv_avatar);
                TextView tvName = (TextView) ViewHolder.get(view, R.id.tv_name);

                NetworkUtils.displayPicture(info.logourl, ivAvatar);
                tvName.setText(info.fullname);
                return view;
            }
        };
        // An event is passed as JSON under the "event" key to EventDetailActivity.
        mEventAdapter.setOnInViewClickListener(R.id.root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View pv, Integer position, Object info) {
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                bundle.putString("event", gson.toJson(info));
                startActivity(EventDetailActivity.class, bundle);
            }
        });
        // Company rows leave both the logo and the name to Utils.setCompanyLogoAndName.
        mExhibitorAdapter = new BaseListAdapter<Company>(this, new ArrayList<Company>()) {
            @Override
            public View bindView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = mInflater.inflate(R.layout.adapter_item_favorite, parent, false);
                }
                Company info = getItem(position);
                ImageView ivAvatar = (ImageView) ViewHolder.get(view, R.id.iv_avatar);
                TextView tvName = (TextView) ViewHolder.get(view, R.id.tv_name);

                Utils.setCompanyLogoAndName(info, tvName, ivAvatar);
                return view;
            }
        };
        // A company is passed as JSON under the "company" key to CompanyActivity.
        mExhibitorAdapter.setOnInViewClickListener(R.id.root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View pv, Integer position, Object info) {
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                bundle.putString("company", gson.toJson(info));
                startActivity(CompanyActivity.class, bundle);
            }
        });
        // The event adapter is attached first, which matches the first tab and the list-1 request
        // made in initEvents.
        lvFavorites.setAdapter(mEventAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // This first load runs in every app style, including the one without tabs.
        mFavoriteController.getFavoriteList(0, 1);
    }

    @Override
    public void onGetFavoriteEventList(boolean result, ArrayList<EventItem> events, String tips) {
        // On failure the adapter keeps its earlier items, but the empty label is still
        // re-evaluated from its current count.
        if (result) {
            mEventAdapter.clear();
            mEventAdapter.addAll(events);
        }
        // The shared empty label is set from this adapter's count alone, whichever adapter the
        // list is showing.
        if (mEventAdapter.getCount() == 0) {
            tvNoContent.setVisibility(View.VISIBLE);
        } else {
            tvNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetFavoriteExhibitorList(boolean result, ArrayList<Company> exhibitors, String tips) {
        if (result) {
            mExhibitorAdapter.clear();
            mExhibitorAdapter.addAll(exhibitors);
        }
        // The label is toggled from the company adapter's count, just as the event callback uses
        // its own adapter.
        if (mExhibitorAdapter.getCount() == 0) {
            tvNoContent.setVisibility(View.VISIBLE);
        } else {
            tvNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetFavoriteProductList(boolean result, ArrayList<Product> products, String tips) {
        if (result) {
            mProductAdapter.clear();
            mProductAdapter.addAll(products);
        }
        // The label is toggled from the product adapter's count, just as the event callback uses
        // its own adapter.
        if (mProductAdapter.getCount() == 0) {
            tvNoContent.setVisibility(View.VISIBLE);
        } else {
            tvNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddFavorite(boolean result, String tips) {

    }

    @Override
    public void onRemoveFavorite(boolean result, String tips) {

    }

}
