/*
 * Adapts a list of shop entries into RecyclerView rows, or shows one placeholder row when the list
 * is null or empty. getItemCount and getItemViewType use the same emptiness test, so either every
 * position is a normal row or there is exactly one empty row. onCreateViewHolder inflates the
 * matching layout and onBindViewHolder hands the position to the holder. Normal rows load a fixed
 * cover image, show the shop name and report clicks to the item listener. The list is held by
 * reference, and addItems appends to it in place.
 */
package com.obdavia.jsmanager.home.hadpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.PersonInfoBean;
import com.obdavia.jsmanager.listener.OnItemClickListener;
import com.obdavia.jsmanager.utils.MUtils;

import java.util.List;

/**
 * @Description: 团队Adapter
 */
public class TeamAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_NORMAL = 1;

    private Callback mCallback;
    /**
     * Held by reference, so addItems also changes the caller's list.
     */
    private List<PersonInfoBean.ShopSimplifyListBean> mShopSimplifyListBeans;
    private OnItemClickListener mOnItemClickListener;


    public void setCallback(Callback callback) {
        mCallback = callback;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    /**
     * With this constructor, row clicks do nothing until setOnItemClickListener is called.
     */
    public TeamAdapter(List<PersonInfoBean.ShopSimplifyListBean> shopSimplifyListBeans) {
        mShopSimplifyListBeans = shopSimplifyListBeans;
    }
    public TeamAdapter(List<PersonInfoBean.ShopSimplifyListBean> shopSimplifyListBeans, OnItemClickListener onItemClickListener) {
        mShopSimplifyListBeans = shopSimplifyListBeans;
        mOnItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        // Any view type other than VIEW_TYPE_NORMAL falls through to the empty layout.
        switch (viewType) {
            case VIEW_TYPE_NORMAL: {
                baseViewHolder = new NormalViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.pesonal_team_adpater_item_normal_view
                                , parent, false));
                break;
            }
            case VIEW_TYPE_EMPTY:
            default:
                baseViewHolder = new EmptyViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.pesonal_team_adpater_item_empty_view, parent, false));
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }
    /**
     * Needs a non-null, modifiable backing list and a non-null argument, because addAll throws
     * otherwise. Then every row is refreshed.
     */
    public void addItems(List<PersonInfoBean.ShopSimplifyListBean> shopSimplifyListBeans) {
        mShopSimplifyListBeans.addAll(shopSimplifyListBeans);
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has data, never on position.
        if (mShopSimplifyListBeans != null && mShopSimplifyListBeans.size() > 0) {
            return VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    @Override
    public int getItemCount() {
        // For example, three entries give 3 rows, and a null or empty list gives 1 row for the
        // placeholder.
        if (mShopSimplifyListBeans != null && mShopSimplifyListBeans.size() > 0) {
            return mShopSimplifyListBeans.size();
        } else {
            return 1;
        }
    }

    public interface Callback {

        // 失败后点击重新加载
        void onEmptyViewRetryClick();
    }

    public class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_teampic)
        ImageView coverImageView; //封面图
        @BindView(R.id.team_adapter_team_name)
        TextView mTeamName; //团队名称

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {
            // Empties the cover and the name text.
            coverImageView.setImageDrawable(null); //封面图
            mTeamName.setText("");
        }
        @Override
        public void onBind(int position) {
            super.onBind(position);
            int count = getItemCount();
            // When the list is empty nothing is bound, and the row keeps whatever it showed
            // before.
            if (MUtils.isObjectEmpty(mShopSimplifyListBeans)) {

            } else {
                PersonInfoBean.ShopSimplifyListBean shopSimplifyListBean =  mShopSimplifyListBeans.get(position);
                // Every row loads the same fixed image URL, center-cropped into the cover,
                // whatever the entry holds.
                Glide.with(itemView.getContext())
                        .load("https://iconfont.alicdn.com/t/1516114037660.jpg@200h_200w.jpg")
                        .centerCrop()
                        .into(coverImageView);
                // A null name leaves mTeamName unchanged.
                if (shopSimplifyListBean.getName() != null) {
                    mTeamName.setText(shopSimplifyListBean.getName());
                }
                // The listener is read when the click happens, so one set later still applies. The
                // reported position is the one captured when the row was bound.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, position);
                        }
                    }
                });
            }
        }
    }
    /**
     * Layout-only row for the no-data case, with no fields to bind.
     */
    public class EmptyViewHolder extends BaseViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @Override
        protected void clear() {

        }
    }
}
