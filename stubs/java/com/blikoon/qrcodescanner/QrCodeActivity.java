// Stand-in for the unserved library QR code scanner (com.blikoon.qrcodescanner): the camera is a
// device, so this screen lets the user type or paste the code's text and returns it with RESULT_OK
// under the extra the callers read; backing out returns RESULT_CANCELED with no data.
package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QrCodeActivity extends Activity {

    private static final String GOT_RESULT = "com.blikoon.qrcodescanner.got_qr_scan_relult";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("مسح رمز QR");
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView note = new TextView(this);
        note.setText("الكاميرا غير متاحة: أدخل النص المقروء من الرمز");
        note.setPadding(0, pad / 2, 0, pad / 2);
        final EditText code = new EditText(this);
        code.setHint("نص الرمز");
        code.setSingleLine(true);

        LinearLayout buttons = new LinearLayout(this);
        Button ok = new Button(this);
        ok.setText("تم");
        Button cancel = new Button(this);
        cancel.setText("إلغاء");
        buttons.addView(ok);
        buttons.addView(cancel);

        root.addView(title);
        root.addView(note);
        root.addView(code);
        root.addView(buttons);
        setContentView(root);

        ok.setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            if (text.isEmpty()) {
                code.setError("مطلوب");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(GOT_RESULT, text));
            finish();
        });
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }
}
