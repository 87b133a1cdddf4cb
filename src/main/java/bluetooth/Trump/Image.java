/*
 * Draws a two-player card table from a ViewInfo whose suit arrays hold one ownership code per
 * rank: 0 for undrawn, a player number for a closed card, and the negated number for an open one.
 * onCreate resolves every card image to a drawable id with imagemapping, then renders through
 * result. Both show and result stack three rows vertically: the opponent's cards, a row of two
 * buttons, and the player's own hand. Each row is built by a helper that places cards by left
 * margin using the shared hand counters, then resets them to 1. Images can only be looked up once
 * imagemapping has run.
 */
package bluetooth.Trump;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Image extends Activity{
	private final int FP = ViewGroup.LayoutParams.MATCH_PARENT;
	private final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
	/**
	 * Indexed by rank 1..13 with slot 0 unused, each entry holds a drawable id filled in by
	 * imagemapping; enemycount and handsort declare same-named locals that hold ownership codes
	 * instead.
	 */
	int[] spade = new int[14];
	int[] heart = new int[14];
	int[] dia = new int[14];
	int[] clover = new int[14];
	/**
	 * Stays 0, meaning no image, until imagemapping resolves it.
	 */
	int cardback = 0x00000000;
	/**
	 * Multiplied by 27 to give each card's left margin; starting at 1 puts the first card at 27
	 * px, not 0.
	 */
	int playerHandCounter = 1;
	int enemyHandCounter = 1;
	ViewInfo viewinfo;
	
	// Screen Initial View
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		imagemapping();
		viewinfo = new ViewInfo();
		// The new ViewInfo has every code at 0, so this first screen shows no cards, only the
		// buttons.
		result(viewinfo,1);
	}
	// onCreate end
	
	// return enemycard ImageView setting
	private FrameLayout.LayoutParams createEnemyParam(int width, int height) {
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
			width,
			height);
		// With two cards already placed the counter is 3, so this card gets a margin of 3*27 = 81.
		fl.leftMargin = enemyHandCounter * 27;
		enemyHandCounter++;
		return fl;
	}
	// return mycard ImageView setting
	private FrameLayout.LayoutParams createMyParam(int width, int height) {
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
			width,
			height);
		fl.leftMargin = playerHandCounter * 27;
		playerHandCounter++;
		return fl;
	}
	// Create Layout View Setting
	private LinearLayout.LayoutParams createLinearParam(int width, int height) {
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				width,
				height);
		return ll;
	}
	
	//Screen New View
	public void show(ViewInfo viewinfo,int playernumber) {
		// ImageView imageshow; add Layout of Screen drawing
		LinearLayout layout = new LinearLayout(this);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// FrameLayout Create
		FrameLayout enemy = enemycount(viewinfo,playernumber);
		ViewGroup parent1 = (ViewGroup) enemy.getParent();
    	if (parent1 != null) {
    		parent1.removeView(enemy); // FrameLayout View Initial
    	}
		
		LinearLayout button = buttonLayout();
        ViewGroup parent2 = (ViewGroup) button.getParent();
    	// enemy and button were created just above, so getParent() is null and these guards do not
    	// fire; hand's does, because handsort sets hand as the content view.
    	if (parent2 != null) {
    		parent2.removeView(button); // FrameLayout View Initial
    	}
    	
		FrameLayout hand = handsort(viewinfo,playernumber);
		ViewGroup parent3 = (ViewGroup) hand.getParent();
    	if (parent3 != null) {
    		parent3.removeView(hand); // FrameLayout View Initial
    	}
    	
    	LinearLayout.LayoutParams marginEdit = createLinearParam(WC,WC);
    	// This single params object is shared by the button row and the hand row, so both get the
    	// same 200 px top margin.
    	marginEdit.topMargin = 200;
    	
		layout.addView(enemy,createLinearParam(WC,WC));
		layout.addView(button,marginEdit);
		layout.addView(hand,marginEdit);
		
		setContentView(layout);
		return;
	}
	// Result show View method
	public void result(ViewInfo viewinfo,int playernumber) {
		// ImageView imageshow; add Layout of Screen drawing
		LinearLayout layout = new LinearLayout(this);
		
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// Here the opponent's row comes from handsort rather than enemycount, so their closed
		// cards are shown face up. For player 1, 3-1 gives 2, and for player 2 it gives 1.
		FrameLayout enemy = handsort(viewinfo,3-playernumber);
		ViewGroup parent1 = (ViewGroup) enemy.getParent();
    	if (parent1 != null) {
    		parent1.removeView(enemy); // FrameLayout View Initial
    	}
		
		LinearLayout button = buttonLayout();
		ViewGroup parent2 = (ViewGroup) button.getParent();
    	if (parent2 != null) {
    		parent2.removeView(button); // FrameLayout View Initial
    	}
		
		FrameLayout hand = handsort(viewinfo,playernumber);
		ViewGroup parent3 = (ViewGroup) hand.getParent();
    	if (parent3 != null) {
    		parent3.removeView(hand); // FrameLayout View Initial
    	}
		
    	LinearLayout.LayoutParams marginEdit = createLinearParam(WC,WC);
    	marginEdit.topMargin = 200;
		
		layout.addView(enemy,createLinearParam(WC,WC));
		layout.addView(button,marginEdit);
		layout.addView(hand,marginEdit);
		
		setContentView(layout);
		return;
	}
	
	// to Show Set of Your card method of Enemy
	public FrameLayout enemycount(ViewInfo viewinfo,int playernumber) {
		// FrameLayout Create
		FrameLayout enemyhand = new FrameLayout(this);
		int enemyCardCount = 0;
		int i; // for loop counter
		int[] spade = viewinfo.getSpade();
		int[] heart = viewinfo.getHeart();
		int[] dia = viewinfo.getDia();
		int[] clover = viewinfo.getClover();
		// Counts the opponent's closed cards by matching code 3 - playernumber. For player 1 this
		// counts entries equal to 2 across all four suits.
		for(i=1; i<14; i++) {
			if(spade[i] == 3 - playernumber)
				enemyCardCount++;
			if(heart[i] == 3 - playernumber)
				enemyCardCount++;
			if(dia[i] == 3 - playernumber)
				enemyCardCount++;
			if(clover[i] == 3 - playernumber)
				enemyCardCount++;
		} // for loop end
		// One card back per closed card of the opponent.
		for(i=0; i<enemyCardCount; i++) {
			ImageView enemycard = new ImageView(this);
			enemycard.setImageResource(cardback);
			enemyhand.addView(enemycard, createEnemyParam(WC,WC));
		}
		
		// Open opponent cards carry the negated code, for example -2 when playernumber is 1. They
		// are added after the backs, so the counter keeps them to the right.
		for(i=1; i<14; i++) {
			if(spade[i] == 0 - (3 - playernumber)) {
				enemyOpenAdd('s',i,enemyhand);
			}
			if(heart[i] == 0 - (3 - playernumber)) {
				enemyOpenAdd('h',i,enemyhand);
			}
			if(dia[i] == 0 - (3 - playernumber)) {
				enemyOpenAdd('d',i,enemyhand);
			}
			if(clover[i] == 0 - (3 - playernumber)) {
				enemyOpenAdd('c',i,enemyhand);
			}
		} // for loop end
		// Resetting the counter lets the next row start again at a 27 px margin.
		enemyHandCounter = 1;
		return enemyhand;
	} // enemycount method
	
	// to Show Image of Enemy card method
	public void enemyOpenAdd(char mark, int number, FrameLayout enemyhand) {
		ImageView enemyOpenCard = new ImageView(this);
		// Any mark other than 's', 'h' or 'd' falls to the clover images.
		switch(mark) {
		case 's':
			enemyOpenCard.setImageResource(spade[number]);
			enemyhand.addView(enemyOpenCard, createEnemyParam(WC,WC));
			break;
		case 'h':
			enemyOpenCard.setImageResource(heart[number]);
			enemyhand.addView(enemyOpenCard, createEnemyParam(WC,WC));
			break;
		case 'd':
			enemyOpenCard.setImageResource(dia[number]);
			enemyhand.addView(enemyOpenCard, createEnemyParam(WC,WC));
			break;
		default:
			enemyOpenCard.setImageResource(clover[number]);
			enemyhand.addView(enemyOpenCard, createEnemyParam(WC,WC));
			break;
		}
	}
	// button_Layout method
	public LinearLayout buttonLayout() {
		LinearLayout bl = new LinearLayout(this);
		LinearLayout.LayoutParams buttonMargin = createLinearParam(WC,WC);
		buttonMargin.leftMargin = 200;
		Button draw = new Button(this);
		draw.setText("引く");
		Button ndraw = new Button(this);
		ndraw.setText("引かない");
		draw.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This always acts for player 1. drawCard keeps picking random cards until it
				// finds one coded 0, gives it to player 1 closed, and the table is then redrawn.
				viewinfo.drawCard(1);
				show(viewinfo,1);
			}
		});
		ndraw.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Choosing not to draw goes straight to the face-up result screen for player 1.
				result(viewinfo,1);
			}
		});
		bl.addView(draw,createLinearParam(WC,WC));
		bl.addView(ndraw,buttonMargin);
		return bl;
	}
	
	// to Show set of Your card method
	public FrameLayout handsort(ViewInfo viewinfo,int playernumber) {
		// FrameLayout Create
		FrameLayout hand = new FrameLayout(this);
		// This makes hand the current content view, which gives it a parent. Callers detach it
		// before adding it to their own layout, and their later setContentView replaces it.
		setContentView(hand);
		int i; // for loop counter
		int[] spade = viewinfo.getSpade();
		int[] heart = viewinfo.getHeart();
		int[] dia = viewinfo.getDia();
		int[] clover = viewinfo.getClover();
		// Closed cards are matched by the positive player number and placed through imageshow,
		// which advances playerHandCounter.
		for(i=1; i<14; i++) {
			if(spade[i] == playernumber) {
				imageshow('s',i,hand);
			}
			if(heart[i] == playernumber) {
				imageshow('h',i,hand);
			}
			if(dia[i] == playernumber) {
				imageshow('d',i,hand);
			}
			if(clover[i] == playernumber) {
				imageshow('c',i,hand);
			}
		} // for loop end
		
		// Open cards are matched by the negated player number, so the same card never appears in
		// both loops.
		for(i=1; i<14; i++) {
			if(spade[i] == 0 - playernumber) {
				myOpenAdd('s',i,hand);
			}
			if(heart[i] == 0 - playernumber) {
				myOpenAdd('h',i,hand);
			}
			if(dia[i] == 0 - playernumber) {
				myOpenAdd('d',i,hand);
			}
			if(clover[i] == 0 - playernumber) {
				myOpenAdd('c',i,hand);
			}
		}
		// Reset here so the next handsort or myOpenAdd call starts counting from 1 again.
		playerHandCounter = 1;
		return hand;
	}
	
	// If Card is showed as Open, set of myOpenAdd method
	public void myOpenAdd(char mark, int number, FrameLayout hand) {
		ImageView myOpenCard = new ImageView(this);
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
			WC, WC);
		// The counter is read here but not advanced, so every open card takes the value left by
		// the closed cards. For example, after two closed cards the counter is 3 and each open
		// card sits at 3*27+200 = 281.
		fl.leftMargin = playerHandCounter * 27 + 200;
		switch(mark) {
		case 's':
			myOpenCard.setImageResource(spade[number]);
			hand.addView(myOpenCard, fl);
			break;
		case 'h':
			myOpenCard.setImageResource(heart[number]);
			hand.addView(myOpenCard, fl);
			break;
		case 'd':
			myOpenCard.setImageResource(dia[number]);
			hand.addView(myOpenCard, fl);
			break;
		default:
			myOpenCard.setImageResource(clover[number]);
			hand.addView(myOpenCard, fl);
			break;
		}
	}
	
	// to show Image of card method
	public void imageshow(char mark, int number, FrameLayout hand) {
		// Unlike myOpenAdd, this goes through createMyParam, so every closed card moves the next
		// one 27 px further right.
		ImageView card = new ImageView(this);
		switch(mark) {
		case 's':
			card.setImageResource(spade[number]);
			hand.addView(card, createMyParam(WC,WC));
			break;
		case 'h':
			card.setImageResource(heart[number]);
			hand.addView(card, createMyParam(WC,WC));
			break;
		case 'd':
			card.setImageResource(dia[number]);
			hand.addView(card, createMyParam(WC,WC));
			break;
		default:
			card.setImageResource(clover[number]);
			hand.addView(card, createMyParam(WC,WC));
			break;
		}
	}
	
	public void imagemapping() {
		int i; // for loop counter
		// Ranks below 10 are looked up with a zero-padded name, such as "s01" through "s09", and
		// ranks 10 to 13 without one. getIdentifier returns 0 when no drawable has that name.
		for(i=1; i<10; i++) {
			spade[i] = getResources().getIdentifier(
					"s0"+i,
					"drawable", getPackageName()
					);
		}
		for(i=10; i<14; i++) {
			spade[i] = getResources().getIdentifier(
					"s"+i,
					"drawable", getPackageName()
					);
		}

		for(i=1; i<10; i++) {
		heart[i] = getResources().getIdentifier(
				"h0"+i,
				"drawable", getPackageName()
				);
		}
		for(i=10; i<14; i++) {
			heart[i] = getResources().getIdentifier(
					"h"+i,
					"drawable", getPackageName()
					);
		}

		for(i=1; i<10; i++) {
			dia[i] = getResources().getIdentifier(
					"d0"+i,
					"drawable", getPackageName()
					);
		}
		for(i=10; i<14; i++) {
			dia[i] = getResources().getIdentifier(
					"d"+i,
					"drawable", getPackageName()
					);
		}

		for(i=1; i<10; i++) {
			clover[i] = getResources().getIdentifier(
					"c0"+i,
					"drawable", getPackageName()
					);
		}
		for(i=10; i<14; i++) {
			clover[i] = getResources().getIdentifier(
					"c"+i,
					"drawable", getPackageName()
					);
		}
		// The card-back image is resolved last and is used by enemycount for every closed opponent
		// card.
		cardback = getResources().getIdentifier(
				"z01",
				"drawable", getPackageName()
				);
	}
}
