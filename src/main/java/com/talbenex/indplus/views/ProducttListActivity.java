/*
 * Category products as a list, chosen when settings_pref holds list true.
 */
package com.talbenex.indplus.views;

public class ProducttListActivity extends TitledActivity
{
}
