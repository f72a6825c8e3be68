package weldadex;

import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.blue.dragonball.MainActivity;

public class AddClick implements View.OnClickListener {
	
	mObject select;
	ScrollView scSetup;
	LinearLayout setup;
	EditText edSleep;
	Button ok;
	TextView tvSleep, location;
	
	public AddClick(mObject obj){
		select = obj;
		MainActivity act = MainActivity.instance;
		scSetup = new ScrollView(act);
		setup = new LinearLayout(act);
		setup.setOrientation(LinearLayout.VERTICAL);
		setup.setBackgroundColor(0xffdddddd);
		
		location = CreateTextView("" + obj.x + ":" + obj.y);
		tvSleep = CreateTextView("Nhập quãng nghỉ (mili giây):");
	 	edSleep = CreateEditText("Nhập quãng nghỉ (mili giây):");
		edSleep.setInputType(InputType.TYPE_CLASS_NUMBER);
		edSleep.setText("1500");
		ok= new Button(act); ok.setText(""); ok.setTextColor(Color.BLACK);
		ok.setOnClickListener(this);
		
		setup.addView(location);
		setup.addView(tvSleep);
		setup.addView(edSleep);
		setup.addView(ok);
		scSetup.addView(setup);
	}
	
	public EditText CreateEditText(String hint){
		EditText ed = new EditText(MainActivity.instance);
		ed.setTextColor(Color.BLACK);
		ed.setHintTextColor(Color.GRAY);
		ed.setHint(hint);
		return ed;
	}

	public TextView CreateTextView(String text){
		TextView tv = new TextView(MainActivity.instance);
		tv.setTextColor(Color.BLACK);
		tv.setText(text);
		return tv;
	}

	@Override
	public void onClick(View v) {
		try {Main.gI().vecAtcl.addElement(new mObject(
			this.select.x,
			this.select.y,
			this.select.r,
			Long.parseLong(edSleep.getText().toString().trim())));
		} catch (NumberFormatException e) {Toast.makeText(MainActivity.instance,"", Toast.LENGTH_SHORT).show();
			e.getMessage();
		}
		MainActivity.instance.setContentView(MainActivity.gameView);
	}
	public void show(){
		MainActivity.instance.setContentView(scSetup);
	}
}
