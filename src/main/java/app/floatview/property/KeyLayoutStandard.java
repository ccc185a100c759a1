package app.floatview.property;

import app.floatview.res.StringRes;
import app.ui.contract.KeyLayoutCallback;
import app.ui.contract.KeyLayoutReceiver;

import java.util.ArrayList;

/**
 * Layout with six key groups; only id 104 depends on the version.
 */
public class KeyLayoutStandard implements KeyLayoutCallback {
    private int[] headerIds = new int[]{StringRes.str_lib_text_327, StringRes.str_lib_text_328,
            StringRes.str_lib_text_329, StringRes.str_lib_text_163, StringRes.cursor_control};
    private int[][] keyGroups = {
            {100, 101, 102, 104},
            {200, 201, 202, 203},
            {300, 301, 302, 303, 304, 305},
            {400, 401, 402, 403, 404, 405, 406, 407},
            {500},
            {601, 602, 603}
    };
    private int[] footerIds = {StringRes.str_lib_text_353};

    @Override
    public void fillLayout(KeyLayoutReceiver target, int version) {
        ArrayList<Integer> arrHeader = new ArrayList<>();
        ArrayList<Integer> arrRow0 = new ArrayList<>();
        ArrayList<Integer> arrFooter = new ArrayList<>();
        ArrayList<ArrayList<Integer>> arrRest = new ArrayList<>();

        for (int i = 0; i < headerIds.length; i++) {
            arrHeader.add(headerIds[i]);
        }
        for (int i = 0; i < footerIds.length; i++) {
            arrFooter.add(footerIds[0]);
        }
        // Every group adds a row even if filtered empty, keeping row positions equal to group
        // positions.
        for (int i = 0; i < keyGroups.length; i++) {
            ArrayList<Integer> arrRow = new ArrayList<>();
            for (int j = 0; j < keyGroups[i].length; j++) {
                // 104 needs version 5831 or later
                if (version >= 5831 || keyGroups[i][j] != 104) {
                    arrRow.add(keyGroups[i][j]);
                }
            }
            arrRest.add(arrRow);
        }

        // The first row is copied after filtering; version 5830 yields 100, 101, 102 without 104.
        for (int j = 0; j < arrRest.get(0).size(); j++) {
            arrRow0.add(arrRest.get(0).get(j));
        }

        target.acceptLayout(arrHeader, arrRow0, arrFooter, arrRest);
    }
}
