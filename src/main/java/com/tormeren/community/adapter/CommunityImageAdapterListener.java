package com.tormeren.community.adapter;

/**
 * Taps on the tiles of CommunityImageAdapter: the add tile, or the remove mark of a picture.
 */
public interface CommunityImageAdapterListener {
    void onAddPicture();

    void onRemovePicture(int position);
}
