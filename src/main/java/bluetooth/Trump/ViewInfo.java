package bluetooth.Trump;

import java.io.Serializable;
import java.util.Random;

public class ViewInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private boolean start = false;
	private int[] spade, clover, heart, dia;
	private boolean[] turnDraw, turnPass;
	private Random rnd;
	
	ViewInfo() {
		start = true;
		rnd = new Random();
		// Card value encoding: 0 = still in the deck, n = closed card held by player n, -n = open
		// card held by player n.
		spade = new int[14]; // [0] = no use, [1] = A, ... , [13] = K
		clover = new int[14];
		heart = new int[14];
		dia = new int[14];
		int i; // for loop counter
		for(i=0; i<14; i++) {
			spade[i] = 0;	// all 0 is initialed
			clover[i] = 0;
			heart[i] = 0;
			dia[i] = 0;
		}
		// Indexed by player number, so slot 0 is never used.
		turnDraw = new boolean[3]; // [0] = no use, [1], [2] = player number
		turnPass = new boolean[3];
		for(i=0; i<3; i++) {
			turnDraw[i] = false;	// all false is initialed
			turnPass[i] = false;
		}
	}
	
	/**
	 * return game status
	 * @return boolean
	 */
	public boolean getStart() { return start; }
	
	public void setStart(boolean start) { this.start = start; }
	
	/**
	 * return Set of spade card
	 * @return int[]
	 */
	public int[] getSpade() { return spade; }
	
	/**
	 * return Set of clover card
	 * @return int[]
	 */
	public int[] getClover() { return clover; }
	
	/**
	 * return Set of heart card
	 * @return int[]
	 */
	public int[] getHeart() { return heart; }
	
	/**
	 * return Set of dia card
	 * @return int[]
	 */
	public int[] getDia() { return dia; }
	
	/**
	 * return Turn of Draw
	 * @return boolean[]
	 */
	public boolean[] getTurnDraw() { return turnDraw; }
	
	/**
	 * return Turn of Pass
	 * @return boolean[]
	 */
	public boolean[] getTurnPass() { return turnPass; }
	
	/**
	 * set Status of Turn Draw
	 * @param boolean[]
	 */
	public void setTurnDraw(boolean[] turnDraw) { this.turnDraw = turnDraw; }
	
	/**
	 * set Status of Turn Pass
	 * @param boolean[]
	 */
	public void setTurnPass(boolean[] turnPass) { this.turnPass = turnPass; }
	
	/**
	 * Add a card to the given player, a negative number marks it as open
	 * @param int
	 */
	public void drawCard(int playernumber) {
		int random, number;
		boolean next = true;
		while(next) {
			// Draws from 0-51: rank = random/4 + 1 (1..13) and suit = random%4. For example, 45
			// gives rank 12 in clover. It retries until it finds a free card, so with all 52 taken
			// this loop never ends.
			random = rnd.nextInt(52);
			number = (random/4)+1;
			switch(random%4) {
			case 0: //spade
				if(spade[number] == 0) {
					spade[number] = playernumber;
					next = false;
				}
				break;
			case 1: //clover
				if(clover[number] == 0) {
					clover[number] = playernumber;
					next = false;
				}
				break;
			case 2: //heart
				if(heart[number] == 0) {
					heart[number] = playernumber;
					next = false;
				}
				break;
			case 3: //dia
				if(dia[number] == 0) {
					dia[number] = playernumber;
					next = false;
				}
				break;
			}
		}
	}
	
	/**
	 * return Sum of the player's cards
	 * @param int
	 * @return int
	 */
	public int calculate(int playernumber) {
		int sum = 0; // Sum of cards
		int i;
		// Ranks 10 to 13 each count as 10, and ranks 2 to 9 count at face value. Aces are left
		// until last so they can be valued against the final sum.
		for(i=13; i>9; i--) {
			if(spade[i] == playernumber || spade[i] == playernumber*-1) {
				sum = sum + 10; // King, Queen, Jack als 10
			}
			if(clover[i] == playernumber || clover[i] == playernumber*-1) {
				sum = sum + 10; // King, Queen, Jack als 10
			}
			if(heart[i] == playernumber || heart[i] == playernumber*-1) {
				sum = sum + 10; // King, Queen, Jack als 10
			}
			if(dia[i] == playernumber || dia[i] == playernumber*-1) {
				sum = sum + 10; // King, Queen, Jack als 10
			}
		}
		for(i=9; i>1; i--) {
			if(spade[i] == playernumber || spade[i] == playernumber*-1) {
				sum = sum + i; // Ace dont count
			}
			if(clover[i] == playernumber || clover[i] == playernumber*-1) {
				sum = sum + i; // Ace dont count
			}
			if(heart[i] == playernumber || heart[i] == playernumber*-1) {
				sum = sum + i; // Ace dont count
			}
			if(dia[i] == playernumber || dia[i] == playernumber*-1) {
				sum = sum + i; // Ace dont count
			}
		}
		int leftAce = 0;
		if(spade[1] == playernumber || spade[1] == playernumber*-1) {
			leftAce++;
		}
		if(clover[1] == playernumber || clover[1] == playernumber*-1) {
			leftAce++;
		}
		if(heart[1] == playernumber || heart[1] == playernumber*-1) {
			leftAce++;
		}
		if(dia[1] == playernumber || dia[1] == playernumber*-1) {
			leftAce++;
		}
		while(leftAce>0) { // Calculate Ace
			// Each ace counts 11 only if the aces still left can count as 1 and the total stays at
			// or below 21. Example: sum 15 with two aces: 15+11+1 = 27 > 21, so add 1 (16); then
			// 16+11 = 27, so add 1 again (17).
			if(sum+11+(leftAce-1) > 21) {
				sum = sum + 1;
			} else {
				sum = sum + 11;
			}
			leftAce--;
		}
		return sum;
	}
	
	/**
	 * Draw card twice, one of them is private
	 * @param int
	 */
	public void firstDraw(int playernumber) {
		// One open card (negative) and one closed card per player.
		drawCard(playernumber*-1);
		drawCard(playernumber);
	}
	
	public String result(int playernumber) {
		int yourscore = calculate(playernumber);
		int enemyscore = calculate(3-playernumber);
		// Equal scores draw even when both are bust. When both are over 21, the lower score wins.
		if(yourscore == enemyscore)
			return "Draw Game";
		else if(yourscore <= 21 && enemyscore <= 21) { // you != enemy
			if(yourscore > enemyscore)
				return "You Win";
			else
				return "You Lose";
		} else if(yourscore <= 21) { // enemy > 21
			return "You Win";
		} else if(enemyscore <= 21) { // your > 21
			return "You Lose";
		} else { // your > 21 && enemy > 21
			if(yourscore < enemyscore)
				return "You Win";
			else
				return "You Lose";
		}
	}
	
	public String showcard(int playernumber) {
		String str = "";
		int i; // for loop counter
		// Index 0 is never set by drawCard, so it is scanned here but never matches a player.
		for(i=0; i<14; i++) {
			if(spade[i] == playernumber || spade[i] == playernumber*-1) {
				str = str + "spade" + i + " ";
				System.out.println("spade"+i);
			}
			if(clover[i] == playernumber || clover[i] == playernumber*-1) {
				str = str + "clover" + i + " ";
				System.out.println("clover"+i);
			}
			if(heart[i] == playernumber || heart[i] == playernumber*-1) {
				str = str + "heart" + i + " ";
				System.out.println("heart"+i);
			}
			if(dia[i] == playernumber || dia[i] == playernumber*-1) {
				str = str + "dia" + i + " ";
				System.out.println("dia"+i);
			}
		}
		return str;
	}
	
	public static void main(String[] args) {
		ViewInfo viewinfo = new ViewInfo();
		viewinfo.firstDraw(1);
		viewinfo.drawCard(1);
		viewinfo.showcard(1);
		System.out.println(viewinfo.calculate(1));
		System.out.println(viewinfo.result(1));
	}
}
