package app.ui.contract;

import java.util.ArrayList;

/**
 * Receives header ids, the first key group, footer ids and all groups.
 */
public interface KeyLayoutReceiver {
    void acceptLayout(ArrayList<Integer> headerIds, ArrayList<Integer> firstGroup,
                      ArrayList<Integer> footerIds, ArrayList<ArrayList<Integer>> allGroups);
}
