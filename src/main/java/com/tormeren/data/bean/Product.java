package com.tormeren.data.bean;

/**
 * A product of the vendor.
 */
public class Product {
}
