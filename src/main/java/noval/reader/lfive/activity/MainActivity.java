/*
 * Home screen. Its four buttons open the novel list, the note editor, and the privacy policy or
 * user agreement page through PrivacyActivity.showRule with the matching constant.
 */
package noval.reader.lfive.activity;

import android.content.Intent;

import noval.reader.lfive.R;
import noval.reader.lfive.base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        findViewById(R.id.novels).setOnClickListener(v -> startActivity(new Intent(this, MyLogActivity.class)));
        findViewById(R.id.note).setOnClickListener(v -> startActivity(new Intent(this, NoteActivity.class)));
        // The tests build PrivacyActivity from the intent that this call starts.
        findViewById(R.id.policy).setOnClickListener(v -> PrivacyActivity.showRule(this, PrivacyActivity.ShowPolicy));
        findViewById(R.id.agreement).setOnClickListener(v -> PrivacyActivity.showRule(this, PrivacyActivity.ShowUserAgreement));
    }
}
