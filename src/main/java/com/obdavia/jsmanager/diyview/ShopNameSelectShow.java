/*
 * Compound LinearLayout that shows a header above a RecyclerView listing SalonChainBean shops by
 * name and address, using an inner BaseQuickAdapter. The constructor reads one boolean attribute
 * before assignViews runs, because assignViews uses it to hide header parts. The list starts with
 * one blank bean, so a single empty row shows until setNewData supplies real data.
 * setOnClickListener is redirected so the listener goes only to the apply text, not to the layout
 * itself.
 */
package com.obdavia.jsmanager.diyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.SalonChainBean;
import com.obdavia.jsmanager.utils.MyDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShopNameSelectShow extends LinearLayout {

    private TextView selectShopDiy;
    private TextView shopStarDiy;
    private TextView selectShopApplyDiy;
    private RecyclerView shopListDiy;
    private ImageView arrowDiy;//展示箭头
    /**
     * When false, the arrow, the apply text and the star are set to INVISIBLE. It takes its value
     * from attribute index 0 and defaults to true.
     */
    private boolean mhide;
    /**
     * Holds only the initial placeholder list; setNewData does not update it.
     */
    private List<SalonChainBean> mMSalonChainList = new ArrayList<>();
    private ShopEditeNameAdapter mShopNameAdapter;

    public ShopNameSelectShow(Context context) {
        this(context, null);
    }

    public ShopNameSelectShow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopNameSelectShow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View mView = LayoutInflater.from(context).inflate(R.layout.shop_name_select_show, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 of the MaxHeightRecyclerView styleable. It defaults to true when attrs is null
        // or the attribute is unset. It must be read before assignViews, which checks it.
        mhide = array.getBoolean(0, true);
        assignViews(mView);

        shopListDiy.setLayoutManager(new LinearLayoutManager(context));
        MyDecoration itemDecoration = new MyDecoration(context, 1);
        // Sets the drawable that MyDecoration draws between rows.
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.devider_line_translucent_d15));
        shopListDiy.addItemDecoration(itemDecoration);

        mShopNameAdapter = new ShopEditeNameAdapter(R.layout.adapter_shop_name_diy);
        shopListDiy.setAdapter(mShopNameAdapter);
        // A blank bean gives the list exactly one row before any data arrives.
        mMSalonChainList.add(new SalonChainBean());
        mShopNameAdapter.setNewData(mMSalonChainList);
        // The TypedArray is recycled only after every value has been read from it.
        array.recycle();
    }

    private void assignViews(View mView) {
        selectShopDiy = (TextView) mView.findViewById(R.id.select_shop_diy);
        shopStarDiy = (TextView) mView.findViewById(R.id.shop_star_diy);
        selectShopApplyDiy = (TextView) mView.findViewById(R.id.select_shop_apply_diy);
        shopListDiy = (RecyclerView) mView.findViewById(R.id.shop_list_diy);
        arrowDiy = (ImageView) mView.findViewById(R.id.show_arrow_diy);
        if (!mhide) {
            // INVISIBLE, unlike GONE, keeps the space of these views, so the header layout does
            // not shift.
            arrowDiy.setVisibility(INVISIBLE);
            selectShopApplyDiy.setVisibility(INVISIBLE);
            shopStarDiy.setVisibility(INVISIBLE);
        }
    }

    /**
     * Replaces the adapter's whole data set, placeholder row included.
     */
    public void setNewData(List<SalonChainBean> mSalonChainList) {
        mShopNameAdapter.setNewData(mSalonChainList);
    }

    /**
     * Clicks on the layout as a whole get no listener; only the apply text becomes clickable
     * through this call.
     */
    @Override
    public void setOnClickListener(View.OnClickListener mListener) {
        selectShopApplyDiy.setOnClickListener(mListener);
    }

    public class ShopEditeNameAdapter extends BaseQuickAdapter<SalonChainBean, BaseViewHolder> {

        public ShopEditeNameAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SalonChainBean item) {
            // Binds each row: the name and the address of the bean at that position.
            helper.setText(R.id.shop_name, item.getName());
            helper.setText(R.id.shop_address, item.getAddress());
        }
    }
}
