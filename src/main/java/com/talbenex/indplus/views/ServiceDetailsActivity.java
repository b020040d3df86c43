/*
 * Service details; it receives an id, and from the services tab an image extra too.
 */
package com.talbenex.indplus.views;

public class ServiceDetailsActivity extends TitledActivity
{
}
