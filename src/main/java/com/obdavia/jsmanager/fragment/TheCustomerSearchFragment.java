/*
 * Shows customer search results for text typed into the SearchViewLayout passed to the
 * constructor. Every edit clears the results, and only a query that is long enough goes to
 * getSearchMembers with the query and the shop id. mContentSearch holds the latest query, and each
 * response is checked against it, so a reply for an older query is dropped. Replies are parsed
 * with Gson into the record list that the MultiTypeAdapter shows.
 */
package com.obdavia.jsmanager.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drakeet.multitype.MultiTypeAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.TheCustomerBinder;
import com.obdavia.jsmanager.baseclass.BaseFragment;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.entity.TheCustomerEntity;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.SearchViewLayout;
import com.obdavia.jsmanager.utils.MLog;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

@SuppressLint("ValidFragment")
public class TheCustomerSearchFragment extends BaseFragment {

    @BindView(R.id.the_customer_search_fragment_list)
    RecyclerView mSearchList;
    @BindView(R.id.the_customer_search_fragment)
    LinearLayout mTheCustomerSearchFragment;
    Unbinder unbinder;
    /**
     * The adapter holds this same list object, so clear and addAll show after
     * notifyDataSetChanged. Whenever the field is replaced, setItems must be called again.
     */
    private List<TheCustomerEntity.DataBean.RecordsBean> mRecords;
    private TheCustomerEntity mEntity;
    private String mContentSearch;
    private MultiTypeAdapter mAdapter;

    SearchViewLayout mSearchViewLayout;

    public TheCustomerSearchFragment(SearchViewLayout searchViewLayout) {
        mSearchViewLayout = searchViewLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.the_customer_search_fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(ViewGroup rootView, Bundle savedInstanceState) {
        mRecords = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        TheCustomerBinder theCustomerBinder = new TheCustomerBinder(getHoldingActivity());
        mAdapter.register(TheCustomerEntity.DataBean.RecordsBean.class,theCustomerBinder);
        mSearchList.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        mSearchList.setAdapter(mAdapter);
        mAdapter.setItems(mRecords);
        mSearchList.setNestedScrollingEnabled(false);
        mSearchViewLayout.setSearchListener(new SearchViewLayout.SearchBoxListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(EditText editText,Editable editable) {
                mRecords.clear();
                // 最小搜索长度：汉字1位，纯数字3位，其余2位
                int length=2;
                mContentSearch = editable.toString().trim();
                // matches() needs the whole text to match, so only a text of exactly one character
                // in that range gets length 1; two such characters keep the default 2.
                boolean chinese = Pattern.compile("[\u4e00-\u9fa5]").matcher(mContentSearch).matches();
                if (chinese) {
                    length=1;
                }else {
                    boolean letter = Pattern.compile("[a-zA-Z]").matcher(mContentSearch).matches();
                    // The letter test also needs a single character. Text made only of digits,
                    // including the empty string, needs 3: "12" is too short and stops, "123"
                    // searches, and "ab" needs 2 and searches.
                    if (!letter && Pattern.compile("[0-9]*").matcher(mContentSearch).matches()) {
                        length=3;
                    }
                }
                if (mContentSearch.toCharArray().length < length) {
                    // The list was already cleared above, so a short query leaves it empty.
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                loadData(mContentSearch);
            }
        });
        mTheCustomerSearchFragment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asks the parents not to intercept this gesture; returning false leaves the touch
                // to normal handling.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    private void loadData(String contentSearch) {
        HashMap<String, String> map = new HashMap<>();
        map.put("nameOrTel", contentSearch);
        map.put("shopId", String.valueOf(getShopIdLong()));

        RxEasyHttp.Params(map).getSearchMembers(1, new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                MLog.d(e.getMessage());
                // contentSearch is the query this request was sent for. If the user typed "123"
                // and then "1234", the late reply for "123" is ignored.
                if (!contentSearch.equals(mContentSearch)) {
                    return;
                }
                // A fresh empty list is set on the adapter, so mRecords and the adapter share it
                // again.
                mRecords = new ArrayList<>();
                mAdapter.setItems(mRecords);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(String response) {
                if (!contentSearch.equals(mContentSearch)) {
                    return;
                }
                // Parses the reply once as BaseBean to read the code. Only code 0 is read as
                // results; any other code is shown with showToast.
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode()==0) {
                    if (mRecords != null) {
                        mRecords.clear();
                    }
                    mEntity = new Gson().fromJson(response, TheCustomerEntity.class);
                    // If the entity, its data or its records list is missing or empty, a new empty
                    // list is set on the adapter. Otherwise the records are added to the list the
                    // adapter already holds.
                    if (MUtils.isObjectEmpty(mEntity) || MUtils.isObjectEmpty(mEntity.getData())
                            || MUtils.isListEmpty(mEntity.getData().getRecords())) {
                        mRecords=new ArrayList<>();
                        mAdapter.setItems(mRecords);
                    }else{
                        mRecords.addAll(mEntity.getData().getRecords());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(baseBean);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class creates the layout, and the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
