/*
 * Event details screen; CatalogueTest opens it with the event's id extra.
 */
package com.talbenex.indplus.views;

public class EventDetialsActivity extends TitledActivity
{
}
