/*
 * Builds an ACTION_PICK intent over external-storage images and passes resultOk to
 * ActivityResultKt.startForResult, which decides when it receives the returned Intent.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.dalmezo.ui.ActivityResultKt;

public final class ImagePickerKt {
  public static final void pickImage(Fragment fragment, Function1<? super Intent, Unit> resultOk) {
    ActivityResultKt.startForResult(fragment,
        new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), resultOk
    );
  }
}
