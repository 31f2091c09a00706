/*
 * Runs one board of a multiplying tile game inside the activity returned by
 * MainActivitycompose7colors.getMainActivity(), which also holds the score and the AnimLayer used
 * for every slide and pop-in. The touch listener turns a swipe into one of four swipe methods.
 * Each swipe method slides cards toward one edge and multiplies the pairs that AddPossible allows,
 * through AddColor. Only when something changed does it add one random card and run checkComplete,
 * which rewards a blocked board or a first 45 and offers a dialog whose button deals a new board
 * through startGame. The board is built, and the game started, on each size change rather than in
 * the constructors.
 */
package com.talsazo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A 6 by 6 board of Card views in which swipes slide and multiply prime-valued cards. Products
 * above 99 become blocked 999 cards, and a card of exactly 45 (9x5) wins.
 */
public class GameViewcompose7 extends LinearLayout {
	/**
	 * Filled only in addCards; until onSizeChanged runs every cell is null, so startGame and the
	 * swipes need a laid-out view. A value of 0 or less marks an empty cell.
	 */
	private Card[][] cardsMap = new Card[Config.LINES3][Config.LINES3];
	/** Set once this board's win is rewarded, so later swipes do not reward it again. */
	private boolean won;
	/**
	 * Scratch list rebuilt on every addRandomNum call; it carries nothing between calls.
	 */
	private List<Point> emptyPoints = new ArrayList<Point>();



	/**
	 * Both constructors only set up the look and the touch handling; the cards come later from
	 * onSizeChanged.
	 */
	public GameViewcompose7(Context context) {
		super(context);
		initGameView();
	}

	public GameViewcompose7(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGameView();
	}

	private void initGameView(){

		// This plain colour is replaced by the drawable chosen just below.
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(0xffbbada0);
		// nextInt(56) yields 0 to 55, one per case, so each of the 56 drawables has an equal
		// chance and the default branch is never reached.
		switch (new Random().nextInt(56)){
			case 0:{setBackgroundResource(R.drawable.bgh01);};break;
			case 1:{setBackgroundResource(R.drawable.bgh02);};break;
			case 2:{setBackgroundResource(R.drawable.bgh03);};break;
			case 3:{setBackgroundResource(R.drawable.bgh04);};break;
			case 4:{setBackgroundResource(R.drawable.bgh05);};break;
			case 5:{setBackgroundResource(R.drawable.bgh06);};break;
			case 6:{setBackgroundResource(R.drawable.bgh07);};break;
			case 7:{setBackgroundResource(R.drawable.bgh08);};break;
			case 8:{setBackgroundResource(R.drawable.bgh09);};break;
			case 9:{setBackgroundResource(R.drawable.bgh10);};break;
			case 10:{setBackgroundResource(R.drawable.bgh11);};break;
			case 11:{setBackgroundResource(R.drawable.bgh12);};break;
			case 12:{setBackgroundResource(R.drawable.bgh13);};break;
			case 13:{setBackgroundResource(R.drawable.bgh14);};break;
			case 14:{setBackgroundResource(R.drawable.bgh15);};break;
			case 15:{setBackgroundResource(R.drawable.bgh16);};break;
			case 16:{setBackgroundResource(R.drawable.bgh17);};break;
			case 17:{setBackgroundResource(R.drawable.bgh18);};break;
			case 18:{setBackgroundResource(R.drawable.bgh19);};break;
			case 19:{setBackgroundResource(R.drawable.bgh20);};break;
			case 20:{setBackgroundResource(R.drawable.bgc01);};break;
			case 21:{setBackgroundResource(R.drawable.bgc02);};break;
			case 22:{setBackgroundResource(R.drawable.bgc03);};break;
			case 23:{setBackgroundResource(R.drawable.bgc04);};break;
			case 24:{setBackgroundResource(R.drawable.bgc05);};break;
			case 25:{setBackgroundResource(R.drawable.bgc06);};break;
			case 26:{setBackgroundResource(R.drawable.bgc07);};break;
			case 27:{setBackgroundResource(R.drawable.bgc08);};break;
			case 28:{setBackgroundResource(R.drawable.bgc09);};break;
			case 29:{setBackgroundResource(R.drawable.bgc10);};break;
			case 30:{setBackgroundResource(R.drawable.bgc11);};break;
			case 31:{setBackgroundResource(R.drawable.bgc12);};break;
			case 32:{setBackgroundResource(R.drawable.bgc13);};break;
			case 33:{setBackgroundResource(R.drawable.bgc14);};break;
			case 34:{setBackgroundResource(R.drawable.bgc15);};break;
			case 35:{setBackgroundResource(R.drawable.bgc16);};break;
			case 36:{setBackgroundResource(R.drawable.bgc17);};break;
			case 37:{setBackgroundResource(R.drawable.bgc18);};break;
			case 38:{setBackgroundResource(R.drawable.bgc19);};break;
			case 39:{setBackgroundResource(R.drawable.bgc20);};break;
			case 40:{setBackgroundResource(R.drawable.bgc21);};break;
			case 41:{setBackgroundResource(R.drawable.bgc22);};break;
			case 42:{setBackgroundResource(R.drawable.bgc23);};break;
			case 43:{setBackgroundResource(R.drawable.bgc24);};break;
			case 44:{setBackgroundResource(R.drawable.bgc25);};break;
			case 45:{setBackgroundResource(R.drawable.bgc26);};break;
			case 46:{setBackgroundResource(R.drawable.bgc27);};break;
			case 47:{setBackgroundResource(R.drawable.bgc28);};break;
			case 48:{setBackgroundResource(R.drawable.bgc29);};break;
			case 49:{setBackgroundResource(R.drawable.bgc30);};break;
			case 50:{setBackgroundResource(R.drawable.bgc31);};break;
			case 51:{setBackgroundResource(R.drawable.bgc32);};break;
			case 52:{setBackgroundResource(R.drawable.bgc33);};break;
			case 53:{setBackgroundResource(R.drawable.bgc34);};break;
			case 54:{setBackgroundResource(R.drawable.bgc35);};break;
			case 55:{setBackgroundResource(R.drawable.bgc36);};break;
			default:{setBackgroundColor(0xffbbada0);};break;
		}


		
		setOnTouchListener(new View.OnTouchListener() {
			
			// Kept across the events of one gesture: the start is stored on ACTION_DOWN and read
			// on ACTION_UP, and moves in between are ignored, so only the net displacement counts.
			private float startX, startY, offsetX, offsetY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = event.getX();
				startY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				offsetX = event.getX() - startX;
				offsetY = event.getY() - startY;
				
				// The larger axis decides the direction, a tie goes to the vertical branch, and 5
				// pixels or less on the chosen axis does nothing; for example dx = -40 and dy = 12
				// calls swipeLeft.
				if(Math.abs(offsetX) > Math.abs(offsetY)){
					if(offsetX < -5){
						swipeLeft();
					}else if(offsetX > 5){
						swipeRight();
					}
				}else{
					if(offsetY < -5){
						swipeUp();
					}else if(offsetY > 5){
						swipeDown();
					}	
				}
				
				break;
			}
			
			// Returning true for every event, ACTION_DOWN included, keeps this view receiving the
			// rest of the gesture, so its ACTION_UP arrives.
			return true;
			}
		});
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		// With LINES3 at 6, a 1080 by 1920 view gives (1080 - 10) / 6 = 178 pixels per card.
		// Config.CARD_WIDTH is static and AnimLayer reads it for its slide offsets, so it has to
		// be set before any animation runs.
		super.onSizeChanged(w, h, oldw, oldh);
		
		// The board is square and sized from the shorter side less 10 pixels, split into 6.
		Config.CARD_WIDTH = (Math.min(w,h) - 10)/Config.LINES3;
		
		// Each size change throws away the cards in play and deals a fresh board; startGame here
		// does not clear the score.
		removeAllViews();
		addCards(Config.CARD_WIDTH, Config.CARD_WIDTH);

		startGame();
		
	}		
		
	private void addCards(int cardWidth,int cardHeight){
		Card c;
		
		LinearLayout line;

		// Each row spans the full width and is one card tall.
		LinearLayout.LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, cardHeight);
		
		for(int y=0; y<Config.LINES3; y++){
			line=new LinearLayout(getContext());
			// Rows are added top to bottom to this vertical layout, and each row lays its cards
			// out left to right.
			addView(line,llp);
			for(int x=0; x<Config.LINES3; x++){
				c = new Card(getContext());
				line.addView(c,cardWidth,cardHeight);
				
				// Column first: cardsMap[x][y] is the card in column x of row y, the order every
				// swipe and check relies on.
				cardsMap[x][y] = c;
			}
		}
	}
	
	/**
	 * Clears every cell to 0 and then places two starting cards. The score is kept.
	 */
	public void startGame(){
		// Reset before the new board so the 45 reward can be earned once per board.
		won = false;
		MainActivitycompose7colors.getMainActivity().showBestScore(MainActivitycompose7colors.getMainActivity().getBestScore());
		
		for(int y=0; y<Config.LINES3; y++){
			for(int x=0; x<Config.LINES3; x++){
				// Every cell must already exist here, so addCards has to run before this.
				cardsMap[x][y].setNum(0);
	
			}
		}			
		// The two cards land on distinct cells, because each call picks only among cells still at
		// 0 or less.
		addRandomNum();
		addRandomNum();		
		
	}
	/**
	 * All seven values are primes, so any merged card is a product of them; 45 needs two 3 cards
	 * and one 5 card merged in any order, such as 3 x 3 = 9 and then 9 x 5 = 45. The switch covers
	 * all of 0 to 6, so RN never stays 0.
	 */
	private int MyRandomNum(){int RN=0;
				// Draws one of the seven colours 2, 3, 5, 7, 11, 19 and 37 with equal chance.
				switch (new Random().nextInt(7)) {
					case 0: {RN=2 ;break;}
					case 1: {RN=3 ;break;}
					case 2: {RN=5 ;break;}
					case 3: {RN=7 ;break;}
					case 4: {RN=11 ;break;}
					case 5: {RN=19 ;break;}
					case 6: {RN=37 ;break;}
						}	
				return RN;

				}
	
	private void addRandomNum(){		
		
		// Cells at 0 or less count as empty.
		emptyPoints.clear();

		for(int y=0; y<Config.LINES3; y++){
			for(int x=0; x<Config.LINES3; x++){
				
				if( cardsMap[x][y].getNum() <= 0 ){
					emptyPoints.add(new Point(x, y));
				}
					
			}
		}

		if(emptyPoints.size() > 0){
			// Math.random() is below 1, so the index runs from 0 to size - 1; with 10 empty cells
			// a draw of 0.57 gives index 5. When no cell is empty nothing is placed and no
			// animation starts.
			Point p = emptyPoints.remove((int)(Math.random()*emptyPoints.size()));
			cardsMap[p.x][p.y].setNum(MyRandomNum());
			
			// The card already holds its new number when the pop-in starts.
			MainActivitycompose7colors.getMainActivity().getAnimLayer().createScaleTo1(cardsMap[p.x][p.y]);
		}
	}
	
	private void swipeLeft(){
		
		// Set by a plain slide as well as by a merge, so a swipe that only moves cards still adds
		// a card, while a swipe that changes nothing adds none.
		boolean merge = false;
		
		for(int y=0; y<Config.LINES3; y++){
			for(int x=0; x<Config.LINES3; x++){
				// Only the nearest occupied cell to the right is considered, so a card never
				// jumps past another card.
				for(int x1=x+1; x1<Config.LINES3; x1++){
					if(cardsMap[x1][y].getNum()>0){
						
						// Worked on the row 0, 3, 0, 5, 0, 0: at x = 0 the 3 slides in and x is
						// stepped back. The next pass finds the 5, and 3 x 5 = 15 lands in column
						// 0, leaving 15, 0, 0, 0, 0, 0 with one point taken off the score.
						if(cardsMap[x][y].getNum()<=0){

							// Must run before the two setNum calls, since the moving copy is
							// cloned from the source card while it still holds its value.
							MainActivitycompose7colors.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y],
									
									x1, x, y, y);
							
							cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
							cardsMap[x1][y].setNum(0);
							
							// The target is examined again, because the next card further right
							// may still merge into the card just moved.
							x--;
							merge = true;
						}else if(AddPossible(cardsMap[x][y].getNum(),cardsMap[x1][y].getNum())){
							

							// Any two cards merge, equal or not, unless one of them is 999. After
							// a merge the break moves on to the next x, so the new product is not
							// merged again in the same swipe.
							MainActivitycompose7colors.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y],

									x1, x, y, y);
							
							// Each merge costs one point.
							cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(),cardsMap[x1][y].getNum()));
							cardsMap[x1][y].setNum(0);

							MainActivitycompose7colors.getMainActivity().addScore(-1);
							merge = true;
						}
						
						// Stops at the first occupied cell, whether it moved, merged or was
						// blocked by a 999.
						break;
					}
				}
			}
		}
		
		// The new card comes first so checkComplete judges the board with it in place.
		if(merge){

			addRandomNum();
			checkComplete();
		}

	}
	
	/**
	 * Mirror of swipeLeft: columns are walked from the right edge and sources are sought to the
	 * left, and x++ re-examines the target because this loop counts down.
	 */
	private void swipeRight(){
		
		boolean merge = false;
		
		for(int y=0; y<Config.LINES3; y++){
			for(int x=Config.LINES3-1; x>=0; x--){
				for(int x1=x-1; x1>=0; x1--){
					if(cardsMap[x1][y].getNum()>0){
						
						if(cardsMap[x][y].getNum()<=0){

							MainActivitycompose7colors.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y],

									x1, x, y, y);
							
							cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
							cardsMap[x1][y].setNum(0);
							
							x++;
							merge = true;
						}else if(AddPossible(cardsMap[x][y].getNum(),cardsMap[x1][y].getNum())){

							MainActivitycompose7colors.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y],

									x1, x, y, y);
							
							cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(),cardsMap[x1][y].getNum()));
							cardsMap[x1][y].setNum(0);

							MainActivitycompose7colors.getMainActivity().addScore(-1);
							merge = true;
						}
						
						break;
					}
				}
			}
		}
		
		if(merge){
			addRandomNum();
			checkComplete();
		}
		
	}
	/**
	 * swipeLeft's steps applied to columns: rows are walked from the top, sources are sought
	 * below, and y-- re-examines the target.
	 */
	private void swipeUp(){
		
		boolean merge = false;
		
		for(int x=0; x<Config.LINES3; x++){
			for(int y=0; y<Config.LINES3; y++){
				for(int y1=y+1; y1<Config.LINES3; y1++){
					if(cardsMap[x][y1].getNum()>0){
						
						if(cardsMap[x][y].getNum()<=0){

							MainActivitycompose7colors.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y],
									
									x, x, y1, y);
							
							cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
							cardsMap[x][y1].setNum(0);
							
							y--;
							merge = true;
						}else if(AddPossible(cardsMap[x][y].getNum(),cardsMap[x][y1].getNum())){

							MainActivitycompose7colors.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y],

									x, x, y1, y);
							
							cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(),cardsMap[x][y1].getNum()));
							cardsMap[x][y1].setNum(0);

							MainActivitycompose7colors.getMainActivity().addScore(-1);
							merge = true;
						}
						
						break;
					}
				}
			}
		}
		
		if(merge){
			addRandomNum();
			checkComplete();

		}
		
	}
	/**
	 * Walks each column from the bottom row up, seeking sources above; y++ undoes the loop's y--
	 * so the target is looked at again.
	 */
	private void swipeDown(){
		
		boolean merge = false;
		
		for(int x=0; x<Config.LINES3; x++){
			for(int y=Config.LINES3-1; y>=0; y--){
				for(int y1=y-1; y1>=0; y1--){
					if(cardsMap[x][y1].getNum()>0){
						
						if(cardsMap[x][y].getNum()<=0){

							MainActivitycompose7colors.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y],
									
									x, x, y1, y);
							
							cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
							cardsMap[x][y1].setNum(0);
							
							y++;
							merge = true;
						}else if(AddPossible(cardsMap[x][y].getNum(),cardsMap[x][y1].getNum())){

							MainActivitycompose7colors.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y],
									
									x, x, y1, y);
							
							cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(),cardsMap[x][y1].getNum()));
							cardsMap[x][y1].setNum(0);

							MainActivitycompose7colors.getMainActivity().addScore(-1);
							merge = true;
						}
						
						break;
					}
				}
			}
		}
		
		if(merge){
			addRandomNum();
			checkComplete();

		}
		
	}

	// A product above 99 becomes the blocked value 999
	private int AddColor(int ax, int bx){	
		// For example 11 x 19 = 209 becomes 999 while 5 x 19 = 95 stays. Both inputs pass
		// AddPossible and are at most 99, so the product cannot overflow.
		int result =(ax*bx);

		if (result > 99) {
			result = 999;
		}
	    return result;
	}	

	// Cards holding 999 can no longer be merged
	private boolean AddPossible(int ax, int bx){	
		// A 0 passes this test, so callers check for an empty cell first.
		return !(ax==999 || bx==999);
	}

	
	/**
	 * The board counts as blocked only when no cell is empty and no two neighbouring cells are
	 * both other than 999; a single pair such as 6 beside 7 keeps the game going.
	 */
	private void checkComplete(){
		
		boolean complete = true;
		
		ALL:
		for(int y=0; y<Config.LINES3; y++){
			for(int x=0; x<Config.LINES3; x++){
				if(
							cardsMap[x][y].getNum()==0 ||
							(x>0 && AddPossible(cardsMap[x][y].getNum(),cardsMap[x-1][y].getNum())) ||
							(x<Config.LINES3-1 && AddPossible(cardsMap[x][y].getNum(),cardsMap[x+1][y].getNum())) ||
							(y>0 && AddPossible(cardsMap[x][y].getNum(),cardsMap[x][y-1].getNum())) ||
							(y<Config.LINES3-1 && AddPossible(cardsMap[x][y].getNum(),cardsMap[x][y+1].getNum()))
						){
					complete = false;					
					break ALL;
				}
			}
		}
		// The board stays as it is while the dialog is open and is replaced only when its button
		// is pressed.
		if( complete == true  ){
			// A finished board adds 100.
			MainActivitycompose7colors.getMainActivity().addScore(100);

			// getScore is read after addScore(100) has run.
			new AlertDialog.Builder(getContext()).setTitle("Game Over").setMessage("Never give up.\n\nN'abandonne jamais.\n\nNunca te rindas."+"\n"+"\n"+"Score : "+MainActivitycompose7colors.getMainActivity().getScore()+"\n"+"\n"+"The countdown continues so   you can continue to improve your score ."+"\n"+"\n"+"Le compteur continue donc  vous pouvez continuer \u00e0 am\u00e9liorer votre score ."+"\n"+"\n"+"El contador contin\u00faa para que pueda seguir mejorando su marcador")			
			.setPositiveButton("Continue. Continuer. Continuar.",new DialogInterface.OnClickListener(){
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {

					// Continuing deals a new board through startGame.
					startGame();
				}
			}).show();
		}

		// This loop runs even when the board was just found blocked, so one call can open both
		// dialogs.
		for(int y=0; y<Config.LINES3; y++)
		{
		for(int x=0; x<Config.LINES3; x++)
					{

						// The first 45 card of a board adds 1000 and opens the dialog.
						if( !won && cardsMap[x][y].getNum()==45){
							// Set before the dialog, so a swipe made while it is open cannot pay
							// the 1000 again; only startGame clears it.
							won = true;
							MainActivitycompose7colors.getMainActivity().addScore(1000);
							new AlertDialog.Builder(getContext()).setTitle("You win.   Vous avez gagn\u00e9.\nHa ganado. (9x5+T)").setMessage("It was Beauty killed the Beast." +"\n"+"\n"+"C'est la belle qui a tu\u00e9 la b\u00eate." +"\n"+"\n"+"La belleza mat\u00f3 a la bestia." +"\n"+"\n"+"Score : "+MainActivitycompose7colors.getMainActivity().getScore()+"\n"+"\n"+"The countdown continues so   you can continue to improve your score ."+"\n"+"\n"+"Le compteur continue donc  vous pouvez continuer \u00e0 am\u00e9liorer votre score ."+"\n"+"\n"+"El contador contin\u00faa para que pueda seguir mejorando su marcador"+"\n")			
							.setPositiveButton("Continue. Continuer. Continuar.",new DialogInterface.OnClickListener(){
								
								@Override
								public void onClick(DialogInterface arg0, int arg1) {

									// startGame keeps the score here, so the 1000 carries over
									// into the next board.
									startGame();
								}
							}).show();
						}

					}
		}

	}

	

}
