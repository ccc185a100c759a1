package app.floatview.property;

import app.cfg.DeviceState;
import app.core.DeviceChecks;
import app.floatview.res.StringRes;
import app.ui.contract.KeyLayoutCallback;
import app.ui.contract.KeyLayoutReceiver;

import java.util.ArrayList;

/**
 * Layout with five key groups; ids are filtered by firmware version and, when the feature check
 * passes, by driver version.
 */
public class KeyLayoutExtended implements KeyLayoutCallback {
    private int[] headerIds = new int[]{StringRes.str_lib_text_327, StringRes.str_lib_text_328,
            StringRes.str_lib_text_329, StringRes.str_lib_text_163};
    private int[][] keyGroups = {
            {100, 101, 102, 104},
            {202, 203},
            {300, 306, 307},
            {400, 401, 402, 403, 404, 405, 406, 407},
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

        // Every group adds a row even when filtering empties it, so row positions in allGroups
        // always match keyGroups positions.
        for (int i = 0; i < keyGroups.length; i++) {
            ArrayList<Integer> arrRow = new ArrayList<>();
            for (int j = 0; j < keyGroups[i].length; j++) {
                // 104 needs version 5831 or later, 203 needs version 5771 or later
                if ((version >= 5831 || keyGroups[i][j] != 104)
                        && (version >= 5771 || keyGroups[i][j] != 203)) {
                    // With the feature check off, only the version rules above apply.
                    if (DeviceChecks.isDriverNotRequired()) {
                        // 306 and 307 are left out while the driver version is not positive
                        if (DeviceState.getInstance().getDriverVersion() > 0
                                || (keyGroups[i][j] != 306 && keyGroups[i][j] != 307)) {
                            arrRow.add(keyGroups[i][j]);
                        }
                    } else {
                        arrRow.add(keyGroups[i][j]);
                    }
                }
            }
            arrRest.add(arrRow);
        }

        // The first filtered row is copied, so the receiver gets it both as firstGroup and as
        // allGroups' first entry; version 5830 gives 100, 101, 102.
        for (int j = 0; j < arrRest.get(0).size(); j++) {
            arrRow0.add(arrRest.get(0).get(j));
        }

        target.acceptLayout(arrHeader, arrRow0, arrFooter, arrRest);
    }
}
