/*
 * Binds File items into the image cell of add_image_layout. The placeholder file from
 * AddImageFragment shows a fixed add-photo icon, and any other file is loaded from disk through
 * ImageLoader. isForViewType decides which items this binder takes, and onPreBind sends each bound
 * item to bindImage.
 */
package com.valrelix.yuesao.pub;

import android.content.Context;
import android.widget.ImageView;

import com.valrelix.yuesao.R;

import java.io.File;
import java.util.List;

import unnamed.BaseAdapterViewHolder;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class FileImageAdapter extends BaseAdapterViewHolder<File> {
    private final Context context;
    private final List<File> files;

    protected void bindImage(File item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        ImageView view = (ImageView) this.findImageView(R.id.sdv);
        AddImageFragment.Companion companion = AddImageFragment.Companion;
        ImageView.ScaleType type;
        // the placeholder file marks the "add photo" slot
        if (Intrinsics.areEqual(item, companion.getEmptyFile())) {
            view.setImageResource(R.drawable.ic_add_photo);
            // FIT_XY stretches the icon to fill the cell, while real photos use CENTER_CROP to
            // fill it without distortion.
            type = ImageView.ScaleType.FIT_XY;

        } else {
            ImageLoader.INSTANCE.loadFile(this.context, view, item);
            type = ImageView.ScaleType.CENTER_CROP;
        }
        view.setScaleType(type);
    }

    @Override
    public boolean isForViewType(Object item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        return item instanceof File;
    }

    public FileImageAdapter(Context context, List<? extends File> list) {
        super(R.layout.add_image_layout);
        this.context = context;
        this.files = (List<File>) list;
    }

    @Override
    public void onPreBind(File o) {
        bindImage((File) o);
    }
}
