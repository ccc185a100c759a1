/*
 * Gson-mapped holder whose single field takes the JSON key wasp_adapter as a Product.
 */
package com.tormeren.data.bean;

import com.google.gson.annotations.SerializedName;

public class Products {

    @SerializedName("wasp_adapter")
    private Product waspAdapter;

    public Product getWaspAdapter() {
        return waspAdapter;
    }
}
