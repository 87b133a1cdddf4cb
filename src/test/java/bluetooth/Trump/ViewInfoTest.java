/*
 * Plain JUnit tests of ViewInfo's card logic, which records all 52 cards in four suit arrays
 * indexed 1 to 13. A 0 there means the card is undealt, and a player number or its negative means
 * that player holds it. The tests fill these arrays directly or through firstDraw and drawCard,
 * then check calculate, result and main's console output.
 */
package bluetooth.Trump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class ViewInfoTest {
	/** Counts the cards in all four suits that hold the given value. */
	private static int count(ViewInfo viewinfo, int value) {
		int n = 0;
		for (int[] suit : new int[][] {viewinfo.getSpade(), viewinfo.getClover(), viewinfo.getHeart(), viewinfo.getDia()})
			for (int i = 1; i < 14; i++)
				if (suit[i] == value) n++;
		return n;
	}

	/** Player 1 holds the given spades, player 2 the given hearts; returns player 1's result. */
	private static String result(int[] mine, int[] enemy) {
		ViewInfo viewinfo = new ViewInfo();
		// Spades and hearts never overlap, so both hands can share ranks, as in the 10-against-10
		// cases.
		for (int rank : mine) viewinfo.getSpade()[rank] = 1;
		for (int rank : enemy) viewinfo.getHeart()[rank] = 2;
		return viewinfo.result(1);
	}

	@Test
	public void firstDrawDealsOneOpenAndOneClosedCard() {
		ViewInfo viewinfo = new ViewInfo();
		viewinfo.firstDraw(2);
		assertEquals(1, count(viewinfo, -2));
		assertEquals(1, count(viewinfo, 2));
		assertEquals(50, count(viewinfo, 0));
	}

	@Test
	public void drawCardTakesEachOfTheFiftyTwoCardsOnce() {
		ViewInfo viewinfo = new ViewInfo();
		// A count of 52 means no draw ever returned a card that was already taken.
		for (int i = 0; i < 52; i++) viewinfo.drawCard(1);
		assertEquals(52, count(viewinfo, 1));
	}

	@Test
	public void calculateCountsTenToKingAsTenAndAcesByTheRule() {
		ViewInfo viewinfo = new ViewInfo();
		viewinfo.getSpade()[13] = 1;
		viewinfo.getHeart()[10] = -1;
		viewinfo.getDia()[4] = 1;
		// King 10, plus ten 10, plus four 4, gives 24; the ten marked -1 still counts for player
		// 1.
		assertEquals(24, viewinfo.calculate(1));
		viewinfo.getClover()[9] = 2;
		viewinfo.getDia()[1] = -2;
		viewinfo.getHeart()[1] = 2;
		assertEquals(21, viewinfo.calculate(2)); // 9 + 11 + 1
		viewinfo.getSpade()[1] = 2;
		// With one ace at 11 this hand would be 9 + 11 + 1 + 1 = 22, which is over 21, so every
		// ace drops to 1.
		assertEquals(12, viewinfo.calculate(2)); // 9 + 1 + 1 + 1
	}

	@Test
	public void resultComparesScoresAndBusts() {
		assertEquals("You Win", result(new int[] {10, 9}, new int[] {10, 8}));
		assertEquals("You Lose", result(new int[] {10, 8}, new int[] {10, 9}));
		assertEquals("Draw Game", result(new int[] {10, 9}, new int[] {10, 9}));
		assertEquals("You Lose", result(new int[] {10, 9, 5}, new int[] {10, 8}));
		assertEquals("You Win", result(new int[] {10, 8}, new int[] {10, 9, 5}));
		// When both hands bust, the lower total wins: 24 beats 27.
		assertEquals("You Win", result(new int[] {10, 9, 5}, new int[] {10, 9, 8}));
		assertEquals("You Lose", result(new int[] {10, 9, 8}, new int[] {10, 9, 5}));
	}

	@Test
	public void mainPrintsThreeCardsTheScoreAndTheOutcome() {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			ViewInfo.main(new String[0]);
		} finally {
			// This restores the console even if main throws, so later tests still print normally.
			System.setOut(console);
		}
		String[] lines = out.toString().split("\\R");
		assertEquals(5, lines.length);
		for (int i = 0; i < 3; i++)
			assertTrue(lines[i], lines[i].matches("(spade|clover|heart|dia)([1-9]|1[0-3])"));
		int score = Integer.parseInt(lines[3]);
		// The test expects a win exactly when the printed score is 21 or less.
		assertEquals(score <= 21 ? "You Win" : "You Lose", lines[4]);
	}
}
