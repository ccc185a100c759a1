/*
 * Shows one page per category in a ViewPager, each page being an ImageView whose picture Glide
 * fetches from the category's url. instantiateItem adds the view to the container and returns the
 * view itself as the page key. That is why isViewFromObject compares by identity and why
 * destroyItem can cast the key back to a View to remove it.
 */
package app.floatview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.floatview.res.DrawableIds;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tormeren.data.bean.GameStrategyBean;

import java.util.List;

public class GameStrategyPagerAdapter extends PagerAdapter {
    private Context context;
    private List<GameStrategyBean.CategoryBean> categories;

    public GameStrategyPagerAdapter(Context context, List<GameStrategyBean.CategoryBean> categories) {
        super();
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1) {
        return view == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //Glide加载选项，使用占位图资源
        RequestOptions options = new RequestOptions().centerCrop().placeholder(DrawableIds.ic_place_holder_w2h1);
        // Glide is bound to the application object from Utils, not to the context field. It shows
        // the placeholder until the image loads and crops the image to fill the page.
        Glide.with(Utils.getApp())
                .applyDefaultRequestOptions(options)
                .load(categories.get(position).url)
                .into(iv);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
