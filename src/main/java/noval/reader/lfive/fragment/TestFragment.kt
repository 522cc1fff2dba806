/*
 * Lets the user pick one image, or up to nine images, videos or audio files, through a
 * media-picker contract, then shows a tip on the top bar summarising the choice. The launcher is
 * registered in onAttach, and the four buttons wired in initKotlinWidget each launch it with its
 * own request code. The result callback switches on that code to choose the message.
 */
package noval.reader.lfive.fragment

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.quexin.pickmedialib.model.MediaPickerParameter
import com.quexin.pickmedialib.result.MediaPickerResult
import com.quexin.pickmedialib.result.contract.MediaPickerContract
import kotlinx.android.synthetic.main.fragment_test.*
import noval.reader.lfive.R
import noval.reader.lfive.base.BaseFragment

class TestFragment : BaseFragment() {

    private var pickerMedia: ActivityResultLauncher<MediaPickerParameter>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity-result API requires registering before the fragment is started, so it
        // happens here, and the callback reads result.requestCode to tell which button started the
        // pick.
        pickerMedia = registerForActivityResult(MediaPickerContract()) { result: MediaPickerResult ->
            //图片视频获取成功
            if (result.isPicker) {
                //在这里处理选择的结果
                when (result.requestCode) {
                    // Code 1 is the single-image pick, so only the first item's path is shown.
                    1 -> showNormalTip(
                        topBar,
                        result.data[0].path
                    )
                    2 -> showNormalTip(topBar, "选择了" + result.data.size + "张图片")
                    3 -> showNormalTip(topBar, "选择了" + result.data.size + "个视频")
                    4 -> showNormalTip(topBar, "选择了" + result.data.size + "个音频")
                }
            }
        }

    }

    override fun init() {
    }

    override fun initKotlinWidget() {
        topBar.setTitle(R.string.app_name)
        btn_picker1.setOnClickListener {
            // The launcher is null until onAttach has run, and the safe call then skips the
            // launch.
            pickerMedia?.launch(
                MediaPickerParameter()
                    .image()
                    .requestCode(1)
            )
        }
        btn_picker2.setOnClickListener {
            pickerMedia?.launch(
                MediaPickerParameter()
                    .image()
                    .max(9)
                    .requestCode(2)
            )
        }
        btn_picker3.setOnClickListener {
            pickerMedia?.launch(
                MediaPickerParameter()
                    .video()
                    .max(9)
                    .requestCode(3)
            )
        }
        btn_picker4.setOnClickListener {
            pickerMedia?.launch(
                MediaPickerParameter()
                    .audio()
                    .max(9)
                    .requestCode(4)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_test
    }

}
