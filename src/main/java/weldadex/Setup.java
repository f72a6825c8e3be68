package weldadex;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.blue.dragonball.MainActivity;

import plugin.Rms;

/**
 * Write into screen all the elements necessary for setup
 */
public final class Setup {

    private static Setup instance;
   // Store everything necessary for check box
    CheckBox[] Is = new CheckBox[4], Atdt = new CheckBox[4];
    String[] IsText = {"Ẩn thông báo", "Săn Boss", "Tự chuyển khu", "Đệ về nhà khi tách HT"},
            AtdtText = {"Auto xin đậu", "Auto cho đậu", "Auto thu đậu", "Auto thu đậu bằng TĐLT"},
            BuffText = {"Buff theo thời gian", "Buff theo chỉ số", "Không auto buff"},
            AttackText = {"Chỉ đánh quái thường", "Chỉ đánh siêu quái", "Đánh tất cả quái", "Theo HP chỉ định"},
            AtclText = {"Thực hiện tuần tự các điểm", "Thực hiện độc lập"};
    // Setup interface
    ScrollView scSetup;
    LinearLayout setup;
    RadioButton IsTypeBuff[] = new RadioButton[3];
    TextView tvTypeBuff;
    RadioGroup typeBuff;
    // Selection of one of the attack types
    RadioButton IsTypeAttack[] = new RadioButton[4];
    TextView tvTypeAttack;
    RadioGroup typeAttack;
    CheckBox pickWhileAttack, tranhBoss;
    TextView hpboss;
    EditText thpboss;
    RadioButton IsTypeAtcl[] = new RadioButton[2];
    TextView tvTypeAtcl;
    RadioGroup typeAtcl;
    // Inputs for boss names, zones, timings and other values
    TextView tenbosstranh;
    EditText ntbosstranh;
    TextView tenboss;
    EditText ntboss;
    TextView tvKhu;
    EditText nKhu;
    TextView ttdts;
    EditText tdts;
    TextView tttnl;
    EditText ttnl;
    TextView tthudau;
    EditText thudau;
    TextView tvTB;
    EditText nTB;
    TextView tvTimeCount;
    EditText nTimeCount;
    TextView tvBuff;
    EditText nBuff;
    TextView tvHpmin;
    EditText nHpmin;
    TextView tvKimin;
    EditText nKimin;
    TextView tvAtc;
    EditText nAtc;
    TextView tcDau;
    EditText ncDau;
    // Save button for setup menu
    Button bt;

    public Setup() {
        MainActivity m = MainActivity.h;
        scSetup = new ScrollView(m);
        setup = new LinearLayout(m);
        setup.setOrientation(LinearLayout.VERTICAL);
        setup.setBackgroundColor(Color.rgb(221, 221, 221));
        String[] boo = Rms.loadRMSString("vecCheck").split(";");
        for (int i = 0; i < Is.length; i++) {
            Is[i] = CreateCheckBox(IsText[i]);
            if (i >= 0 && i < (boo.length)) {
                Is[i].setChecked(boo[i].equals("1"));
            }
        }
        boo = Rms.loadRMSString("vecAtdt").split(";");
        for (int i = 0; i < Atdt.length; i++) {
            Atdt[i] = CreateCheckBox(AtdtText[i]);
            if (i >= 0 && i < (boo.length)) {
                Atdt[i].setChecked(boo[i].equals("1"));
            }
        }
        // Auto Buff
        tvTypeBuff = CreateTextView("Auto Buff:");
        String tgBuff = Rms.loadRMSString("tgBuff");
        typeBuff = new RadioGroup(m);
        for (int i = 0; i < IsTypeBuff.length; i++) {
            IsTypeBuff[i] = CreateRadioButton(BuffText[i]);
            IsTypeBuff[i].setId(i);
            typeBuff.addView(IsTypeBuff[i]);
        }
        IsTypeBuff[Integer.parseInt(tgBuff.split(";")[0])].setChecked(true);
        // Attack
        tvTypeAttack = CreateTextView("Tàn sát:");
        String TypeAttack = Rms.loadRMSString("TypeAttack");
        typeAttack = new RadioGroup(m);
        for (int i = 0; i < IsTypeAttack.length; i++) {
            IsTypeAttack[i] = CreateRadioButton(AttackText[i]);
            IsTypeAttack[i].setId(i);
            typeAttack.addView(IsTypeAttack[i]);
        }
        IsTypeAttack[Integer.parseInt(TypeAttack)].setChecked(true);
        TypeAttack = Rms.loadRMSString("pickWhileAttack");
        pickWhileAttack = CreateCheckBox("Nhặt đồ khi tàn sát");
        pickWhileAttack.setChecked(TypeAttack.equals("1"));
        TypeAttack = Rms.loadRMSString("tranhBoss");
        tranhBoss = CreateCheckBox("Chuyển Khu tránh Boss khi Up Đệ");
        tranhBoss.setChecked(TypeAttack.equals("1"));
        hpboss = CreateTextView("HP Quái Min;Max (Đánh theo HP chỉ định)");
        thpboss = CreateEditText("Ví dụ: 1;3000 cách nhau dấu (;)");
        TypeAttack = Rms.loadRMSString("HPBOSS");
        thpboss.setText(TypeAttack);
        // Auto Click
        tvTypeAtcl = CreateTextView("Auto Click:");
        String TypeAtcl = Rms.loadRMSString("TypeAtcl");
        typeAtcl = new RadioGroup(m);
        for (int i = 0; i < IsTypeAtcl.length; i++) {
            IsTypeAtcl[i] = CreateRadioButton(AtclText[i]);
            IsTypeAtcl[i].setId(i);
            typeAtcl.addView(IsTypeAtcl[i]);
        }
        IsTypeAtcl[Integer.parseInt(TypeAtcl)].setChecked(true);
        tenbosstranh = CreateTextView("Tên Boss muốn tránh viết in thường, cách nhau (;)");
        ntbosstranh = CreateEditText("Tên Boss muốn tránh, cách nhau dấu chấm phẩy(;)");
        TypeAtcl = Rms.loadRMSString("isBoss");
        ntbosstranh.setText(TypeAtcl);
        tenboss = CreateTextView("Nhập tên boss, cách nhau dấu chấm phẩy(;)");
        ntboss = CreateEditText("Nhập tên boss, cách nhau dấu chấm phẩy(;)");
        TypeAtcl = Rms.loadRMSString("vecBoss");
        ntboss.setText(TypeAtcl);
        tvKhu = CreateTextView("Nhập khu, cách nhau dấu chấm phẩy(;)");
        nKhu = CreateEditText("Nhập khu, cách nhau dấu chấm phẩy(;)");
        TypeAtcl = Rms.loadRMSString("vecKhu");
        nKhu.setText(TypeAtcl);
        ttdts = CreateTextView("Tốc độ chọn quái khi tàn sát:");
        tdts = CreateEditText("5000 sẽ bằng 5 giây");
        TypeAtcl = Rms.loadRMSString("vectdts");
        tdts.setText(TypeAtcl);
        tttnl = CreateTextView("TTNL khi %HP, %KI xuống dưới:");
        ttnl = CreateEditText("10");
        TypeAtcl = Rms.loadRMSString("vecttnl");
        ttnl.setText(TypeAtcl);
        tthudau = CreateTextView("Thời gian thu hoạch đậu bằng TĐTL (giây):");
        thudau = CreateEditText("3600 tức là 60 phút");
        TypeAtcl = Rms.loadRMSString("vecthudau");
        thudau.setText(TypeAtcl);
        tvTB = CreateTextView("Tốc độ thông báo:");
        nTB = CreateEditText("Tốc độ thông báo");
        tvTimeCount = CreateTextView("Thời gian hiển thị kênh thế giới");
        nTimeCount = CreateEditText("Thời gian hiển thị kênh thế giới");
        TypeAtcl = Rms.loadRMSString("tdTB");
        nTB.setText(TypeAtcl);
        TypeAtcl = Rms.loadRMSString("tdTimeCount");
        nTimeCount.setText(TypeAtcl);
        tvBuff = CreateTextView("Thời gian auto buff đậu (giây)");
        nBuff = CreateEditText("Thời gian auto buff đậu (giây)");
        tvHpmin = CreateTextView("HP tối thiểu:");
        nHpmin = CreateEditText("HP tối thiểu");
        tvKimin = CreateTextView("KI tối thiểu:");
        nKimin = CreateEditText("KI tối thiểu");
        boo = Rms.loadRMSString("tgBuff").split(";");
        nBuff.setText(boo[1]);
        nHpmin.setText(boo[2]);
        nKimin.setText(boo[3]);
        // Auto chat
        tvAtc = CreateTextView("Auto chat:");
        nAtc = CreateEditText("Nhập nội dung, cách nhau dấu chấm phẩy(;)");
        TypeAtcl = Rms.loadRMSString("vecAtc");
        nAtc.setText(TypeAtcl);
        tcDau = CreateTextView("Tên nhân vật muốn cho đậu: (nếu cần lọc)");
        ncDau = CreateEditText("Nhập tên nhân vật, cách nhau dấu chấm phẩy(;)");
        TypeAtcl = Rms.loadRMSString("veccDau");
        ncDau.setText(TypeAtcl);
        bt = new Button(m);
        bt.setText("OK");
        bt.setTextColor(Color.rgb(0, 0, 0));
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Main.typeBuff = typeBuff.getCheckedRadioButtonId();
                Main.typeAttack = typeAttack.getCheckedRadioButtonId();
                Main.apick = pickWhileAttack.isChecked();
                Main.tranhBoss = tranhBoss.isChecked();
                Main.typeAtcl = typeAtcl.getCheckedRadioButtonId();
                Main.HPBOSS = thpboss.getText().toString().trim();
                Main.ntboss = ntboss.getText().toString().trim();
                Main.isBoss = ntbosstranh.getText().toString().trim();
                Main.nKhu = nKhu.getText().toString().trim();
                try {
                    Main.ptTTNL = Integer.parseInt(ttnl.getText().toString().trim());
                    Main.timeThudau = Integer.parseInt(thudau.getText().toString().trim());
                    Main.tdts = Integer.parseInt(tdts.getText().toString().trim());
                    Main.xchatvip = Integer.parseInt(nTB.getText().toString().trim());
                    Main.timeCountInfoItem = Integer.parseInt(nTimeCount.getText().toString().trim());
                    Main.timeAutoBuff = Long.parseLong(nBuff.getText().toString().trim()) * 1000;
                    Main.Hpmin = Integer.parseInt(nHpmin.getText().toString().trim());
                    Main.Kimin = Integer.parseInt(nKimin.getText().toString().trim());
                } catch (NumberFormatException e) {
                    Toast.makeText(MainActivity.h, "Số không hợp lệ!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Main.Atcs = nAtc.getText().toString().trim().split(";");
                Main.ncDau = ncDau.getText().toString().trim();
                save();
                MainActivity.h.setContentView(MainActivity.d);
                Toast.makeText(MainActivity.h, "Đã lưu cài đặt!", Toast.LENGTH_SHORT).show();
            }
        });

        // ------------------ add view inteface ---------------------
        for (CheckBox itm : Is) {
            setup.addView(itm);
        }
        for (int i = 0; i < Atdt.length; i++) {
            setup.addView(Atdt[i]);
        }
        setup.addView(tvTypeBuff);
        setup.addView(typeBuff);
        setup.addView(tvTypeAttack);
        setup.addView(typeAttack);
        setup.addView(pickWhileAttack);
        setup.addView(tranhBoss);
        setup.addView(tvTypeAtcl);
        setup.addView(typeAtcl);
        setup.addView(tenboss);
        setup.addView(ntboss);
        setup.addView(tenbosstranh);
        setup.addView(ntbosstranh);
        setup.addView(hpboss);
        setup.addView(thpboss);
        setup.addView(tvKhu);
        setup.addView(nKhu);
        setup.addView(tttnl);
        setup.addView(ttnl);
        setup.addView(tthudau);
        setup.addView(thudau);
        setup.addView(ttdts);
        setup.addView(tdts);
        setup.addView(tvTB);
        setup.addView(nTB);
        setup.addView(tvTimeCount);
        setup.addView(nTimeCount);
        setup.addView(tvBuff);
        setup.addView(nBuff);
        setup.addView(tvHpmin);
        setup.addView(nHpmin);
        setup.addView(tvKimin);
        setup.addView(nKimin);
        setup.addView(tvAtc);
        setup.addView(nAtc);
        setup.addView(tcDau);
        setup.addView(ncDau);
        setup.addView(bt);
        scSetup.addView(setup);
    }

    public static Setup gI() {
        if (instance == null) {
            instance = new Setup();
        }
        return instance;
    }

    public CheckBox CreateCheckBox(String str) {
        CheckBox cb = new CheckBox(MainActivity.h);
        cb.setTextColor(Color.rgb(0, 0, 0));
        cb.setText(str);
        return cb;
    }

    public EditText CreateEditText(String str) {
        EditText edt = new EditText(MainActivity.h);
        edt.setTextColor(Color.rgb(0, 0, 0));
        edt.setHintTextColor(Color.GRAY);
        edt.setHint(str);
        return edt;
    }

    public RadioButton CreateRadioButton(String str) {
        RadioButton rb = new RadioButton(MainActivity.h);
        rb.setTextColor(Color.rgb(0, 0, 0));
        rb.setText(str);
        return rb;
    }

    public TextView CreateTextView(String str) {
        TextView tv = new TextView(MainActivity.h);
        tv.setTextColor(Color.rgb(0, 0, 0));
        tv.setText(str);
        return tv;
    }

    public void save() {
        String str = "";
        byte i = 0;
        while (i < (Is.length)) {
            if (Is[i].isChecked()) {
                str += "1;";
            } else {
                str += "0;";
            }
            Main.bool[i] = Is[i].isChecked();

            ++i;
        }
        Rms.saveRMSString("vecCheck", str.substring(0, str.length() - 1));
        str = "";

        for (int i1 = 0; i1 < Atdt.length; i1++) {
            if (Atdt[i1].isChecked()) {
                str += "1;";
            } else {
                str += "0;";
            }
            Main.Atdt[i1] = Atdt[i1].isChecked();
        }
        Rms.saveRMSString("vecAtdt", str.substring(0, str.length() - 1));
        Rms.saveRMSString("tgBuff", typeBuff.getCheckedRadioButtonId()
                + ";"
                + nBuff.getText().toString().trim()
                + ";"
                + nHpmin.getText().toString().trim()
                + ";"
                + nKimin.getText().toString().trim());
        Rms.saveRMSString("TypeAttack", typeAttack.getCheckedRadioButtonId() + "");
        String v = "";
        if (pickWhileAttack.isChecked()) {
            v = "1";
        } else {
            v = "0";
        }
        Rms.saveRMSString("pickWhileAttack", v);
        if (tranhBoss.isChecked()) {
            v = "1";
        } else {
            v = "0";
        }
        Rms.saveRMSString("tranhBoss", v);
        Rms.saveRMSString("TypeAtcl", typeAtcl.getCheckedRadioButtonId() + "");
        Rms.saveRMSString("vecBoss", ntboss.getText().toString().trim());
        Rms.saveRMSString("HPBOSS", thpboss.getText().toString().trim());
        Rms.saveRMSString("vecKhu", nKhu.getText().toString().trim());
        Rms.saveRMSString("vecttnl", ttnl.getText().toString().trim());
        Rms.saveRMSString("tdTB", nTB.getText().toString().trim());
        Rms.saveRMSString("isBoss", ntbosstranh.getText().toString().trim());
        Rms.saveRMSString("tdTimeCount", nTimeCount.getText().toString().trim());
        Rms.saveRMSString("vecAtc", nAtc.getText().toString().trim());
        Rms.saveRMSString("veccDau", ncDau.getText().toString().trim());
        Rms.saveRMSString("vectdts", tdts.getText().toString().trim());
        Rms.saveRMSString("vecthudau", thudau.getText().toString().trim());
    }

    public void showSetup() {
        MainActivity.h.setContentView(gI().scSetup);
    }
}
