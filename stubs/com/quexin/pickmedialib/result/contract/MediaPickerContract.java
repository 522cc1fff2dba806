package com.quexin.pickmedialib.result.contract;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.quexin.pickmedialib.model.MediaModel;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.MediaPickerResult;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the media picker's contract: the system's content picker for the type. */
public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {

    private MediaPickerParameter parameter;

    @Override
    public Intent createIntent(Context context, MediaPickerParameter input) {
        parameter = input;
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input.type)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.max > 1);
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        List<MediaModel> data = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip == null && intent.getData() != null) data.add(new MediaModel(intent.getData()));
            for (int i = 0; clip != null && i < clip.getItemCount() && i < parameter.max; i++) {
                data.add(new MediaModel(clip.getItemAt(i).getUri()));
            }
        }
        return new MediaPickerResult(parameter.requestCode, data);
    }
}
