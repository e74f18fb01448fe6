/*
 * Shows the score summary between turns and decides whether the game is over. It reads both team
 * scores as strings from the launching intent, shows them and loads a banner ad. If either score
 * has reached 20, it announces the winner, may show the final interstitial, and the button returns
 * to the menu. Otherwise the button names the team whose turn is next, taken from
 * MainActivity.team, and opens Taboo with the current scores.
 */
package com.seldatix.game.tabooespana;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Riepilogo extends Activity{
	private TextView teamA, teamB, teamANAME, teamBNAME, tagWin;
	private Button play;
	private int punteggiodasommare;
	private AdView adview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_riepilogo);
		teamA=(TextView)findViewById(R.id.textView3);
		teamB=(TextView)findViewById(R.id.textView4);
		tagWin=(TextView)findViewById(R.id.textView5);
		teamANAME=(TextView)findViewById(R.id.textView1);
		teamBNAME=(TextView)findViewById(R.id.textView2);
		
		Intent myIntent = getIntent();
		adview =(AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);
		teamA.setText(myIntent.getStringExtra("teamA"));
		teamB.setText(myIntent.getStringExtra("teamB"));
		play=(Button)findViewById(R.id.button2);
		// Team A is checked first, so if both scores are at least 20, for example A 21 and B 20,
		// team A is declared the winner; a missing or non-numeric extra makes parseInt throw.
		if(Integer.parseInt(myIntent.getStringExtra("teamA"))>=20){
			play.setText("Haga clic aquí para un nuevo juego!");
			tagWin.setText("El Team A ganó el juego!");
			MainActivity.displayFinalInterstitial();
		}
		else if(Integer.parseInt(myIntent.getStringExtra("teamB"))>=20){
			tagWin.setText("El Team B ganó el juego!");
			play.setText("Haga clic aquí para un nuevo juego!");
			MainActivity.displayFinalInterstitial();
		}
			
		else{
			// A game still in progress may show the interstitial on the random one-in-eleven
			// chance.
			MainActivity.displayInterstitial();
			if(MainActivity.team)
				play.setText("Empiece la vuelta del team A");
			else
				play.setText("Empiece la vuelta del team B");
			
		}
		
		
		play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button's own label tells the two cases apart, so this text must match the
				// winner label set above exactly.
				if(play.getText().equals("Haga clic aquí para un nuevo juego!")){
					Intent nuova = new Intent(getApplicationContext(), MainActivity.class);
					startActivity(nuova);
				}
				else{
				Intent nuova = new Intent(getApplicationContext(), Taboo.class);
				nuova.putExtra("teamA", (String)teamA.getText());
				nuova.putExtra("teamB", (String)teamB.getText());
				nuova.putExtra("teamB", teamB.getText());
				startActivity(nuova);
				}
				
			}
		});
		
		
		
		
		}
	
	@Override
	public void onBackPressed() {
		// Back always goes to the menu, whose onCreate sets the ad flag and team turn back to
		// their starting values.
		Intent nuova = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(nuova);
		finish();
	  return;
	}
	

}
