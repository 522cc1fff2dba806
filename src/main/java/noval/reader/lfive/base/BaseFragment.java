/*
 * Base for fragments. It inflates the layout from getLayoutId without attaching it, then, once the
 * view exists, calls init and then initKotlinWidget in that order.
 */
package noval.reader.lfive.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void initKotlinWidget();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initKotlinWidget();
    }

    protected void showNormalTip(View view, String msg) {
        QMUITipDialog tip = new QMUITipDialog.Builder(getContext()).setTipWord(msg).create();
        tip.show();
        view.postDelayed(tip::dismiss, 1500);
    }
}
