/*
 * Runs a food ordering screen: it fetches the food list once, splits it by category name into four
 * lists, and shows one list at a time beside a category menu. Tapping a category replaces the
 * recycler contents with that list. The add and reduce buttons change each Food's count and keep
 * the cart total, the total price and the selected list in step. The category lists and the
 * selection share the same Food objects, so counts survive a switch of category. Settlement passes
 * the selected foods to FoodOrderActivity.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.Utility;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.activity.FoodOrderActivity;
import cn.velravo.webexpo.butler.service.FoodService;
import cn.velravo.webexpo.model.Food;
import cn.velravo.webexpo.model.ListResult;

import java.util.ArrayList;

import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;

public class BuyFoodActivity extends WebExpoActivity {

    /**
     * These names must equal Food.catename exactly, since both the split of the response and the
     * category switch match on them.
     */
    private static final String CAKE = "蛋糕";
    private static final String BREAD = "面包";
    private static final String DRINK = "饮料";
    private static final String COFFEE = "咖啡";
    @BindView(R.id.lv_product_type) ListView lvProductType;
    @BindView(R.id.rv_product) RecyclerView rvProduct;
    @BindView(R.id.grid_view) GridView gridView;
    @BindView(R.id.ll_product_container) LinearLayout llProductContainer;
    @BindView(R.id.iv_cart) ImageView ivCart;
    @BindView(R.id.tv_count) TextView tvCount;
    @BindView(R.id.tv_settlement) TextView tvSettlement;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_no_content) TextView tvNoContent;

    private BaseListAdapter<FoodCategory> mCategoryAdapter;
    private BaseRecyclerViewAdapter<Food> mFoodAdapter;
    private FoodService mFoodService = WebExpoApplication.retrofit.create(FoodService.class);
    private ArrayList<Food> mBreadList = new ArrayList<>();
    private ArrayList<Food> mCakeList = new ArrayList<>();
    private ArrayList<Food> mDrinkList = new ArrayList<>();
    private ArrayList<Food> mCoffeeList = new ArrayList<>();
    /**
     * Index of the highlighted menu row; it starts at 0, the bread row, which matches the bread
     * list shown first.
     */
    private int mIndustrySelectedPosition;
    private FoodCategory mCurrentCategory;
    /**
     * Foods with a count above zero, each held once, in the order they were last changed.
     */
    private ArrayList<Food> mFoodSelectedList = new ArrayList<>();
    /**
     * Sum of all item counts, and sum of saleprice times count in saleprice units; both move by
     * one item on each tap.
     */
    private int mTotalCount;
    /**
     * Worked example: adding a 1250 item twice and an 800 item once gives mTotalCount 3 and
     * mTotalPrice 3300, which is shown as 33.0 before formatting.
     */
    private int mTotalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_buy_food);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("国博 美食廊");
        // The fetch is asynchronous, and its callback fills mFoodAdapter, which is only assigned
        // in initEvents, so initEvents must have run before the response arrives.
        mFoodService.getFoodList(NetworkConfig.getQueryMap(), 1521565584L).enqueue(new retrofit2.Callback<ListResult<Food>>() {
            @Override
            public void onResponse(Call<ListResult<Food>> call, Response<ListResult<Food>> response) {
                // A null body skips the split, but the bread list is still added, so the adapter
                // then gets whatever the bread list holds, empty on a first load.
                if (response.body() != null) {
                    // 按分类拆分商品
                    for (Food food : response.body().list) {
                        // Foods whose catename matches none of the four names are dropped; a null
                        // catename throws, as any Java string switch does on null.
                        switch (food.catename) {
                            case BREAD:
                                mBreadList.add(food);
                                break;
                            case CAKE:
                                mCakeList.add(food);
                                break;
                            case DRINK:
                                mDrinkList.add(food);
                                break;
                            case COFFEE:
                                mCoffeeList.add(food);
                                break;
                        }
                    }
                }
                mFoodAdapter.addAll(mBreadList);
            }

            @Override
            public void onFailure(Call<ListResult<Food>> call, Throwable t) {
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The order of the menu sets the row positions: 0 bread, 1 cake, 2 drink, 3 coffee, which
        // mIndustrySelectedPosition indexes.
        ArrayList<FoodCategory> data = new ArrayList<>();
        FoodCategory category = new FoodCategory();
        category.food = BREAD;
        category.resId = R.drawable.mb_cat_icon;
        data.add(category);
        category = new FoodCategory();
        category.food = CAKE;
        category.resId = R.drawable.dangao_cat_icon;
        data.add(category);
        category = new FoodCategory();
        category.food = DRINK;
        category.resId = R.drawable.yinliao_cat_icon;
        data.add(category);
        category = new FoodCategory();
        category.food = COFFEE;
        category.resId = R.drawable.coffee_cat_icon;
        data.add(category);
        mCategoryAdapter = new BaseListAdapter<FoodCategory>(this, data) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.adapter_item_food_category, parent, false);
                }
                FoodCategory item = getItem(position);
                TextView tvProductName = ViewHolder.get(convertView, R.id.tv_product_name);
                tvProductName.setText(item.food);
                tvProductName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.resId, 0, 0);
                // The selected row gets a white background and every other row the global
                // background, so the highlight follows mIndustrySelectedPosition on each redraw.
                if (position == mIndustrySelectedPosition) {
                    tvProductName.setBackgroundColor(0xffffffff);
                } else {
                    tvProductName.setBackgroundColor(getResources().getColor(R.color.global_bg));
                }
                return convertView;
            }
        };
        mCategoryAdapter.setOnInViewClickListener(R.id.tv_product_name, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object model) {
                mCurrentCategory = (FoodCategory) model;
                mCategoryAdapter.notifyDataSetChanged();
                mIndustrySelectedPosition = position;
                // Clearing and refilling swaps the visible foods, while the Food objects keep
                // their counts, so returning to a category shows the earlier selections.
                mFoodAdapter.clear();
                switch (mCurrentCategory.food) {
                    case BREAD:
                        mFoodAdapter.addAll(mBreadList);
                        break;
                    case CAKE:
                        mFoodAdapter.addAll(mCakeList);
                        break;
                    case DRINK:
                        mFoodAdapter.addAll(mDrinkList);
                        break;
                    case COFFEE:
                        mFoodAdapter.addAll(mCoffeeList);
                        break;
                }

            }
        });
        lvProductType.setAdapter(mCategoryAdapter);

        mFoodAdapter = new BaseRecyclerViewAdapter<Food>(this, new ArrayList<Food>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                ImageView ivPicture = holder.get(R.id.iv_picture);
                TextView tvName = holder.get(R.id.tv_name);
                TextView tvSaleCount = holder.get(R.id.tv_sale_count);
                TextView tvPrice = holder.get(R.id.tv_price);
                ImageView ivAdd = holder.get(R.id.iv_add);
                ImageView ivReduce = holder.get(R.id.iv_reduce);
                TextView tvCount = holder.get(R.id.tv_count);

                Food food = getItem(position);
                tvName.setText(food.title);
                // saleprice is divided by 100 before formatting; for example 1250 becomes 12.5
                // passed to formatDouble2.
                tvPrice.setText("¥" + Utility.formatDouble2(food.saleprice / 100f));
                if (food.coverurl != null && food.coverurl.size() > 0) {
                    NetworkUtils.displayPictureWithoutResize(food.coverurl.get(0), R.drawable.default_img, ivPicture);
                    ivPicture.setVisibility(View.VISIBLE);
                } else {
                    ivPicture.setVisibility(View.INVISIBLE);
                }
                // The reduce button hides at count 0, so its taps cannot push a count below zero.
                ivReduce.setVisibility(food.count > 0 ? View.VISIBLE : View.INVISIBLE);
                tvCount.setText("" + food.count);
                // Only a stock of exactly 0 counts as sold out: both buttons go and the count text
                // is replaced by the sold-out label.
                if (food.stock == 0) {
                    ivAdd.setVisibility(View.GONE);
                    ivReduce.setVisibility(View.GONE);
                    tvCount.setText("已售完");
                } else {
                    ivAdd.setVisibility(View.VISIBLE);
                    ivReduce.setVisibility(food.count > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_buy_food, parent, false);
            }
        };
        // tvCount and tvPrice here are the activity's cart views, not the row views of the same
        // names declared inside bindView.
        mFoodAdapter.setOnInViewClickListener(R.id.iv_add, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object model) {
                Food food = (Food) model;
                mTotalCount++;
                tvCount.setText("" + mTotalCount);
                tvCount.setVisibility(View.VISIBLE);
                tvSettlement.setVisibility(View.VISIBLE);
                mTotalPrice += food.saleprice;
                tvPrice.setText("¥" + Utility.formatDouble2(mTotalPrice / 100f));
                food.count++;
                mFoodAdapter.notifyDataSetChanged();
                // Removing before adding keeps a single entry per food and moves that entry to the
                // end of the list.
                mFoodSelectedList.remove(food);
                mFoodSelectedList.add(food);
            }
        });
        mFoodAdapter.setOnInViewClickListener(R.id.iv_reduce, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object model) {
                Food food = (Food) model;
                // This mirrors the add handler: count, total and price each drop by one item, and
                // the cart views hide once the total reaches zero.
                food.count--;
                mTotalCount--;
                tvCount.setText("" + mTotalCount);
                mTotalPrice -= food.saleprice;
                tvPrice.setText("¥" + Utility.formatDouble2(mTotalPrice / 100f));
                if (mTotalCount <= 0) {
                    tvCount.setVisibility(View.INVISIBLE);
                    tvSettlement.setVisibility(View.INVISIBLE);
                }
                tvCount.setText("" + mTotalCount);
                mFoodAdapter.notifyDataSetChanged();
                // The food leaves the selection when its count reaches zero; otherwise it is moved
                // to the end.
                mFoodSelectedList.remove(food);
                if (food.count > 0) {
                    mFoodSelectedList.add(food);
                }
            }
        });
        rvProduct.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvProduct.setAdapter(mFoodAdapter);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_settlement:
                // The selected foods, with their counts, go as a Serializable extra under "foods",
                // and 899 is the request code.
                bundle.putSerializable("foods", mFoodSelectedList);
                startActivityForResult(FoodOrderActivity.class, bundle, 899);
                break;
            case 899:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * Row model for the category menu: the name shown and matched against catename, and the
     * drawable placed above it.
     */
    private static class FoodCategory {
        public int resId;
        public String food;
    }
}
