/*
 * Shows the search start screen: hot keyword tags, stored search history tags and a list of
 * recommended articles, each inside a container that is hidden when its list is null or empty. A
 * HistoryPresenter created in onCreate is asked for history and hot keywords on every onStart, and
 * the data comes back through the HistoryView methods. Views are looked up lazily, on the first
 * non-empty call for each section. A tapped keyword goes to the host context, which must implement
 * OnKeywordClickListener. A tapped article reports a read and opens the article route.
 */
package com.tormeren.community.ui.search.history;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.log.BaseToolbarFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.base.widget.TagFlowLayout;
import com.tormeren.community.ColorRes;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.StringResourceIds;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.data.bean.LocalCommunitySearchHistoryBean;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.reactivex.Observable;

import java.util.List;

public class SearchHistoryFragment extends BaseToolbarFragment implements HistoryView, FlexibleAdapter.OnItemClickListener {
    public static SearchHistoryFragment newInstance() {
        Bundle args = new Bundle();
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private HistoryActions presenter;
    
    private TagFlowLayout<String> hotKeywordFlow;
    private View hotContainer;
    
    private TagFlowLayout<String> historyKeywordFlow;
    private View historyContainer;
    
    private View articleContainer;
    private RecyclerView recyclerView;
    private FlexibleAdapter<HotArticleItem> articleAdapter;

    private OnKeywordClickListener keywordListener;

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_fragment_search;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnKeywordClickListener, or this cast throws
        // ClassCastException when the fragment attaches.
        keywordListener = (OnKeywordClickListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this fragment as its view.
        presenter = new HistoryPresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so coming back to the screen reloads both lists, with
        // history requested before hot keywords.
        presenter.loadSearchHistory();
        presenter.loadHotKeywords();

    }

    @Override
    public void showHotKeywords(List<String> keywords) {
        // Null and empty are treated alike. The container can only be hidden once an earlier
        // non-empty call has found it; until then the layout's own visibility stays.
        if (keywords == null || keywords.isEmpty()) {
            if (hotContainer != null && hotContainer.getVisibility() == View.VISIBLE) {
                hotContainer.setVisibility(View.GONE);
            }
        } else {
            if (hotKeywordFlow == null) {
                // Found once, on the first non-empty list. The flow's parent is the container
                // whose visibility is toggled.
                hotKeywordFlow = (TagFlowLayout<String>) findView(CommunityIdRes.area_search_hot_keywords);
                hotContainer = (View) hotKeywordFlow.getParent();
            }

            // A new adapter on each call replaces all tags, and each tag inflates its own keyword
            // view.
            hotKeywordFlow.setAdapter(new TagFlowLayout.TagAdapter<String>(keywords) {
                @Override
                public View getView(int position) {
                    View contentView = LayoutInflater.from(SearchHistoryFragment.this.getContext()).inflate(CommunityLayoutRes.community_item_search_keyword, null);
                    TextView keywordView = contentView.findViewById(CommunityIdRes.tv_keyword);
                    keywordView.setText(keywords.get(position));
                    return contentView;
                }
            });
            // Hot keywords go straight to the host without being saved here, unlike history taps
            // below.
            hotKeywordFlow.setOnItemClickListener((position, v) -> keywordListener.onKeywordSelected(keywords.get(position)));

            hotContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchHistory(List<LocalCommunitySearchHistoryBean> histories) {
        if (histories == null || histories.isEmpty()) {
            if (historyContainer != null && historyContainer.getVisibility() == View.VISIBLE) {
                historyContainer.setVisibility(View.GONE);
            }
        } else {
            if (historyKeywordFlow == null) {
                historyKeywordFlow = (TagFlowLayout<String>) findView(CommunityIdRes.area_search_history_keywords);
                // The delete button is wired inside the lazy lookup. It gets its listener once,
                // only after the first non-empty history list arrives.
                ImageButton deleteButton = (ImageButton) findView(CommunityIdRes.btn_delete);
                deleteButton.setOnClickListener(v -> {
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
                    builder.setTitle(getString(StringResourceIds.warm_prompt));
                    builder.setContent(getString(StringResourceIds.hint_delete_search_history));
                    builder.setPositiveText(getString(android.R.string.ok));
                    builder.setNegativeText(getString(android.R.string.cancel));
                    builder.setNegativeListener(androidx.fragment.app.DialogFragment::dismiss);
                    // Only the OK button clears history through the presenter, and the dialog is
                    // dismissed after that call.
                    builder.setPositiveListener(dialog -> {
                        presenter.clearHistory();
                        dialog.dismiss();
                    });
                    builder.setCancelable(false);
                    builder.build().show(getFragmentManager(), ConfirmDialog.class.getSimpleName());
                });
                historyContainer = (View) historyKeywordFlow.getParent();

            }

            // Each tag shows the keyword field of its history bean.
            historyKeywordFlow.setAdapter(new TagFlowLayout.TagAdapter(histories) {
                @Override
                public View getView(int position) {
                    View contentView = LayoutInflater.from(SearchHistoryFragment.this.getContext()).inflate(CommunityLayoutRes.community_item_search_keyword, null);
                    ((TextView) contentView.findViewById(CommunityIdRes.tv_keyword)).setText(histories.get(position).keyword);
                    return contentView;
                }
            });

            // A history tap saves the keyword again before handing it to the host.
            historyKeywordFlow.setOnItemClickListener((position, v) -> {
                String keyword = histories.get(position).keyword;
                presenter.saveKeyword(keyword);
                keywordListener.onKeywordSelected(keyword);
            });
            historyContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores a keyword the host passes in. Nothing happens before onCreate has made the presenter,
     * or when the text is null or empty. The host listener is not called from here.
     */
    public void searchKeyword(String trim) {
        if (presenter != null) {
            if (!TextUtils.isEmpty(trim)) {
                presenter.saveKeyword(trim);
            }
        }
    }

    @Override
    public void showArticles(List<ArticleList.ArticleBean> articles) {
        // Null and empty both hide the container, and only once an earlier call has found it.
        if (articles == null || articles.isEmpty()) {
            if (articleContainer != null && articleContainer.getVisibility() == View.VISIBLE) {
                articleContainer.setVisibility(View.GONE);
            }
        } else {
            if (recyclerView == null) {
                recyclerView = (RecyclerView) findView(CommunityIdRes.recycler_view);
                // The half-dp divider, converted to pixels, sits in the lazy block and is added
                // only once; adding it on every call would stack dividers.
                recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getContext())
                        .colorResId(ColorRes.colorDivider)
                        .size(SizeUtils.dp2px(0.5F))
                        .build()
                );
                articleContainer = (View) recyclerView.getParent();
            }
            if (articleAdapter == null) {
                // The adapter starts with no items. Passing this fragment registers it as the
                // click listener, so taps reach onItemClick.
                articleAdapter = new FlexibleAdapter<>(null, this);
            }
            // The adapter is attached once; later calls only replace its data.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(articleAdapter);
            }

            // wrap the beans into list items off the main thread, then show them
            Observable.fromIterable(articles)
                    .map(HotArticleItem::new)
                    .toList()
                    .toObservable()
                    .compose(RxUtils.applyIo2MainSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(
                            (io.reactivex.functions.Consumer<List<HotArticleItem>>) items -> {
                                // On success the adapter's whole data set is replaced, then the
                                // container is shown; on error the container is hidden.
                                articleAdapter.updateDataSet(items);
                                articleContainer.setVisibility(View.VISIBLE);
                            },
                            (io.reactivex.functions.Consumer<Throwable>) throwable -> articleContainer.setVisibility(View.GONE)
                    );
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // When getItem returns null for the position, the click falls through unconsumed.
        HotArticleItem item = articleAdapter.getItem(position);
        if (item != null) {
            // Logs a read of this article under the source label "recommend" before navigating.
            app.core.StatisticsReporter.reportArticleRead(
                    getContext(), 
                    String.valueOf(item.getData().getId()),
                    "recommend"
            );
            
            // Opens the article route and passes the title and the id, as a string, as extras.
            com.alibaba.android.arouter.launcher.ARouter
                    .getInstance()
                    .build("/community/article")
                    .withString("community_message_title", item.getData().getTitle())
                    .withString("community_message_id", String.valueOf(item.getData().getId()))
                    .navigation();
            // Returning true marks the click as handled.
            return true;
        }

        return false;
    }

    /**
     * The host context implements this; it receives the keyword of a tapped hot or history tag.
     */
    public interface OnKeywordClickListener {
        void onKeywordSelected(String keyword);
    }
}
