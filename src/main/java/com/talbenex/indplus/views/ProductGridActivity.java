/*
 * Opened for a product category unless the list setting is on.
 */
package com.talbenex.indplus.views;

public class ProductGridActivity extends TitledActivity
{
}
