package bluetooth.Trump;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a start: Android starts the launcher activity Image; here Robolectric does.
 * Run with: mvn test -Dtest=Launch -Dpress=draw,draw,pass
 * It presses the buttons named in "press" (draw = 引く, pass = 引かない), prints each card row
 * and saves the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Launch {
	@Test
	public void start() throws Exception {
		Image image = Robolectric.buildActivity(Image.class).setup().get();
		// With no "press" property, the default "" splits into one empty entry, which is skipped.
		// Empty entries such as the middle of "draw,,pass" are skipped too.
		for (String press : System.getProperty("press", "").split(",")) {
			if (press.isEmpty()) continue;
			// The list order fixes the button index: draw is 0 and pass is 1, matching press().
			int index = Arrays.asList("draw", "pass").indexOf(press);
			assertTrue("no button " + press, index >= 0);
			press(image, index);
		}
		// Runs pending main-looper work, so the printed and drawn rows reflect every click.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("opponent: " + row(table(image).getChildAt(0)));
		System.out.println("player:   " + row(table(image).getChildAt(2)));
		View screen = image.getWindow().getDecorView();
		// The window has a nonzero size from the w480dp-h800dp qualifier. NATIVE graphics mode
		// makes draw() produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream throws if the target directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The vertical layout that Image sets as its content. */
	static LinearLayout table(Image image) {
		// android.R.id.content holds the view given to setContentView, so its child 0 is Image's
		// layout.
		return (LinearLayout) ((ViewGroup) image.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Clicks the button at the given index of the middle row: 0 = 引く, 1 = 引かない. */
	static void press(Image image, int index) {
		((ViewGroup) table(image).getChildAt(1)).getChildAt(index).performClick();
	}

	/** Each card of a row as its drawable name and left margin, such as "s01@27". */
	static List<String> row(View row) {
		List<String> cards = new ArrayList<>();
		ViewGroup frame = (ViewGroup) row;
		for (int i = 0; i < frame.getChildCount(); i++) {
			// Every child must be an ImageView with FrameLayout params, or these casts throw.
			ImageView card = (ImageView) frame.getChildAt(i);
			// The Robolectric shadow records the resource id the drawable was loaded from, which
			// maps back to names such as s01 or z01.
			int id = shadowOf(card.getDrawable()).getCreatedFromResId();
			cards.add(card.getResources().getResourceEntryName(id) + "@"
					+ ((FrameLayout.LayoutParams) card.getLayoutParams()).leftMargin);
		}
		return cards;
	}
}
