/*
 * Drives the catalogue tabs through Screens' helpers. It checks both the rows each list shows and
 * the intents those rows start. opens taps a row, asserts the class of the screen started, then
 * builds that screen from the intent so TitledActivity's title can be checked. loaded and waitFor
 * let asynchronous replies land before each assertion.
 */
package com.talbenex.indplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenex.indplus.models.Item;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.views.EventDetialsActivity;
import com.talbenex.indplus.views.OffersDetailsActivity;
import com.talbenex.indplus.views.ProductGridActivity;
import com.talbenex.indplus.views.ProducttListActivity;
import com.talbenex.indplus.views.ProductsDetailsActivity;
import com.talbenex.indplus.views.ServiceDetailsActivity;
import com.talbenex.indplus.views.SubExhibYearsActivity;
import com.talbenex.indplus.views.fragments.HomeFra;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Categories, what's new, services, offers, news, exhibitions and events. */
public class CatalogueTest extends Screens
{
	/**
	 * Reads the model behind a row, so it works whatever the row layout displays.
	 */
	private static String title(ListView list, int position)
	{
		return ((Item) list.getAdapter().getItem(position)).getTitle();
	}

	/** Taps the row and checks the screen it opens, and that the screen shows the title handed. */
	private Intent opens(ListView list, int position, Class<?> screen, String title) throws Exception
	{
		shadowOf(list).performItemClick(position);
		Intent intent = started();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Only create runs, which is enough for TitledActivity to set the title from the title or
		// cattitle extra.
		assertEquals(title, Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), intent)
				.create().get().getTitle());
		return intent;
	}

	@Test
	public void productCategoryOpensTheGridOrTheListAsSet() throws Exception
	{
		// Tab 0 is Categories, the first row App.getTabsArr builds.
		ListView cats = loaded(openTab(0), R.id.homeFrag_list_categories);
		assertEquals(3, cats.getCount());
		Intent grid = opens(cats, 1, ProductGridActivity.class, "Bread");
		assertEquals(2L, grid.getLongExtra("id", 0));
		assertEquals("cat", grid.getStringExtra(StaticData.PRO_TYPE));
		// Setting list to true in settings_pref makes the next category tap open the list screen
		// instead of the grid.
		main.getSharedPreferences("settings_pref", 0).edit().putBoolean("list", true).commit();
		opens(cats, 2, ProducttListActivity.class, "Fish");
	}

	@Test
	public void searchNarrowsAndWidensTheCategories() throws Exception
	{
		HomeFra home = openTab(0);
		ListView cats = loaded(home, R.id.homeFrag_list_categories);
		EditText search = home.getView().findViewById(R.id.homeFrag_et_search);
		// "br" keeps only Bread, because the adapter's filter compares against Category.toString,
		// the title. Clearing the text widens the list back to all three.
		search.setText("br");
		waitFor(() -> cats.getCount() == 1);
		assertEquals("Bread", title(cats, 0));
		search.setText("");
		waitFor(() -> cats.getCount() == 3);
	}

	@Test
	public void subCategoriesShowAndBackReloadsTheTopLevel() throws Exception
	{
		HomeFra home = openTab(0);
		ListView cats = loaded(home, R.id.homeFrag_list_categories);
		// Tapping the first category loads its sub-categories into the same list rather than
		// opening a new screen.
		shadowOf(cats).performItemClick(0);
		waitFor(() -> "Apples".equals(title(cats, 0)));
		assertEquals("Berries", title(cats, 1));
		// Focus goes to the fragment's view so the back key reaches it; the test expects the three
		// top categories back rather than an exit.
		home.getView().requestFocus();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitFor(() -> "Fruit".equals(title(cats, 0)));
		assertEquals(3, cats.getCount());
	}

	@Test
	public void whatsNewOpensProductsAndServicesApart() throws Exception
	{
		ListView list = loaded(openTab(4), R.id.homeFrag_list_categories);
		assertEquals(2, list.getCount());
		// Row 0 is a product and row 1 a service, so one list opens two screens, with the id under
		// pro_det_id and under id respectively.
		assertEquals(31L, opens(list, 0, ProductsDetailsActivity.class, "Rye loaf").getLongExtra("pro_det_id", 0));
		assertEquals(41L, opens(list, 1, ServiceDetailsActivity.class, "Home delivery").getLongExtra("id", 0));
	}

	@Test
	public void servicesOpenTheirDetails() throws Exception
	{
		ListView list = loaded(openTab(1), R.id.serviceFrag_list_service);
		Intent intent = opens(list, 1, ServiceDetailsActivity.class, "Gift wrapping");
		// The tapped service's image link travels under the IMAGEZOOM key.
		assertEquals("http://www.store-media.example/img/gift.png", intent.getStringExtra(StaticData.IMAGEZOOM));
	}

	@Test
	public void offersOpenTheirDetails() throws Exception
	{
		ListView list = loaded(openTab(2), R.id.offers_list_offers);
		assertEquals(2, list.getCount());
		assertEquals(51L, opens(list, 0, OffersDetailsActivity.class, "Two for one").getLongExtra("id", 0));
	}

	@Test
	public void newsListsTheStoresNews() throws Exception
	{
		ListView list = loaded(openTab(3), R.id.newsFrag_list_news);
		assertEquals(2, list.getCount());
		// getChildAt needs the rows to be laid out; child 0 is the first visible row, bound by
		// ItemAdapter.
		TextView first = list.getChildAt(0).findViewById(R.id.catRow_txt_name);
		assertEquals("We opened a second shop", first.getText().toString());
	}

	@Test
	public void exhibitionsOpenTheirYears() throws Exception
	{
		// Tab 16 is Exhibitions, the last row, and it reuses the categories list id.
		ListView list = loaded(openTab(16), R.id.homeFrag_list_categories);
		assertEquals(72L, opens(list, 1, SubExhibYearsActivity.class, "Harvest show").getLongExtra("id", 0));
	}

	@Test
	public void eventsOpenTheirDetails() throws Exception
	{
		ListView list = loaded(openTab(7), R.id.event_list);
		// The second event row shows its status field, here Full.
		TextView status = list.getChildAt(1).findViewById(R.id.eventItem_txt_status);
		assertEquals("Full", status.getText().toString());
		shadowOf(list).performItemClick(1);
		Intent intent = started();
		assertEquals(EventDetialsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(82L, intent.getLongExtra("id", 0));
	}
}
