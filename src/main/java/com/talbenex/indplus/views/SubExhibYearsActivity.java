/*
 * An exhibition's years, opened with the exhibition id and titled from its extras.
 */
package com.talbenex.indplus.views;

public class SubExhibYearsActivity extends TitledActivity
{
}
