/*
 * Product details, opened from what's new with the pro_det_id extra.
 */
package com.talbenex.indplus.views;

public class ProductsDetailsActivity extends TitledActivity
{
}
