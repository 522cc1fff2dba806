/*
 * Base for the app's screens. onCreate sets the subclass layout, binds Butter Knife fields and
 * only then calls init, so init can use bound views. It also offers a loading dialog, a failure
 * tip that closes itself, and a toast.
 */
package noval.reader.lfive.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {

    protected AppCompatActivity activity;
    protected Context mContext;
    private QMUITipDialog loading;

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = this;
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        init();
    }

    protected void showLoading(String msg) {
        // Only the latest loading dialog is kept, so calling showLoading twice leaves the first
        // one showing after hideLoading.
        loading = showTip(QMUITipDialog.Builder.ICON_TYPE_LOADING, msg);
    }

    protected void hideLoading() {
        if (loading != null) loading.dismiss();
    }

    protected void showErrorTip(View view, String msg) {
        QMUITipDialog tip = showTip(QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
        // The tip is dismissed 1.5 seconds later through the given view's message queue, so the
        // view must stay attached for that to run.
        view.postDelayed(tip::dismiss, 1500);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private QMUITipDialog showTip(int iconType, String msg) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(msg).create();
        tip.show();
        return tip;
    }
}
