/*
 * Shows and edits two integers in the default shared preferences, the seconds per round and the
 * skips per round: both fields are filled when the screen is created, and the save button writes
 * both and closes the screen, or shows a toast and keeps it open if either field is empty.
 */
package com.seldatix.game.tabooespana;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Settings screen. It shows and saves the seconds per round and the skips per round that Taboo
 * reads from the default preferences.
 */
public class Option extends Activity {
	private EditText secondi, evita;
	private Button salva;
	private SharedPreferences sharedPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_option);
		sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		secondi = (EditText)findViewById(R.id.editText1);
		evita = (EditText)findViewById(R.id.editText2);
		// Until something is saved, the fields show 59 seconds and 2 skips.
		secondi.setText("" + sharedPref.getInt("numerosecondi", 59));
		evita.setText("" + sharedPref.getInt("numeroevita", 2));
		salva = (Button)findViewById(R.id.button1);
		salva.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(secondi.getText().length() == 0 || evita.getText().length() == 0){
					Toast.makeText(getApplicationContext(), "Rellene los dos campos", Toast.LENGTH_SHORT).show();
					return;
				}
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putInt("numerosecondi", Integer.parseInt(secondi.getText().toString()));
				editor.putInt("numeroevita", Integer.parseInt(evita.getText().toString()));
				// commit() writes synchronously, before finish() closes the screen.
				editor.commit();
				finish();
			}
		});
	}
}
