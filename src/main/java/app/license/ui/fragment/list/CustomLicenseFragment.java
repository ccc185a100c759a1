/*
 * Builds its whole view in code when the view is created. Built-in ids become License objects in
 * an insertion-ordered map, with direct dependencies added when the chain is on. The custom
 * entries are appended after them, and each entry is drawn as a bold title over its text. The
 * setters and add methods only change the output if called before onCreateView, since that is
 * where the list is read.
 */
package app.license.ui.fragment.list;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.log.AppLog;

import com.artitk.licensefragment.model.License;
import com.artitk.licensefragment.model.LicenseType;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Scrolling list of open-source licenses: the built-in libraries picked by id first, then the
 * custom entries, each as a title over its license text. With the license chain on, a library
 * also brings in the libraries it depends on.
 */
public class CustomLicenseFragment extends Fragment {

    /**
     * Keys for the switch in builtInLicense. Any other id produces no entry. LICENSE_FRAGMENT is
     * 0, so a default int also selects it.
     */
    private static final int LICENSE_FRAGMENT = 0x00000000;
    private static final int GSON = 0x00000100;
    private static final int OKHTTP = 0x00020000;
    private static final int RETROFIT = 0x00040000;

    private boolean logEnabled;
    /**
     * On by default. Adding RETROFIT then also shows OKHTTP unless this is turned off first.
     */
    private boolean licenseChain = true;
    /**
     * Duplicates are kept here but collapse to one entry in collectBuiltInLicenses, because the
     * map is keyed by id.
     */
    private final ArrayList<Integer> licenseIds = new ArrayList<>();
    private final ArrayList<License> customLicenses = new ArrayList<>();

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setLicenseChain(boolean licenseChain) {
        this.licenseChain = licenseChain;
    }

    /**
     * Appends to any ids added earlier. Passing null throws NullPointerException from addAll.
     */
    public void addLicenses(ArrayList<Integer> licenseIds) {
        this.licenseIds.addAll(licenseIds);
    }

    public void addCustomLicenses(ArrayList<License> licenses) {
        this.customLicenses.addAll(licenses);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ScrollView scrollView = new ScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = SizeUtils.dp2px(16);
        content.setPadding(padding, padding, padding, padding);
        scrollView.addView(content);

        // Built-in licenses come first, in the map's insertion order, then the custom ones. Custom
        // entries are never checked for duplicates.
        ArrayList<License> licenses = new ArrayList<>(collectBuiltInLicenses(context).values());
        licenses.addAll(customLicenses);
        for (License license : licenses) {
            if (logEnabled) {
                AppLog.logInfo("CustomLicenseFragment show " + license.getTitle());
            }
            TextView titleView = new TextView(context);
            titleView.setText(license.getTitle());
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            // The title gets full padding above and half below, for example 16dp over and 8dp
            // under, set in pixels through dp2px.
            titleView.setPadding(0, padding, 0, padding / 2);
            content.addView(titleView);

            TextView licenseView = new TextView(context);
            licenseView.setText(license.getLicense());
            content.addView(licenseView);
        }
        return scrollView;
    }

    /**
     * A LinkedHashMap keeps each id at its first position, and a repeated put only replaces the
     * value. For example, ids [RETROFIT, OKHTTP] with the chain on give Retrofit, OkHttp; the
     * later OkHttp put does not move it.
     */
    private LinkedHashMap<Integer, License> collectBuiltInLicenses(Context context) {
        LinkedHashMap<Integer, License> licenses = new LinkedHashMap<>();
        for (int licenseId : licenseIds) {
            addBuiltInLicense(context, licenses, licenseId);
            if (licenseChain) {
                for (int dependencyId : dependenciesOf(licenseId)) {
                    addBuiltInLicense(context, licenses, dependencyId);
                }
            }
        }
        return licenses;
    }

    /**
     * An unknown id gives null and is skipped. The warning appears only when logging is enabled.
     */
    private void addBuiltInLicense(Context context, LinkedHashMap<Integer, License> licenses, int licenseId) {
        License license = builtInLicense(context, licenseId);
        if (license != null) {
            licenses.put(licenseId, license);
        } else if (logEnabled) {
            AppLog.logWarning("CustomLicenseFragment unknown license id " + licenseId);
        }
    }

    /**
     * Only RETROFIT has a dependency. Dependencies are looked up for the added ids alone, so this
     * goes one level deep.
     */
    private static int[] dependenciesOf(int licenseId) {
        if (licenseId == RETROFIT) {
            return new int[]{OKHTTP};
        }
        return new int[0];
    }

    /**
     * Creates a new License on every call. Unknown ids return null, which addBuiltInLicense treats
     * as skip.
     */
    private static License builtInLicense(Context context, int licenseId) {
        switch (licenseId) {
            case LICENSE_FRAGMENT:
                return new License(context, "License Fragment", LicenseType.APACHE_LICENSE_20, "2015", "Artit Kiuwilai");
            case GSON:
                return new License(context, "Gson", LicenseType.APACHE_LICENSE_20, "2008", "Google Inc.");
            case OKHTTP:
                return new License(context, "OkHttp", LicenseType.APACHE_LICENSE_20, "2016", "Square, Inc.");
            case RETROFIT:
                return new License(context, "Retrofit", LicenseType.APACHE_LICENSE_20, "2013", "Square, Inc.");
            default:
                return null;
        }
    }
}
