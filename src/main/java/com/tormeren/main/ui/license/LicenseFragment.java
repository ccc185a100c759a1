/*
 * Shows the open-source license screen. Once the view exists, it sets the toolbar title and builds
 * a fixed list of License entries. It hands that list to a CustomLicenseFragment obtained from
 * LicenseFragmentFactory. That child fragment is added to this fragment's own fl_container through
 * the child fragment manager, so it lives and dies with this fragment. The toolbar's home button
 * is routed back through dispatchBackPress.
 */
package com.tormeren.main.ui.license;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import app.log.BaseToolbarFragment;
import app.license.ui.fragment.list.CustomLicenseFragment;
import app.license.ui.fragment.list.LicenseFragmentFactory;

import com.artitk.licensefragment.model.License;
import com.artitk.licensefragment.model.LicenseType;
import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.RawRes;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;

import java.util.ArrayList;

public class LicenseFragment extends BaseToolbarFragment {

    public static LicenseFragment newInstance() {
        return new LicenseFragment();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_license;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        titleView.setText(StringIds.open_source_license);
        FrameLayout fragmentContainer = (FrameLayout) findView(ViewIds.fl_container);

        // Runs from onViewCreated, so the layout that holds the inner fl_container already exists
        // when the child fragment is added.
        loadLicenses();
    }

    /**
     * Load all the licenses method
     */
    private void loadLicenses() {
        // These four integers are passed unchanged to addLicenses on the child fragment, and what
        // they mean is defined by that library.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(0);
        colors.add(262144);
        colors.add(131072);
        colors.add(256);
        // Each License takes the context, library name, license type or text resource, year string
        // and owner, and the entries are added to the list in this order.
        ArrayList<License> librariesList = new ArrayList<>();
        librariesList.add(new License(getContext(),
                "RxJava",
                LicenseType.APACHE_LICENSE_20,
                "2016-present",
                "RxJava Contributors"));

        librariesList.add(new License(getContext(),
                "RxAndroid",
                LicenseType.APACHE_LICENSE_20,
                "2015",
                "The RxAndroid authors"));

        librariesList.add(new License(getContext(),
                "RxLifeCycle",
                LicenseType.APACHE_LICENSE_20,
                "2016",
                "Trello"));

        // Unlike the other entries, this one reads its license text from a raw resource instead of
        // a LicenseType constant.
        librariesList.add(new License(getContext(),
                "Glide",
                RawRes.glide_license,
                "2014",
                "Google, Inc."));

        librariesList.add(new License(getContext(),
                "Guava",
                LicenseType.APACHE_LICENSE_20,
                "2004",
                "Google, Inc."));

        librariesList.add(new License(getContext(),
                "EventBus",
                LicenseType.APACHE_LICENSE_20,
                "2012-2017",
                "Robin Meadow, greenrobot"));

        librariesList.add(new License(getContext(),
                "ARouter",
                LicenseType.APACHE_LICENSE_20,
                "1999-2018",
                "Alibaba Group Holding Ltd."));

        librariesList.add(new License(getContext(),
                "Subsampling-scale-image-view",
                LicenseType.APACHE_LICENSE_20,
                "2018",
                "Alex Harbor"));

        librariesList.add(new License(getContext(),
                "CircleImageView",
                LicenseType.APACHE_LICENSE_20,
                "2014 - 2018",
                "Casey Orchard"));

        librariesList.add(new License(getContext(),
                "AgentWeb",
                LicenseType.APACHE_LICENSE_20,
                "Unknown",
                "Jamie Brook"));

        librariesList.add(new License(getContext(),
                "BRVAH",
                LicenseType.APACHE_LICENSE_20,
                "2016",
                "张三"));

        librariesList.add(new License(getContext(),
                "EasySnackBar",
                LicenseType.APACHE_LICENSE_20,
                "2018",
                "Riley Stone"));

        librariesList.add(new License(getContext(),
                "Android Open Source Project",
                LicenseType.APACHE_LICENSE_20,
                "2009-2012",
                ""));

        // All setters run before addFragment, so both lists are already in place when the child
        // fragment is attached.
        CustomLicenseFragment customLicenseFragment = LicenseFragmentFactory.newInstance();
        customLicenseFragment.setLogEnabled(true);
        customLicenseFragment.setLicenseChain(false);
        customLicenseFragment.addLicenses(colors);
        customLicenseFragment.addCustomLicenses(librariesList);
        // The child fragment manager looks up fl_container in this fragment's own view, not in the
        // activity's view, even though the activity layout uses the same id.
        ActivityFragmentUtils.addFragment(getChildFragmentManager(),
                customLicenseFragment,
                CustomLicenseFragment.class.getSimpleName(),
                ViewIds.fl_container);


    }
}
