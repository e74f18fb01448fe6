/*
 * Deck-selection screen: each of the four buttons starts a new game on one deck. A click stores
 * the deck's asset file name and card count in Constants, gives MainActivity.excluded one zeroed
 * slot per card, then opens the score summary with both scores at "0" and finishes itself. On
 * creation it may show the shared interstitial and asks Presage for another ad. The four handlers
 * differ only in file name and card count.
 */
package com.seldatix.game.tabooespana;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.seldatix.game.utils.Constants;

import io.presage.Presage;
import io.presage.utils.IADHandler;

public class Mazzi extends Activity{
	private Button verde, rosso, blu, giallo;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mazzi);
        // May show the shared interstitial, using the random one-in-eleven chance in MainActivity.
        MainActivity.displayInterstitial();
        Presage.getInstance().adToServe("interstitial", new IADHandler() {
			@Override
			public void onAdNotFound() {
				Log.i("PRESAGE","ad not found");
			}
			
			@Override
			public void onAdFound() {
				Log.i("PRESAGE","ad found");
			}
			
			@Override
			public void onAdClosed() {
				Log.i("PRESAGE","ad closed");
			}
		});
        verde=(Button)findViewById(R.id.button1);
        verde.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nuova = new Intent(getApplicationContext(), Riepilogo.class);
				// Scores travel as strings because Riepilogo and Taboo read them back with
				// Integer.parseInt, so they must be numeric text rather than empty.
				nuova.putExtra("team", "A");
				nuova.putExtra("teamA", "0");
				nuova.putExtra("teamB", "0");
				// Taboo also chooses the card artwork by searching this file name for the colour
				// word, so the name must keep it.
				Constants.mazzo="tabooverde.txt";
				// The array length must equal NUMERO_CARTE so that every card in the deck can be
				// recorded as drawn before getCartaTaboo resets the list.
				MainActivity.excluded = new int[162];
				Constants.NUMERO_CARTE=162;
				for(int i=0;i<MainActivity.excluded.length;i++)
            		MainActivity.excluded[i] = 0;
				startActivity(nuova);
				// Finishing removes the deck picker from the back stack.
				finish();
				
			}
		});
        
        giallo=(Button)findViewById(R.id.button3);
        giallo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nuova = new Intent(getApplicationContext(), Riepilogo.class);
				nuova.putExtra("team", "A");
				nuova.putExtra("teamA", "0");
				nuova.putExtra("teamB", "0");
				Constants.mazzo="taboogiallo.txt";
				MainActivity.excluded = new int[195];
				Constants.NUMERO_CARTE=195;
				for(int i=0;i<MainActivity.excluded.length;i++)
            		MainActivity.excluded[i] = 0;
				
				startActivity(nuova);
				finish();
				
			}
		});
        
        blu=(Button)findViewById(R.id.button4);
        blu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nuova = new Intent(getApplicationContext(), Riepilogo.class);
				nuova.putExtra("team", "A");
				nuova.putExtra("teamA", "0");
				nuova.putExtra("teamB", "0");
				Constants.mazzo="tabooblu.txt";
				MainActivity.excluded = new int[185];
				Constants.NUMERO_CARTE=185;
				for(int i=0;i<MainActivity.excluded.length;i++)
            		MainActivity.excluded[i] = 0;
				
				startActivity(nuova);
				finish();
				
			}
		});
        
        rosso=(Button)findViewById(R.id.button5);
        rosso.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nuova = new Intent(getApplicationContext(), Riepilogo.class);
				nuova.putExtra("team", "A");
				nuova.putExtra("teamA", "0");
				nuova.putExtra("teamB", "0");
				Constants.mazzo="taboorosso.txt";
				MainActivity.excluded = new int[175];
				Constants.NUMERO_CARTE=175;
				for(int i=0;i<MainActivity.excluded.length;i++)
            		MainActivity.excluded[i] = 0;
				
				startActivity(nuova);
				finish();
				
			}
		});
        
    }
	
}
