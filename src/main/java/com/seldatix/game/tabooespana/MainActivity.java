/*
 * Main menu screen that also owns game state shared through static fields: the interstitial ad,
 * the flag that limits ad display, the deck's drawn-card list and which team plays next. onCreate
 * resets the ad flag and team turn, starts loading an AdMob interstitial, starts the Presage SDK
 * and asks it for an interstitial, then wires three buttons to the deck-selection, instructions
 * and options screens. Other screens call the two static display methods, which use the
 * interstitial created here, so this activity's onCreate must run before either is called.
 */
package com.seldatix.game.tabooespana;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.presage.Presage;
import io.presage.utils.IADHandler;

public class MainActivity extends Activity {
	
	/**
	 * Holds the first-line numbers of cards already drawn from the current deck, with 0 marking a
	 * free slot; Mazzi allocates it and Taboo fills and resets it.
	 */
	public static int[] excluded;
	private Button play;
	private Button istruzioni;
	private Button opzioni;
	/**
	 * Cleared as soon as any interstitial is shown, so at most one ad appears until this menu is
	 * created again.
	 */
	private static boolean showads;
	
	/**
	 * True when team A plays the next turn; Taboo flips it at the end of every turn.
	 */
	public static boolean team;
	
	private static InterstitialAd interstitial;
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        showads=true;
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        
        Presage.getInstance().setContext(getBaseContext());
        Presage.getInstance().start();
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
        
        
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        team=true;

        play=(Button) findViewById(R.id.button1);
        play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nuova = new Intent(getApplicationContext(), Mazzi.class);
				startActivity(nuova);
				
			}
		});
        
        istruzioni=(Button) findViewById(R.id.button2);
        istruzioni.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nuova = new Intent(getApplicationContext(), Istruzioni.class);
				startActivity(nuova);
				
			}
		});
        
        opzioni=(Button) findViewById(R.id.button4);
        opzioni.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nuova = new Intent(getApplicationContext(), Option.class);
				startActivity(nuova);
				
			}
		});
         
    }
	
	public static void displayInterstitial() {
		 if(showads && interstitial.isLoaded()){
		 // Math.random() is in [0, 1), so 11*r+1 truncates to an integer from 1 to 11, and
		 // matching 5 gives roughly a 1 in 11 chance of showing the ad.
		 if((int)((11*Math.random())+1)==5){
			 showads=false;
			 interstitial.show();
		 }
		 }
		}
	
	public static void displayFinalInterstitial() {
		// Unlike displayInterstitial there is no random draw here, so the end of a game shows the
		// ad whenever one is loaded and none has been shown yet.
		if(interstitial.isLoaded() && showads){
			showads=false;
			interstitial.show();
		}
		 
		}

	
	
}
