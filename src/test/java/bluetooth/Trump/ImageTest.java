/*
 * Robolectric tests that start the Image activity and check its three-row table: the opponent's
 * cards, two buttons, then the player's cards. The helpers turn ViewInfo's suit arrays into
 * "name@margin" strings, the same form Launch.row reads back from the views, so each assertion
 * compares plain string lists.
 */
package bluetooth.Trump;

import static bluetooth.Trump.Launch.press;
import static bluetooth.Trump.Launch.row;
import static bluetooth.Trump.Launch.table;
import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageTest {
	/**
	 * JUnit 4 builds a new test instance for each method, so every test gets a freshly created
	 * activity.
	 */
	private final Image image = Robolectric.buildActivity(Image.class).setup().get();

	/** Drawable names of the cards holding the given value, in the order Image lays them out. */
	private static List<String> names(ViewInfo viewinfo, int value) {
		List<String> names = new ArrayList<>();
		// Ranks run from 1 to 13, and index 0 of each suit array is skipped; within one rank the
		// suits are tried spade, heart, dia, clover.
		for (int i = 1; i < 14; i++) {
			if (viewinfo.getSpade()[i] == value) names.add(String.format("s%02d", i));
			if (viewinfo.getHeart()[i] == value) names.add(String.format("h%02d", i));
			if (viewinfo.getDia()[i] == value) names.add(String.format("d%02d", i));
			if (viewinfo.getClover()[i] == value) names.add(String.format("c%02d", i));
		}
		return names;
	}

	/** The row a player dealt firstDraw and one more card shows face up: closed at 27 and 54, open at 281. */
	private static List<String> faceUp(ViewInfo viewinfo, int player) {
		List<String> closed = names(viewinfo, player);
		// This needs at least two cards holding the player number and one holding its negative,
		// which is what dealt() produces.
		return List.of(closed.get(0) + "@27", closed.get(1) + "@54", names(viewinfo, -player).get(0) + "@281");
	}

	/**
	 * Each player gets firstDraw, which deals one card valued -player and one valued player, then
	 * one drawCard, which adds a second card valued player.
	 */
	private static ViewInfo dealt() {
		ViewInfo viewinfo = new ViewInfo();
		viewinfo.firstDraw(1);
		viewinfo.drawCard(1);
		viewinfo.firstDraw(2);
		viewinfo.drawCard(2);
		return viewinfo;
	}

	@Test
	public void startShowsTheEmptyTable() {
		LinearLayout table = table(image);
		assertEquals(LinearLayout.VERTICAL, table.getOrientation());
		assertEquals(3, table.getChildCount());
		assertEquals(List.of(), row(table.getChildAt(0)));
		assertEquals(2, ((LinearLayout) table.getChildAt(1)).getChildCount());
		assertEquals(List.of(), row(table.getChildAt(2)));
		assertEquals(R.drawable.s01, image.spade[1]);
		assertEquals(R.drawable.c13, image.clover[13]);
		assertEquals(R.drawable.z01, image.cardback);
	}

	@Test
	public void resultShowsBothHandsFaceUp() {
		ViewInfo viewinfo = dealt();
		image.result(viewinfo, 1);
		assertEquals(faceUp(viewinfo, 2), row(table(image).getChildAt(0)));
		assertEquals(faceUp(viewinfo, 1), row(table(image).getChildAt(2)));
	}

	@Test
	public void showHidesTheOpponentsClosedCards() {
		ViewInfo viewinfo = dealt();
		image.show(viewinfo, 1);
		// The opponent's cards valued 2 show as the card back z01, and in this view the open card
		// sits at 81 rather than 281.
		assertEquals(List.of("z01@27", "z01@54", names(viewinfo, -2).get(0) + "@81"), row(table(image).getChildAt(0)));
		assertEquals(faceUp(viewinfo, 1), row(table(image).getChildAt(2)));
	}

	@Test
	public void drawAndPassButtonsPlayPlayerOne() {
		press(image, 0);
		press(image, 0);
		List<String> drawn = names(image.viewinfo, 1);
		List<String> hand = List.of(drawn.get(0) + "@27", drawn.get(1) + "@54");
		assertEquals(hand, row(table(image).getChildAt(2)));
		// Player 2 is dealt straight into the activity's own ViewInfo so that pressing the second
		// button has an opponent hand to show; its open card is then expected at 254.
		image.viewinfo.firstDraw(2);
		press(image, 1);
		assertEquals(List.of(names(image.viewinfo, 2).get(0) + "@27", names(image.viewinfo, -2).get(0) + "@254"),
				row(table(image).getChildAt(0)));
		assertEquals(hand, row(table(image).getChildAt(2)));
	}
}
