/*
 * Offer details screen, titled from its extras; the offers test passes id 51.
 */
package com.talbenex.indplus.views;

public class OffersDetailsActivity extends TitledActivity
{
}
