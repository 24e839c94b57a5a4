// Stand-in for androidx.databinding:viewbinding: not served by the registry; the interface that
// generated-style binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
