/*
 * Dialog fragment base with lifecycle binding from its Rx superclass; show adds it through a
 * transaction put on the back stack, so a back-stack pop also removes the dialog.
 */
package app.log;

import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

public class BaseDialogFragment extends RxDialogFragment {
    @Override
    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        try{
            androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }catch(IllegalStateException e){
            // Committing after the state was saved throws; report it instead of crashing.
            CrashReport.postCatchedException(e);
        }
    }
}
