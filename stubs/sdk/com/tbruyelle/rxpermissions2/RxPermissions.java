/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry here serves.
 * request(...) asks the Activity for the permissions through the framework (a headless support
 * Fragment calls requestPermissions) and emits one Boolean: true only when every permission is
 * granted. Permissions already granted answer at once without asking; on devices below Android 6
 * install-time permissions count as granted.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allGranted(permissions)) {
                return Observable.just(true);
            }
            // When any permission is missing, this stub asks for the whole list, already-granted
            // ones included; the library asks only for those not yet granted and answers false at
            // once for any that device policy has revoked.
            return requestFragment().ask(permissions);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment requestFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** The headless fragment that holds the open requests and receives the framework's answer. */
    public static class PermissionsFragment extends Fragment {
        private final SparseArray<AsyncSubject<Boolean>> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        Observable<Boolean> ask(String[] permissions) {
            AsyncSubject<Boolean> answer = AsyncSubject.create();
            int requestCode = nextRequestCode++ & 0xff;
            pending.put(requestCode, answer);
            requestPermissions(permissions, requestCode);
            return answer;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            AsyncSubject<Boolean> answer = pending.get(requestCode);
            if (answer == null) {
                return;
            }
            pending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            answer.onNext(granted);
            answer.onComplete();
        }
    }
}
