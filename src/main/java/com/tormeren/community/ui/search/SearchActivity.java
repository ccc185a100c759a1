/*
 * Search screen whose history and result fragments share one container, one shown at a time. A
 * search starts from the search button, the keyboard's search action or a history keyword; each
 * call site first sets keyword, then doSearch validates it, records it in history, asks the result
 * fragment for page 1 and swaps the result fragment into view. The presenter picks the initial
 * category position from the last used device, and that position with the category list is handed
 * to the result fragment when it is created.
 */
package com.tormeren.community.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.core.StatisticsReporter;
import app.log.BaseToolbarActivity;
import app.log.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.StringResourceIds;
import com.tormeren.community.ui.search.history.SearchHistoryFragment;
import com.tormeren.community.ui.search.result.ResultFragment;

import java.util.ArrayList;

@Route(path = "/community/search")
public class SearchActivity extends BaseToolbarActivity implements SearchView, SearchHistoryFragment.OnKeywordClickListener {

    private EditText searchEditText;
    private ImageView clearButton;

    /**
     * Passed unchanged to ResultFragment.newInstance; nothing here changes it from -1.
     */
    private int filterType = -1;
    private ArrayList<SearchCategory> categories;
    private String keyword;
    private SearchHistoryFragment historyFragment;
    private ResultFragment resultFragment;

    private SearchPresenter presenter;
    /**
     * Both are positions in categories, not category types.
     */
    private int defaultFilterIndex;
    private int selectedFilterIndex;

    /**
     * Relies on keyword having been set by the caller. Hiding the keyboard comes first so it
     * closes even when the search is rejected as empty or offline.
     */
    private void doSearch() {

        KeyboardUtils.hideSoftInput(searchEditText);

        if (keyword.length() == 0) {
            ToastUtils.show(getString(StringResourceIds.community_warning_empty_search_keyword));
            return;
        }

        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(getString(StringResourceIds.net_error_notice));
            return;
        }

        // Null-checked because re-creation assigns it only when the fragment manager restored a
        // history fragment.
        if (historyFragment != null) {
            historyFragment.searchKeyword(keyword);
        }

        resultFragment.search(keyword, 1);

        FragmentUtils.showHide(resultFragment, historyFragment);
    }

    /**
     * List order fixes the positions the presenter returns: 0 is type 0, 1 is type 3, 2 is type 1
     * and 3 is type 2. It must run after the presenter is created and before the result fragment,
     * which receives selectedFilterIndex.
     */
    private void initCategories() {
        categories = new ArrayList<>(4);

        SearchCategory allCategory = new SearchCategory();
        allCategory.setType(0);
        allCategory.setName(getString(StringResourceIds.community_device_category_all));
        categories.add(allCategory);

        SearchCategory comboCategory = new SearchCategory();
        comboCategory.setType(3);
        comboCategory.setName(getString(StringResourceIds.community_device_category_half));
        categories.add(comboCategory);

        SearchCategory gamePadCategory = new SearchCategory();
        gamePadCategory.setType(1);
        gamePadCategory.setName(getString(StringResourceIds.community_device_category_big));
        categories.add(gamePadCategory);

        SearchCategory keyboardCategory = new SearchCategory();
        keyboardCategory.setType(2);
        keyboardCategory.setName(getString(StringResourceIds.community_device_category_keyboard));
        categories.add(keyboardCategory);

        defaultFilterIndex = presenter.getDefaultFilterIndex(categories);
        selectedFilterIndex = defaultFilterIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new SearchPresenterImpl(this);

        View backBtn = findViewById(CommunityIdRes.btn_back);
        backBtn.setOnClickListener(v -> finish());

        View searchButton = findViewById(CommunityIdRes.btn_search);
        searchButton.setOnClickListener(v -> {
            keyword = searchEditText.getText().toString();
            doSearch();
        });

        searchEditText = (EditText) findViewById(CommunityIdRes.et_search);
        clearButton = (ImageView) findViewById(CommunityIdRes.btn_clear);
        // Runs 250 ms after onCreate rather than at once; SHOW_FORCED keeps the keyboard up until
        // it is hidden explicitly, as doSearch does.
        searchEditText.postDelayed(() -> {
            searchEditText.requestFocus();
            KeyboardUtils.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
        }, 250L);

        //关键字监听,限制最大输入长度等处理
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // setText re-enters this watcher with exactly 30 characters, so the second pass
                // takes the else branch: pasting 35 characters leaves the first 30, the cursor at
                // the end and the clear button visible.
                if (s.length() > 30) {
                    ToastUtils.show(getString(StringResourceIds.community_search_keyword_max_limit));
                    searchEditText.setText(s.subSequence(0, 30));
                    searchEditText.setSelection(30);
                } else {

                    if (searchEditText.getText().length() > 0) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.INVISIBLE);
                        Fragment fragment = getSupportFragmentManager().findFragmentById(CommunityIdRes.container_fragment);
                        if (fragment instanceof ResultFragment) { //结果界面显示中且关键字已清空时,关闭结果界面,显示历史搜索界面
                            FragmentUtils.showHide(historyFragment, resultFragment);
                        }
                    }
                }
            }
        });

        // setText("") already runs the watcher's empty branch; showHide here switches to history
        // whichever fragment the watcher found.
        clearButton.setOnClickListener(v -> {
            searchEditText.setText("");
            keyword = "";
            FragmentUtils.showHide(historyFragment, resultFragment);
        });

        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = searchEditText.getText().toString();
                doSearch();
                return true;
            }

            return false;
        });

        initCategories();

        // First creation adds history shown and the result fragment hidden, tagged and off the
        // back stack.
        if (savedInstanceState == null) {
            if (historyFragment == null) {
                historyFragment = SearchHistoryFragment.newInstance();
                FragmentUtils.add(getSupportFragmentManager(), historyFragment,
                        CommunityIdRes.container_fragment, false);
            }
            if (resultFragment == null) {
                resultFragment = ResultFragment.newInstance(filterType, selectedFilterIndex, keyword, categories);
                FragmentUtils.add(getSupportFragmentManager(), resultFragment,
                        CommunityIdRes.container_fragment, ResultFragment.class.getSimpleName(), true, false);
            }
        } else {
            // After re-creation the fragment manager holds the restored fragments, so the fields
            // are pointed at them instead of adding duplicates.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SearchHistoryFragment) {
                    historyFragment = (SearchHistoryFragment) fragment;
                } else if (fragment instanceof ResultFragment) {
                    resultFragment = (ResultFragment) fragment;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        dismissLoading();
        super.onStop();
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_activity_community_search;
    }

    @Override
    public void onKeywordSelected(String selectKeyword) {
        searchEditText.setText(selectKeyword);
        searchEditText.setSelection(searchEditText.length());
        StatisticsReporter.reportSearch(this,
                "\u641c\u7d22-\u70ed\u95e8\u641c\u7d22", selectKeyword);
        keyword = selectKeyword;
        doSearch();
    }
}
