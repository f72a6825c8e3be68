package weldadex;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blue.dragonball.MainActivity;

public class DevMode {

    private static DevMode me;
    private ScrollView scMode;
    private LinearLayout Mode;
    private Button btnOk;

    public static DevMode gI() {
        if (me == null) {
            me = new DevMode();
        }
        me.update();
        return me;
    }

    public final void update() {
        scMode = new ScrollView(MainActivity.h);
        Mode = new LinearLayout(MainActivity.h);
        Mode.setOrientation(LinearLayout.VERTICAL);
        Mode.setBackgroundColor(Color.rgb(221, 221, 221));
        btnOk = new Button(MainActivity.h);
        btnOk.setText("OK");
        btnOk.setTextColor(Color.rgb(0, 0, 0));
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MainActivity.h.setContentView(MainActivity.d);
            }
        });
        Mode.addView(btnOk);

        scMode.addView(Mode);
    }

    public TextView CreateTextView(String str) {
        TextView tv = new TextView(MainActivity.h);
        tv.setTextColor(Color.rgb(0, 0, 0));
        tv.setText(str);
        return tv;
    }

    public void show() {
        MainActivity.h.setContentView(gI().scMode);
    }

    // Each output char is the sum of an input char pair, xored with 0xFF
    public static String unscramble(String str) {
        char[] arr = new char[str.length() / 2];

        for (int i = 0; i < str.length() / 2; ++i) {
            arr[i] = (char) (str.charAt(i * 2) + str.charAt(i * 2 + 1) ^ 0xFF);
        }
        return new String(arr);
    }
}
