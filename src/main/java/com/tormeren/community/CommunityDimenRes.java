package com.tormeren.community;

/**
 * Dimension ids used by the community module.
 */
public final class CommunityDimenRes {

    public static final int grid_expected_size = R.dimen.grid_expected_size;
}
