/*
 * Creates a CustomLicenseFragment with its defaults: chain on, logging off, no licenses.
 */
package app.license.ui.fragment.list;

public class LicenseFragmentFactory {

    public static CustomLicenseFragment newInstance() {
        return new CustomLicenseFragment();
    }
}
