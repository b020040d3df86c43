/*
 * Robolectric tests for the media sections of store 5 (timeline, staff, partners, photo albums,
 * videos, gallery and slider). They check that lists and grids fill with the server's items, that
 * tapping an item starts the expected activity, that pagers get the right page count, and that
 * Utils.extractYoutubeId handles each YouTube link form. tapped and pager wrap the shared openTab,
 * loaded and started helpers, each waiting until the server's data has reached the view.
 */
package com.talbenex.indplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import com.talbenex.indplus.models.Item;
import com.talbenex.indplus.utilities.Utils;
import com.talbenex.indplus.views.AlbumImagesActivity;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;

/** Timeline, staff, partners, photo albums, videos, gallery and slider. */
public class MediaTest extends Screens
{
	private Intent tapped(GridView grid, int position) throws Exception
	{
		// Passes the position as both the position and the row id, then waits for whatever
		// activity the tap starts.
		grid.performItemClick(grid.getChildAt(position), position, position);
		return started();
	}

	private ViewPager pager(int tab, int id) throws Exception
	{
		Fragment section = openTab(tab);
		ViewPager pager = section.getView().findViewById(id);
		// A pager's adapter is only set once its data has arrived, so a null adapter means the
		// section is not ready yet.
		waitFor(() -> pager.getAdapter() != null);
		return pager;
	}

	@Test
	public void timelineListsThePosts() throws Exception
	{
		ListView posts = loaded(openTab(14), R.id.event_list);
		assertEquals(2, posts.getCount());
		assertEquals("Fresh strawberries arrived", ((Item) posts.getItemAtPosition(0)).getTitle());
	}

	@Test
	public void staffGridShowsTheStaff() throws Exception
	{
		GridView staff = loaded(openTab(11), R.id.grid_staff);
		assertEquals(2, staff.getCount());
		assertEquals("Omar", ((Item) staff.getItemAtPosition(1)).getTitle());
	}

	@Test
	public void partnerOpensItsSite() throws Exception
	{
		Intent site = tapped(loaded(openTab(5), R.id.partner_grid), 1);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://harbour.example/fish", site.getDataString());
	}

	@Test
	public void albumOpensItsImages() throws Exception
	{
		// Row 12 is Photo albums; the second album must pass its id 122 and its title as extras to
		// AlbumImagesActivity.
		Intent album = tapped(loaded(openTab(12), R.id.staggeredGridView1), 1);
		assertEquals(AlbumImagesActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(122L, album.getLongExtra("id", 0));
		assertEquals("Summer market", album.getStringExtra("title"));
	}

	@Test
	public void videoOpensItsEmbedPage() throws Exception
	{
		Intent video = tapped(loaded(openTab(10), R.id.videowFragment_list), 1);
		// The tapped video's link is turned into an embed URL with autoplay and vq=small added.
		assertEquals("http://www.youtube.com/embed/FishMarket1?autoplay=1&vq=small", video.getDataString());
	}

	@Test
	public void youtubeIdComesFromEachLinkForm()
	{
		// The id must come out the same whether v is the first parameter or a later one, and from
		// youtu.be, embed and /v/ links, where the trailing query is dropped; a link that is not
		// from YouTube gives null.
		assertEquals("Bakery-2026", Utils.extractYoutubeId("https://www.youtube.com/watch?v=Bakery-2026"));
		assertEquals("Bakery-2026", Utils.extractYoutubeId("https://www.youtube.com/watch?feature=share&v=Bakery-2026"));
		assertEquals("Bakery-2026", Utils.extractYoutubeId("http://youtu.be/Bakery-2026"));
		assertEquals("Bakery-2026", Utils.extractYoutubeId("https://www.youtube.com/embed/Bakery-2026"));
		assertEquals("Bakery-2026", Utils.extractYoutubeId("http://www.youtube.com/v/Bakery-2026?version=3"));
		assertNull(Utils.extractYoutubeId("http://www.store-media.example/video.mp4"));
	}

	@Test
	public void galleryPagesTheStoresImages() throws Exception
	{
		assertEquals(3, pager(6, R.id.pager).getAdapter().getCount());
	}

	@Test
	public void sliderPagesTheSlides() throws Exception
	{
		ViewPager slides = pager(15, R.id.proImages_pager);
		assertEquals(2, slides.getAdapter().getCount());
		((CirclePageIndicator) main.findViewById(R.id.proImages_indicator)).setCurrentItem(1);
		assertEquals(1, slides.getCurrentItem());
	}
}
