/*
 * Stand-in for the zxinglibrary QR scanner screen (com.yzq.zxinglibrary): there is no camera
 * here, so the code's text is typed in; 确定 returns RESULT_OK with the text in the
 * "codedContent" extra.
 */

package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText content = new EditText(this);
        content.setHint("请输入二维码内容");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("codedContent", content.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(content);
        root.addView(ok);
        setContentView(root);
    }
}
