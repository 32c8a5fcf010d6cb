// Stand-in for android.viewbinding.ViewBinding (the view binding runtime that data binding 9.5.0's
// ViewDataBinding implements), which no registry serves. Written from the data binding library's use.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
