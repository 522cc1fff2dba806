/*
 * Looks up each view that LogActivity declares with @BindView in a given view tree and stores it
 * in the matching field. unbind clears those fields again. The one-argument constructor searches
 * the activity's whole window decor view.
 */
package noval.reader.lfive.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cat.fan.reading.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LogActivity_ViewBinding implements Unbinder {

    private LogActivity target;

    public LogActivity_ViewBinding(LogActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LogActivity_ViewBinding(LogActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has a different type, so
        // the layout must contain all six views.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.et_title = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.title, "field 'et_title'", EditText.class);
        target.et_content = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.content, "field 'et_content'", EditText.class);
        target.time = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.time, "field 'time'", TextView.class);
        target.add = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.add, "field 'add'", ImageView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LogActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.et_title = null;
        target.et_content = null;
        target.time = null;
        target.add = null;
        target.bannerView = null;
    }
}
