/*
 * Shows a game's strategy pages in a pager as soon as the view is built, and fills the pager when
 * the server answers for the given package. The close button dismisses the view and creates a
 * strategy ball whose callback is this view's show, so the same view comes back with the pages it
 * already has; the request is made only once, from initView.
 */
package app.floatview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import app.floatview.adapter.GameStrategyPagerAdapter;
import app.floatview.res.LayoutRes;
import app.floatview.res.ViewIds;
import app.remote.DataApi;

import com.tormeren.data.bean.GameStrategyBean;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;

/**
 * The game strategy overlay: the strategy pages the servers hold for a game, one page at a time.
 * Closing it leaves the strategy ball, whose tap shows it again.
 */
public class GameStrategyFloatView extends FloatView {

    private final String packageName;

    public GameStrategyFloatView(Context context, String packageName) {
        super(context);
        // packageName must be set before initView runs, because initView sends the request with
        // it.
        this.packageName = packageName;
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        layoutType = 1;
        inflateView(LayoutRes.floatview_layout_game_strategy);
        ViewPager pager = floatView.findViewById(ViewIds.viewpager);
        floatView.findViewById(ViewIds.iv_close).setOnClickListener(view -> {
            dismiss();
            new FloatBallStrategy(context, this::show);
        });
        // The view is shown before the answer arrives, so the pager stays empty until onSuccess
        // sets the adapter.
        NetClient.getInstance().getRetrofit().create(DataApi.class)
                .getGameConfigNotice(packageName, 0)
                .compose(NetSchedulers.transformer())
                .compose(NetSchedulers.responseTransformer())
                .subscribe(new ApiCallback<BaseResponse<GameStrategyBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<GameStrategyBean> result) {
                        pager.setAdapter(new GameStrategyPagerAdapter(context, result.data.category));
                    }
                });
        show();
    }
}
