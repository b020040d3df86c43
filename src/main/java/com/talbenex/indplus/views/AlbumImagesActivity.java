/*
 * A screen whose only behaviour is the title TitledActivity takes from its intent extras.
 */
package com.talbenex.indplus.views;

public class AlbumImagesActivity extends TitledActivity
{
}
