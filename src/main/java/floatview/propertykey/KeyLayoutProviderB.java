/*
 * Builds one fixed key layout and hands it to a KeyLayoutReceiver. It uses four name string ids,
 * one title string id and five groups of numeric key ids. The constant arrays are copied into new
 * ArrayLists on every fillLayout call, and those lists go to the receiver in a single acceptLayout
 * call.
 */
package floatview.propertykey;

import app.floatview.res.StringRes;
import app.ui.contract.KeyLayoutCallback;
import app.ui.contract.KeyLayoutReceiver;

import java.util.ArrayList;

public class KeyLayoutProviderB implements KeyLayoutCallback {
    private int[] textIds = new int[]{
            StringRes.str_lib_text_327,
            StringRes.str_lib_text_328,
            StringRes.str_lib_text_329,
            StringRes.str_lib_text_163,
    };
    /**
     * Each inner array becomes one ArrayList in keyList, in the same order, giving five groups of
     * 6, 3, 6, 8 and 3 ids. The first group must exist, because fillLayout reads keyList.get(0),
     * and an empty keyGroups would throw IndexOutOfBoundsException there.
     */
    private int[][] keyGroups = new int[][]{
            {
                    100,
                    101,
                    103,
                    104,
                    105,
                    102,
            },
            {
                    200,
                    201,
                    205,
            },
            {
                    300,
                    301,
                    302,
                    303,
                    304,
                    305,
            },
            {
                    400,
                    401,
                    402,
                    403,
                    404,
                    405,
                    406,
                    407,
            },
            {
                    601,
                    602,
                    603,
            },
    };
    private int[] titleIds = new int[]{
            StringRes.str_lib_text_353,
    };

    @Override
    public void fillLayout(KeyLayoutReceiver receiver, int min) {
        ArrayList<Integer> nameList = new ArrayList<>();
        ArrayList<Integer> listItems_a = new ArrayList<>();
        ArrayList<Integer> titleList = new ArrayList<>();
        ArrayList<ArrayList<Integer>> keyList = new ArrayList<>();

        for (int i = 0; i < textIds.length; i++) nameList.add(textIds[i]);
        for (int i = 0; i < titleIds.length; i++) titleList.add(titleIds[0]);
        for (int i = 0; i < keyGroups.length; i++) {
            ArrayList<Integer> group = new ArrayList<>();
            for (int j = 0; j < keyGroups[i].length; j++) group.add(keyGroups[i][j]);
            keyList.add(group);
        }
        // the keys of the first group are also passed as a flat list
        for (int i = 0; i < keyList.get(0).size(); i++) {
            listItems_a.add(keyList.get(0).get(i));
        }

        // Arguments go in this order: names, the flat copy of group one (100, 101, 103, 104, 105,
        // 102), titles, then all five groups.
        receiver.acceptLayout(nameList, listItems_a, titleList, keyList);
    }
}
