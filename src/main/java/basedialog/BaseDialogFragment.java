package basedialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The app's bottom-sheet dialogs. */
public class BaseDialogFragment extends BottomSheetDialogFragment {
}
