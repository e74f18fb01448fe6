/*
 * Plays one team's timed turn. Stored preferences give the turn length and how many skips are
 * allowed. Cards are drawn at random from the deck asset without repeating until the whole deck
 * has been used. The correct and wrong buttons change a local score shown on screen, and a
 * countdown drives the turn. When time runs out, the skip button becomes "Fine". Pressing it adds
 * the local score to the current team's total, flips MainActivity.team and opens Riepilogo.
 */
package com.seldatix.game.tabooespana;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatix.game.utils.Constants;
import com.seldatix.game.utils.CountDownTimer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Taboo extends Activity {
	private TextView title, parola1, parola2, parola3, parola4, tempo, punteggioLocale;
	
	private CountDownTimer cdt;
	/**
	 * numeroevita is the allowed number of skips (default 2); countrevita is the 1-based number of
	 * the next skip to be used.
	 */
	private int numeroevita, countrevita;
	/**
	 * False while paused; onTick cancels the timer when it sees this false, and resuming starts
	 * the timer again.
	 */
	private boolean inplay;
	private Button pausa, indovinata, skip, sbagliata;
	private ImageView carta;
	private Intent myIntent;
	static SharedPreferences sharedPref;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taboo);
		myIntent = getIntent();
		sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// The stored turn length is in seconds (default 59) and is converted to milliseconds for
		// the timer.
		int secondi=sharedPref.getInt("numerosecondi", 59)*1000;
		inplay=true;
		numeroevita=sharedPref.getInt("numeroevita", 2);
		Log.i("AAAASD", "" + numeroevita);
		// With the default limit of 2, the first skip leaves countrevita at 2, and the second sees
		// 2 >= 2, disables the button and sets it to 3, so exactly two skips are allowed.
		countrevita = 1;
		pausa=(Button)findViewById(R.id.button4);
		pausa.setBackgroundDrawable(getResources().getDrawable(R.drawable.inplay));
		title = (TextView)findViewById(R.id.textView2);
		parola1 = (TextView)findViewById(R.id.textView3);
		parola2 = (TextView)findViewById(R.id.textView4);
		parola3 = (TextView)findViewById(R.id.textView5);
		parola4 = (TextView)findViewById(R.id.textView6);
		tempo = (TextView)findViewById(R.id.textView1);
		punteggioLocale = (TextView)findViewById(R.id.textView7);
		carta = (ImageView) findViewById(R.id.imageView1);
		// These checks are independent, so a deck name holding more than one colour word gets the
		// last matching artwork.
		if(Constants.mazzo.contains("verde"))
			carta.setBackgroundDrawable(getResources().getDrawable(R.drawable.carta));
		if(Constants.mazzo.contains("giallo"))
			carta.setBackgroundDrawable(getResources().getDrawable(R.drawable.cartagialla));
		if(Constants.mazzo.contains("blu"))
			carta.setBackgroundDrawable(getResources().getDrawable(R.drawable.cartablu));
		if(Constants.mazzo.contains("rosso"))
			carta.setBackgroundDrawable(getResources().getDrawable(R.drawable.cartarossa));
		getCartaTaboo();
		
		
		indovinata=(Button)findViewById(R.id.button1);
		indovinata.setEnabled(true);
		indovinata.setVisibility(Button.VISIBLE);
		indovinata.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The score is stored only as this view's text, parsed and rewritten on each
				// click; wrong answers can take it below zero.
				punteggioLocale.setText(Integer.toString(Integer.parseInt(punteggioLocale.getText()+"")+1));
				getCartaTaboo();
				
			}
		});
		
		sbagliata=(Button)findViewById(R.id.button2);
		sbagliata.setEnabled(true);
		sbagliata.setVisibility(Button.VISIBLE);
		sbagliata.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				punteggioLocale.setText(Integer.toString(Integer.parseInt(punteggioLocale.getText()+"")-1));
				getCartaTaboo();
				
			}
		});
		
		
		
		skip=(Button)findViewById(R.id.button3);
		if(countrevita>numeroevita)
			skip.setEnabled(false);
		else
			skip.setEnabled(true);
		skip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The label "Fine" is set only by the timer's onFinish, so it marks the end of the
				// turn; any other label means a skip.
				if(skip.getText().equals("Fine")){
					Intent nuova = new Intent(getApplicationContext(), Riepilogo.class);
					if(MainActivity.team){
						nuova.putExtra("team", "A");
						// The new total is the local score plus the incoming total, for example 3
						// plus "12" gives "15"; the other team's score passes through unchanged.
						nuova.putExtra("teamA", Integer.toString(Integer.parseInt(punteggioLocale.getText().toString())+Integer.parseInt(myIntent.getStringExtra("teamA"))));
						nuova.putExtra("teamB", myIntent.getStringExtra("teamB"));
						MainActivity.team=false;
					}
					else{
						MainActivity.team=true;
						nuova.putExtra("team", "B");
						nuova.putExtra("teamB", Integer.toString(Integer.parseInt(punteggioLocale.getText().toString())+Integer.parseInt(myIntent.getStringExtra("teamB"))));
						nuova.putExtra("teamA", myIntent.getStringExtra("teamA"));
					}
					// The timer is cancelled before leaving so its ticks stop updating this
					// finished screen.
					cdt.cancel();
					startActivity(nuova);
					finish();
					
				}
				else{
					getCartaTaboo();
					if(countrevita>=numeroevita)
						skip.setEnabled(false);
					countrevita++;
				}
				
			}
		});
		
		
		
		pausa.setEnabled(true);
		pausa.setVisibility(Button.VISIBLE);
		pausa.setOnClickListener(new View.OnClickListener() {
			private CountDownTimer ohdonpiano;

			@Override
			public void onClick(View v) {
				
				if(inplay){
					pausa.setBackgroundDrawable(getResources().getDrawable(R.drawable.inpausa));
					inplay=false;
					skip.setEnabled(false);
					indovinata.setEnabled(false);
					sbagliata.setEnabled(false);
				}
				else{
					// Re-enables skip only if skips remain, using the same count as the skip
					// handler.
					skip.setEnabled(countrevita<=numeroevita);
					indovinata.setEnabled(true);
					sbagliata.setEnabled(true);
					inplay=true;
					// The on-screen seconds, not the timer's own remaining time, decide when the
					// turn ends, so after a resume the countdown continues from the displayed
					// value.
					cdt.start();
					pausa.setBackgroundDrawable(getResources().getDrawable(R.drawable.inplay));
				}
				
			}
		});
		
		// The display starts one below the configured seconds, for example 58 for 59, because
		// onTick decrements it from the first tick.
		tempo.setText(""+((secondi/1000)-1));
		cdt=new CountDownTimer(secondi, 1000) {
			@Override
			public void onFinish() {
				skip.setText("Fine");
				skip.setEnabled(true);
				indovinata.setEnabled(false);
				indovinata.setVisibility(Button.INVISIBLE);
				sbagliata.setEnabled(false);
				sbagliata.setVisibility(Button.INVISIBLE);
				pausa.setEnabled(false);
				pausa.setVisibility(Button.INVISIBLE);
				
			}
			
			@Override
			public void onTick(long millisUntilFinished) {
				// Reaching 0 on the displayed counter calls onFinish directly, which ends the turn
				// from the visible count.
				if(Integer.parseInt(tempo.getText()+"")==0){
					cdt.onFinish();
				}
				else
				
				if(!inplay && cdt!=null)
					cdt.cancel();
				else if(cdt!=null)
					tempo.setText(Integer.toString(Integer.parseInt(tempo.getText()+"")-1));
			}
		}.start();
		
		
		
	}
	
	private void getCartaTaboo(){
		try {
			BufferedReader b = new BufferedReader(new InputStreamReader(
					getResources().getAssets().open(Constants.mazzo,AssetManager.ACCESS_RANDOM)));
			// When every slot is taken, the list is cleared first, because the loop below could
			// otherwise never find an undrawn card.
			if(isExcludedFull())
            	for(int i=0;i<MainActivity.excluded.length;i++)
            		MainActivity.excluded[i] = 0;
			int numero, pos;
			// each card takes 5 lines: pick the first line of a card not drawn yet
			while(true){
				numero =(int)((Constants.NUMERO_CARTE*Math.random())+1);
				if(numero!=1)
					numero=numero*5-4;
				
				if(numero%5==1 && !isExcluded(numero)) break;
			}
			if((pos=getEmptyPosition())!=-1){
				MainActivity.excluded[pos] = numero;
			}
            else{
            	for(int i=0; i<MainActivity.excluded.length; i++){
            		MainActivity.excluded[i] = 0;
            		}
            	pos = getEmptyPosition();
            	MainActivity.excluded[pos] = numero;
            }
			int i=1;
			// Reads and discards the numero-1 lines before the chosen card's first line.
			while(i!=numero){
				b.readLine();
				i++;
			}
			String line=b.readLine();
			String[] split=line.split(":");
			String titolo=split[1];
			title.setText(decoder(titolo));
			line=b.readLine();
			parola1.setText(decoder(line));
			line=b.readLine();
			parola2.setText(decoder(line));
			line=b.readLine();
			parola3.setText(decoder(line));
			line=b.readLine();
			parola4.setText(decoder(line));
			b.close();
			
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	private boolean isExcludedFull() {
        return (getEmptyPosition() == -1);
    }
	private boolean isExcluded(int numero) {
        for(int i=0; i<MainActivity.excluded.length; i++)
            if(MainActivity.excluded[i] == numero)
                return true;
        return false;
    }
	/**
	 * Returns the first free slot, or -1 if none; 0 can mark a free slot because card line numbers
	 * start at 1.
	 */
	private int getEmptyPosition() {
        for(int i=0; i<MainActivity.excluded.length; i++)
            if(MainActivity.excluded[i] == 0)
                return i;
        return -1;
    }
	
	
	@Override
	public void onBackPressed() {
		Intent nuova = new Intent(getApplicationContext(), MainActivity.class);
		// The timer is cancelled so it stops ticking after the screen is left.
		cdt.cancel();
		startActivity(nuova);
		finish();
	
	}
	
	/**
	 * Returns its argument unchanged; every card title and word passes through it before display.
	 */
	public static String decoder(String s) {
		return s;
		
	}
	
	
	
	
}
